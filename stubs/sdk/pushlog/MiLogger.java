// Stand-in for the Xiaomi push SDK's MyLog (not served), on android.util.Log.
package pushlog;

import android.util.Log;

public class MiLogger {

    public static void info(String msg) {
        Log.i("MiPush", msg);
    }

    public static void debug(String msg) {
        Log.d("MiPush", msg);
    }
}
