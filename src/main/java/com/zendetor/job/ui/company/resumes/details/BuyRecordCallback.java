/*
 * Handles the result of buying a resume record on the resume detail screen. On success it opens a
 * chat with the candidate. On failure it either offers a recharge dialog or uses the base
 * callback's failure handling.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.my.company.moneymanage.CompanyMoneyManageActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.LogUtils;

class BuyRecordCallback extends BaseActivity.OnCallback {
    final CompanyResumeDetailActivity activity;

    @Override
    public void onSuccess(Object data) {
        // The config flag picks how the chat starts: a direct resume-based chat request, or a
        // view-model lookup of the IM user id for this resume's id.
        if (SystemConst.getConfig().isNodetechIM()) {
            CompanyResumeDetailActivity.requestCreateChatByResume(activity);
        } else {
            activity.mViewModel.getIMUserId(String.valueOf(CompanyResumeDetailActivity.getResumeBean(activity).getId()), "");
        }
    }

    @Override
    public void onFailure(String errCode, String msg) {
        LogUtils.v("732-----------------------msg--" + msg);
        // Error 800200 offers a jump to the recharge page
        if ("800200".equals(errCode)) {
            DialogUtils.INSTANCE.showMessage(activity.getContext(), "提示", msg, "去充值", "取消",
                    () -> CompanyMoneyManageActivity.skipTo(activity, 9));
        } else {
            // Every other error code keeps the base class's failure behaviour.
            super.onFailure(errCode, msg);
        }
    }

    public BuyRecordCallback(CompanyResumeDetailActivity activity) {
        // The qualified super call is required because OnCallback is an inner class of
        // BaseActivity, so the activity becomes its enclosing instance.
        activity.super();
        this.activity = activity;
    }
}
