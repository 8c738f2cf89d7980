// Stand-in for the Xiaomi push SDK (not served); in the app's R8 build this is the notification sent by a caller (not a raw one), marked by a().
package com.xiaomi.push;

public class b2 extends t2_2 {
    public boolean fromCaller;

    public void a() {
        fromCaller = true;
    }
}
