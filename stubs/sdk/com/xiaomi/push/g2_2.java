// Stand-in for the Xiaomi push SDK (not served); in the app's R8 build this is XmPushActionContainer: a push action's kind, meta info and (maybe encrypted) payload.
package com.xiaomi.push;

import java.nio.ByteBuffer;

public class g2_2 {
    /** action */
    public L1_2 a;
    /** payload encrypted */
    public boolean a_10;
    /** meta info read */
    public Z1_2 a_5;
    /** meta info written */
    public Z1_2 a_6;
    /** app id */
    public String a_7;
    /** payload */
    public ByteBuffer a_8;
    /** package name */
    public String b;
    /** is request */
    public boolean b_4;

    public byte[] c() {
        if (a_8 == null) {
            return null;
        }
        byte[] bytes = new byte[a_8.remaining()];
        a_8.duplicate().get(bytes);
        return bytes;
    }

    public void f(boolean encrypted) {
        a_10 = encrypted;
    }

    public void g(boolean request) {
        b_4 = request;
    }
}
