/*
 * Copies MyThemeUtils.mMainColorRes into XPopup as its global primary color, so popups created
 * afterwards pick up the app's main color.
 */
package com.zendetor.job.ui.my.settings;

import com.zendetor.job.utils.MyThemeUtils;

import com.lxj.xpopup.XPopup;

final class MainColorRestorer {

    static void onConfirmed() {
        XPopup.setPrimaryColor(MyThemeUtils.mMainColorRes);
    }
}
