/*
 * Maps a click on an account-settings view to one of thirteen static handlers on
 * AccountSettingActivity, using the type given at construction and passing both the activity and
 * the clicked view. Types 0 through 11 each have their own case.
 */
package com.zendetor.job.ui.my.settings;

import android.view.View;

public final class AccountSettingClickListener implements View.OnClickListener {
    // Selects which activity callback this listener forwards to
    public final int type;
    public final AccountSettingActivity activity;

    public AccountSettingClickListener(AccountSettingActivity accountSettingActivity, int i) {
        this.type = i;
        this.activity = accountSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Each instance handles one action, so a listener built with the wrong type silently runs
        // another screen's handler.
        switch (this.type) {
            case 0:
                AccountSettingActivity.onBackClick(this.activity, view);
                return;
            case 1:
                AccountSettingActivity.onLogOffClick(this.activity, view);
                return;
            case 2:
                AccountSettingActivity.onLogoutClick(this.activity, view);
                return;
            case 3:
                AccountSettingActivity.onChangePhoneClick(this.activity, view);
                return;
            case 4:
                AccountSettingActivity.onChangePhoneNumberClick(this.activity, view);
                return;
            case 5:
                AccountSettingActivity.onChangeSettingClick(this.activity, view);
                return;
            case 6:
                AccountSettingActivity.onRealNameClick(this.activity, view);
                return;
            case 7:
                AccountSettingActivity.onResumeLabelClick(this.activity, view);
                return;
            case 8:
                AccountSettingActivity.onGreetPhraseClick(this.activity, view);
                return;
            case 9:
                AccountSettingActivity.onAutoReplyClick(this.activity, view);
                return;
            case 10:
                AccountSettingActivity.onPlatformVerificationClick(this.activity, view);
                return;
            case 11:
                AccountSettingActivity.onWechatBindClick(this.activity, view);
                return;
            // Every value outside 0 to 11 opens bind-phone. A new action needs its own case above
            // this one, or its type would be routed here.
            default:
                AccountSettingActivity.onBindPhoneClick(this.activity, view);
                return;
        }
    }
}
