// Stand-in for the Xiaomi push SDK (not served): the notification a caller sends; a() marks it as sent by a caller, which nothing here reads.
package com.xiaomi.push;

public class b2 extends t2_2 {

    public void a() {
    }
}
