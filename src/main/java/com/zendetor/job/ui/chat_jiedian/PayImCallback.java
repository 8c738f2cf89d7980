/*
 * Handles the result of paying to chat. Success notifies the activity through onPaySuccess.
 * Failure code 800200 offers to open the recharge screen, and other failures use the base
 * handling. A 105 failure runs the base handling and then offers to retry the payment.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.company.moneymanage.CompanyMoneyManageActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.LogUtils;

class PayImCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<String> {
    final ChatJieDianActivity activity;

    public PayImCallback(ChatJieDianActivity chatJieDianActivity) {
        chatJieDianActivity.super();
        this.activity = chatJieDianActivity;
    }

    void goRecharge() {
        CompanyMoneyManageActivity.skipTo(activity, 9);
    }

    @Override
    public void onSuccess(String s) {
        LogUtils.v("------------------------------:" + s);
        ChatJieDianActivity.onPaySuccess(activity);
    }

    @Override
    public void onFailure(String code, String msg) {
        // The constant is compared first, so a null code safely falls through to the base
        // handling.
        if ("800200".equals(code)) {
            DialogUtils.INSTANCE.showMessage(activity.getContext(), "提示", msg, "去充值", "取消", () -> goRecharge());
        } else {
            super.onFailure(code, msg);
        }
    }

    @Override
    public void onFailure105(String code, String msg) {
        // Base 105 handling runs before the retry dialog is shown.
        super.onFailure105(code, msg);
        DialogUtils.INSTANCE.responseFailureCode105Dialog(activity.getContext(), msg, new PayImRetryListener(this));
    }
}
