// Stand-in for the Meizu push SDK (not served): whether this phone is a Meizu (Flyme) one.
package com.meizu.cloud.pushsdk;

import android.os.Build;

public class PushManager {

    public static boolean isBrandMeizu() {
        return "meizu".equalsIgnoreCase(Build.BRAND);
    }
}
