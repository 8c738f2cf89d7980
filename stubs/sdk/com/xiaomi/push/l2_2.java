// Stand-in for the Xiaomi push SDK (not served); in the app's R8 build this is XmPushActionRegistrationResult.
package com.xiaomi.push;

public class l2_2 extends t2_2 {
}
