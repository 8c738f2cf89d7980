// Stand-in for Huawei AGConnect's logger (not served), on android.util.Log.
package logging;

import android.util.Log;

public class Logger {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
