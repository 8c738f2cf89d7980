// Stand-in for XPopup's XPopupUtils (XPopup is not served): the helpers the list and input popups use.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class XPopupUtils {

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static boolean isLayoutRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static BitmapDrawable createBitmapDrawable(Context context, int width, int color) {
        int height = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 1.5F));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        new Canvas(bitmap).drawColor(color);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
