/*
 * Passes LiveData updates to six static AccountSettingActivity handlers chosen by type, together
 * with the activity stored at construction. Types 0, 2, 3 and 4 and the default all cast the value
 * to Resource.
 */
package com.zendetor.job.ui.my.settings;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.event.WechatRespEvent;

public final class AccountSettingObserver implements Observer {
    // Selects which activity callback this observer forwards to
    public final int type;
    public final AccountSettingActivity activity;

    public AccountSettingObserver(AccountSettingActivity accountSettingActivity, int i) {
        this.type = i;
        this.activity = accountSettingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                AccountSettingActivity.handleUserInfo(this.activity, (Resource) obj);
                return;
            case 1:
                // Only this case expects a WechatRespEvent. Attaching type 1 to a Resource stream,
                // or any other type to the event stream, throws ClassCastException.
                AccountSettingActivity.handleWechatResp(this.activity, (WechatRespEvent) obj);
                return;
            case 2:
                AccountSettingActivity.handleBindResult(this.activity, (Resource) obj);
                return;
            case 3:
                AccountSettingActivity.handleUnbindResult(this.activity, (Resource) obj);
                return;
            case 4:
                AccountSettingActivity.handleResumeData(this.activity, (Resource) obj);
                return;
            // Type 5 and every unmatched value reach the privacy update handler.
            default:
                AccountSettingActivity.handlePrivacyUpdate(this.activity, (Resource) obj);
                return;
        }
    }
}
