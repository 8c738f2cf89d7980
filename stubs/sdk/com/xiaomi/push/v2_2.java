// Stand-in for the Xiaomi push SDK (not served); in the app's R8 build this is the thrift TException.
package com.xiaomi.push;

public class v2_2 extends Exception {
    public v2_2(String message) {
        super(message);
    }
}
