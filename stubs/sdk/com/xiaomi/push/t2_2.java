// Stand-in for the Xiaomi push SDK (not served); in the app's R8 build this is the thrift TBase of push actions: here a push action holds its serialized bytes.
package com.xiaomi.push;

public class t2_2 {
    public byte[] data;
}
