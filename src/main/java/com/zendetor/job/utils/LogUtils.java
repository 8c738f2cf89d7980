package com.zendetor.job.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "job";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
