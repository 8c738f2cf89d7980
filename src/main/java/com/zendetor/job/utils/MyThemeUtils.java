package com.zendetor.job.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 站点主题色
 */
public class MyThemeUtils {

    public static int mMainColorRes = Color.parseColor("#0078FF");

    public static void setMainColor(String mainColor) {
        if (!TextUtils.isEmpty(mainColor)) {
            mMainColorRes = Color.parseColor(mainColor);
        }
    }
}
