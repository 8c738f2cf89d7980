// Stand-in for the Xiaomi push SDK (not served): the stored secret of an assemble push channel.
package pushsdk;

import android.content.Context;

public class AssemblePushHelper {

    public static String getPushSecret(Context context, AssemblePushType type, boolean fresh) {
        return context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).getString(type.name() + "_secret", null);
    }
}
