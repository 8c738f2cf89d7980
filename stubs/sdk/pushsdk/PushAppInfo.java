// Stand-in for the Xiaomi push SDK's AppInfoHolder (not served): this app's push registration, which never happens here.
package pushsdk;

import android.content.Context;

public class PushAppInfo {
    private static PushAppInfo instance;
    public final Object clientInfo = new ClientInfo();

    public static synchronized PushAppInfo get(Context context) {
        if (instance == null) {
            instance = new PushAppInfo();
        }
        return instance;
    }
}
