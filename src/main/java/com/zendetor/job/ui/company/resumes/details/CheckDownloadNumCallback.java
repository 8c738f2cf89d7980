/*
 * Handles the check that comes before a resume download. On success it clears the loading state,
 * then either downloads at once or first shows the server message with continue and cancel
 * buttons. On failure codes 10005 or 10007 it offers a dialog to contact customer service, and any
 * other code goes to the inherited failure handling. The static downloadAfterConfirm and
 * callKefuFromFailure forward to private methods that request the download or dial the configured
 * service number.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CheckShowBean;
import com.zendetor.job.databinding.ActivityCompanyResumeDetailBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.CallPhoneUtils;
import com.zendetor.job.utils.DialogUtils;

class CheckDownloadNumCallback extends BaseActivity<MainViewModel, ActivityCompanyResumeDetailBinding>.OnCallback<CheckShowBean> {
    final CompanyResumeDetailActivity outer;

    public CheckDownloadNumCallback(CompanyResumeDetailActivity outer) {
        outer.super();
        this.outer = outer;
    }

    /**
     * This variant receives the server message, which becomes the dialog text. The plain onSuccess
     * below is empty, so all of this class's success handling lives here.
     */
    @Override public void onSuccessFull(CheckShowBean data, String msg) {
        // Runs first on every success path, whichever branch follows.
        outer.cancelLoading();
        if (data.isShow()) {
            DialogUtils.INSTANCE.showMessage(outer.getContext(), "提示", msg, "继续", "取消", new ResumeDetailConfirmListener(this, 0));
        } else {
            this.doDownloadResume();
        }
    }

    private void doDownloadResume() {
        // Both ids are sent as strings: the resume id comes from the activity's resume bean and
        // the position from its stored position id.
        outer.mViewModel.downloadResume(String.valueOf(CompanyResumeDetailActivity.getResumeBean(outer).getId()), String.valueOf(CompanyResumeDetailActivity.getPositionId(outer)));
    }

    @Override public void onSuccess(CheckShowBean data) {

    }

    private void doCallKefuFromFailure() {
        CallPhoneUtils.callDict(outer, CompanyResumeDetailActivity.getConfigBean(outer).getKefu_mobile());
    }

    private void doDownloadAfterConfirm() {
        outer.mViewModel.downloadResume(String.valueOf(CompanyResumeDetailActivity.getResumeBean(outer).getId()), String.valueOf(CompanyResumeDetailActivity.getPositionId(outer)));
    }

    @Override public void onFailure(String code, String msg) {
        outer.cancelLoading();
        // Any code other than 10005 or 10007 falls through to the base handler. code must be
        // non-null, since equals is called on it.
        if (!(code.equals("10005") || code.equals("10007"))) {
            super.onFailure(code, msg);
        } else {
            DialogUtils.INSTANCE.showMessage(outer.getContext(), "提示", msg, outer.getString(R.string.str_contract_kefu), "取消", new ResumeDetailConfirmListener(this, 1));
        }
    }

    static void downloadAfterConfirm(CheckDownloadNumCallback closure) {
        closure.doDownloadAfterConfirm();
    }

    static void callKefuFromFailure(CheckDownloadNumCallback closure) {
        closure.doCallKefuFromFailure();
    }
}
