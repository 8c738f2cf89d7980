// Stand-in for the Xiaomi push SDK (not served); in the app's R8 build this decodes a Base64 push secret to key bytes, null when there is none.
package com.xiaomi.push;

import android.text.TextUtils;
import android.util.Base64;

public class g0_2 {

    public static byte[] q(String secret) {
        return TextUtils.isEmpty(secret) ? null : Base64.decode(secret, Base64.NO_WRAP);
    }
}
