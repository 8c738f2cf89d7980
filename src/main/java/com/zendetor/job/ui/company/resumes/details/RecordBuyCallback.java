/*
 * Handles buying the record needed before a chat: on success it asks the activity to create the
 * chat from the resume. Code 800200 shows a recharge dialog, and the static goRecharge forwards to
 * a private method that opens CompanyMoneyManageActivity with argument 9. Code-105 failures run
 * the base handling and then a dialog with RecordBuy105Listener. Other codes go to the base
 * handler.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityCompanyResumeDetailBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.company.moneymanage.CompanyMoneyManageActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.LogUtils;

class RecordBuyCallback extends BaseActivity<MainViewModel, ActivityCompanyResumeDetailBinding>.OnCallback<String> {
    final CompanyResumeDetailActivity outer;

    public RecordBuyCallback(CompanyResumeDetailActivity outer) {
        outer.super();
        this.outer = outer;
    }

    @Override public void onSuccess(String data) {
        LogUtils.v("------------------------------:" + data);
        CompanyResumeDetailActivity.requestCreateChatByResume(outer);
    }

    @Override public void onFailure(String code, String msg) {
        if ("800200".equals(code)) {
            DialogUtils.INSTANCE.showMessage(outer.getContext(), "提示", msg, "去充值", "取消", new ResumeDetailCallbackDialogListener(this, 1));
        } else {
            super.onFailure(code, msg);
        }
    }

    private void doGoRecharge() {
        CompanyMoneyManageActivity.skipTo(outer, 9);
    }

    @Override public void onFailure105(String code, String msg) {
        super.onFailure105(code, msg);
        DialogUtils.INSTANCE.responseFailureCode105Dialog(outer.getContext(), msg, new RecordBuy105Listener(this));
    }

    static void goRecharge(RecordBuyCallback closure) {
        closure.doGoRecharge();
    }
}
