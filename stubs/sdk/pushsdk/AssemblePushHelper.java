// Stand-in for the Xiaomi push SDK (not served): the stored secret of an assemble push channel; no channel registers here.
package pushsdk;

import android.content.Context;

public class AssemblePushHelper {

    public static String getPushSecret(Context context, AssemblePushType type, boolean fresh) {
        return null;
    }
}
