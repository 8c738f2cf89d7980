package com.zendetor.job.ui.my.settings;

import com.zendetor.job.utils.MyThemeUtils;

import theme.ThemeConfig;

final class MainColorRestorer {

    static void onConfirmed() {
        ThemeConfig.mainColorRes = MyThemeUtils.mMainColorRes;
    }
}
