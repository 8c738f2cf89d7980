// Stand-in for the Meizu push SDK's DebugLogger (not served), on android.util.Log.
package com.meizu.cloud.pushsdk.logging;

import android.util.Log;

public class PushLogger {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
