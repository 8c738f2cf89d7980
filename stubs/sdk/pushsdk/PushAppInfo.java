// Stand-in for the Xiaomi push SDK's AppInfoHolder (not served): this app's push registration, read from its preferences.
package pushsdk;

import android.content.Context;

public class PushAppInfo {
    private static PushAppInfo instance;
    public final Object clientInfo;

    private PushAppInfo(Context context) {
        ClientInfo info = new ClientInfo();
        info.regSecret = context.getSharedPreferences("mipush", Context.MODE_PRIVATE).getString("regSec", null);
        clientInfo = info;
    }

    public static synchronized PushAppInfo get(Context context) {
        if (instance == null) {
            instance = new PushAppInfo(context);
        }
        return instance;
    }
}
