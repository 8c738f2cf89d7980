/*
 * Adapts dialog confirmations and WeChat user-info callbacks to static handlers on
 * AccountSettingActivity, passing in the activity stored at construction. onConfirm picks its
 * handler by type: 0 logs out, 2 opens account info change, and 3 opens real-name auth. Type 1 and
 * every other value unbind WeChat. onGetWechatUserInfo does not look at type.
 */
package com.zendetor.job.ui.my.settings;

import com.zendetor.job.bean.WechatUserInfoBean;
import com.zendetor.job.utils.OnDialogListener;
import com.zendetor.job.utils.wechat.OnGetWechatUserInfoListener;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public final class AccountSettingCallback implements OnConfirmListener, OnGetWechatUserInfoListener, OnDialogListener {
    // Selects which activity callback onConfirm forwards to
    public final int type;
    public final AccountSettingActivity activity;

    public AccountSettingCallback(AccountSettingActivity accountSettingActivity, int i) {
        this.type = i;
        this.activity = accountSettingActivity;
    }

    @Override
    public void onConfirm() {
        switch (this.type) {
            case 0:
                AccountSettingActivity.logout(this.activity);
                return;
            case 2:
                AccountSettingActivity.skipToChangeAccountInfo(this.activity);
                return;
            case 3:
                AccountSettingActivity.skipToRealNameAuth(this.activity);
                return;
            // Type 1 has no case of its own and ends up here, as does any unmatched value.
            default:
                AccountSettingActivity.unbindWechat(this.activity);
                return;
        }
    }

    @Override
    public void onGetWechatUserInfo(WechatUserInfoBean wechatUserInfoBean) {
        AccountSettingActivity.handleWechatUserInfo(this.activity, wechatUserInfoBean);
    }
}
