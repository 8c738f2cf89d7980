// Stand-in for the Xiaomi push SDK (not served); in the app's R8 build this is XmPushActionSendFeedbackResult.
package com.xiaomi.push;

public class m2_2 extends t2_2 {
}
