/*
 * A RecyclerView that paints a bitmap behind its content. The bitmap is stretched to the view's
 * width with its aspect ratio kept, and shifted up by the vertical scroll offset so it moves with
 * the list.
 */
package com.zendetor.job.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 首页列表，背景图随列表滚动
 */
public class BgRecyclerView extends RecyclerView {
    private Bitmap mBitmap;

    public BgRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    @Override
    public void onDraw(Canvas c) {
        if (mBitmap != null) {
            int top = -computeVerticalScrollOffset();
            // The height is scaled to match the width: a 540x300 bitmap in a 1080-wide view is
            // drawn 600 tall. max(1, …) avoids dividing by zero for a zero-width bitmap.
            int height = getWidth() * mBitmap.getHeight() / Math.max(1, mBitmap.getWidth());
            c.drawBitmap(mBitmap, null, new Rect(0, top, getWidth(), top + height), null);
        }
        super.onDraw(c);
    }
}
