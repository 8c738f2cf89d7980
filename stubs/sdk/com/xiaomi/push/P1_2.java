// Stand-in for the Xiaomi push SDK (not served); in the app's R8 build this is a TinyData item (a small usage record).
package com.xiaomi.push;

public class P1_2 {
    /** name */
    public String f;
}
