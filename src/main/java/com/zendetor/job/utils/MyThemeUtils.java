/*
 * Keeps the site's main color in two static fields and applies it to text, icons and rounded
 * backgrounds. setMainColor updates both fields together; every other method reads the color when
 * it is called, so views styled earlier keep the previous color. Backgrounds come from roundRect,
 * a solid shape with 4 dp corners.
 */
package com.zendetor.job.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

/**
 * 站点主题色
 */
public class MyThemeUtils {

    public static int mMainColorRes = Color.parseColor("#0078FF");
    public static String mMainColor = "#0078FF";

    public static void setMainColor(String mainColor) {
        if (!TextUtils.isEmpty(mainColor)) {
            // Color.parseColor throws on a malformed value before either field is assigned, so the
            // pair stays consistent; empty input keeps the current color.
            mMainColorRes = Color.parseColor(mainColor);
            mMainColor = mainColor;
        }
    }

    public static void setTextViewColor(TextView textView) {
        textView.setTextColor(mMainColorRes);
    }

    public static void setImageViewColor(ImageView imageView) {
        imageView.setColorFilter(mMainColorRes);
    }

    public static void setImageViewColorClear(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /**
     * 可用时主题色，不可用时 disabledColor
     */
    public static void setSelectorColor(View view, String disabledColor) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so the enabled state must come before
        // the empty set, which matches every other state.
        drawable.addState(new int[]{android.R.attr.state_enabled}, roundRect(view.getContext(), mMainColorRes));
        drawable.addState(new int[]{}, roundRect(view.getContext(), Color.parseColor(disabledColor)));
        view.setBackground(drawable);
    }

    public static void setButtonBackground(View view) {
        view.setBackground(roundRect(view.getContext(), mMainColorRes));
    }

    public static void setButton(TextView textView, float alpha) {
        textView.setTextColor(mMainColorRes);
        // alpha from 0 to 1 is scaled to 0 to 255, e.g. 0.1 gives 25, tinting the background while
        // the text keeps full color.
        textView.setBackground(roundRect(textView.getContext(), ColorUtils.setAlphaComponent(mMainColorRes, (int) (alpha * 255))));
    }

    public static void setViewBackground(View view) {
        view.setBackground(roundRect(view.getContext(), mMainColorRes));
    }

    private static GradientDrawable roundRect(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DensityUtil.dp2px(context, 4));
        return drawable;
    }

    public static ColorStateList createColorStateSelectedList(int normal, int selected) {
        // The selected state comes first for the same first-match reason; the empty state supplies
        // the normal color.
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal});
    }
}
