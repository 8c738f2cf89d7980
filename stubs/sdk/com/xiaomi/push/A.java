// Stand-in for the Xiaomi push SDK (not served); in the app's R8 build this turns the registration secret into AES key bytes.
package com.xiaomi.push;

import java.nio.charset.StandardCharsets;

public class A {

    public static byte[] a(String secret) {
        return secret == null ? null : secret.getBytes(StandardCharsets.UTF_8);
    }
}
