// Stand-in for the Xiaomi push SDK's logger (not served), on android.util.Log.
package pushlog;

import android.util.Log;

public class PushLog {

    public static void d(String msg) {
        Log.d("MiPush", msg);
    }

    public static void w(String msg) {
        Log.w("MiPush", msg);
    }
}
