// Stand-in, part of the XPopup stand-in (XPopup is not served): the popups' primary colour.
package com.lxj.xpopup;

import android.graphics.Color;

public class XPopup {
    private static int primaryColor = Color.parseColor("#0078FF");

    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }
}
