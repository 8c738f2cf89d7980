// Stand-in for the Xiaomi push SDK (not served); in the app's R8 build this is XmPushActionSendMessage.
package com.xiaomi.push;

public class n2 extends t2_2 {
}
