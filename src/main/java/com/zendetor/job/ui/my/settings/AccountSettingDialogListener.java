/*
 * Stateless dialog listener: cancelling calls AccountSettingActivity.onDialogCancelled and
 * confirming calls MainColorRestorer.onConfirmed, both static, so no activity reference is kept.
 */
package com.zendetor.job.ui.my.settings;

import com.zendetor.job.utils.OnDialogListener;

import com.lxj.xpopup.interfaces.OnCancelListener;

public final class AccountSettingDialogListener implements OnDialogListener, OnCancelListener {
    @Override
    public void onCancel() {
        AccountSettingActivity.onDialogCancelled();
    }

    @Override
    public void onConfirm() {
        MainColorRestorer.onConfirmed();
    }
}
