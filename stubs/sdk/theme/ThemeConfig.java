// Stand-in, part of the XPopup stand-in (XPopup is not served): the popups' primary colour.
package theme;

import android.graphics.Color;

public class ThemeConfig {
    public static int mainColorRes = Color.parseColor("#0078FF");
}
