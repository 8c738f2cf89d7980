// Stand-in for XPopup's CheckView (XPopup is not served): the check mark of a list popup's checked row.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CheckView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawLine(w * 0.15F, h * 0.5F, w * 0.4F, h * 0.75F, paint);
        canvas.drawLine(w * 0.4F, h * 0.75F, w * 0.85F, h * 0.25F, paint);
    }
}
