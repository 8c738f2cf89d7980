// Stand-in for the Xiaomi push SDK (not served); in the app's R8 build this is PushMetaInfo: a message id, a time to live and extras.
package com.xiaomi.push;

import java.util.Map;

public class Z1_2 {
    /** id */
    public String a;
    /** time to live */
    public long a_6;
    /** extras */
    public Map<String, String> a_9;
}
