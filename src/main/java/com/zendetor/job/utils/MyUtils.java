package com.zendetor.job.utils;

import android.graphics.Color;

public class MyUtils {

    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException e) {
            return Color.TRANSPARENT;
        }
    }
}
