// Stand-in for the Xiaomi push SDK (not served); in the app's R8 build this holds the payload AES IV, the AES decryption and the (de)serialization of push actions.
package com.xiaomi.push;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class I2_2 {
    /** IV of the payload AES */
    public static final byte[] d = {100, 23, 84, 114, 72, 0, 4, 97, 73, 97, 2, 52, 84, 102, 18, 32};

    public static byte[] j(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(d));
        return cipher.doFinal(data);
    }

    public static void g(t2_2 action, byte[] bytes) throws v2_2 {
        if (bytes == null) {
            throw new v2_2("the message byte is empty.");
        }
        action.data = bytes;
    }

    public static byte[] i(t2_2 action) {
        return action == null ? null : action.data;
    }
}
