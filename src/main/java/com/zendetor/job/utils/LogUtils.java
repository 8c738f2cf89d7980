/*
 * Sends log lines at four levels under the single tag job, so one logcat filter catches all of
 * them.
 */
package com.zendetor.job.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "job";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
