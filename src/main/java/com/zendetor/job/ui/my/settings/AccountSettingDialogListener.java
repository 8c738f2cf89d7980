package com.zendetor.job.ui.my.settings;

import com.zendetor.job.utils.OnDialogListener;

import popup.CancelListener;

public final class AccountSettingDialogListener implements OnDialogListener, CancelListener {
    @Override
    public void onCancel() {
        AccountSettingActivity.onDialogCancelled();
    }

    @Override
    public void onConfirm() {
        AccountSettingActivityClosure7.onConfirmed();
    }
}
