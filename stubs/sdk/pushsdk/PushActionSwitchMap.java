// Stand-in for the Xiaomi push SDK (not served): the switch map of PushContainerHelper over the push action kinds.
package pushsdk;

import com.xiaomi.push.L1_2;

public class PushActionSwitchMap {
    public static final int[] $SwitchMap$com$xiaomi$push$L1_2 = new int[L1_2.values().length];

    static {
        for (L1_2 type : L1_2.values()) {
            $SwitchMap$com$xiaomi$push$L1_2[type.ordinal()] = type.ordinal() + 1;
        }
    }
}
