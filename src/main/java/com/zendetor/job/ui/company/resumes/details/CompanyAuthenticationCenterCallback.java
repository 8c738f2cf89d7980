/*
 * Handles a response whose success requests the resume contact again for the activity's id.
 * Failure code 800100 shows a one-button message dialog, and code 800400 shows a dialog offering
 * to contact customer service. Other codes go to the base handler. It extends the raw OnCallback,
 * so success data arrives as an untyped Object. The static refreshContact and callKefu forward to
 * private methods that re-request the contact or call the configured service number.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyUtils;

class CompanyAuthenticationCenterCallback extends BaseActivity.OnCallback {
    final CompanyResumeDetailActivity outer;

    public CompanyAuthenticationCenterCallback(CompanyResumeDetailActivity outer) {
        outer.super();
        this.outer = outer;
    }

    @Override public void onFailure(String code, String msg) {
        // Precondition: code is non-null, since equals is called on it here. The next branch
        // compares from the literal side.
        if (code.equals("800100")) {
            DialogUtils.INSTANCE.showMessage(outer.getContext(), "提示", msg, new ResumeDetailDialogListener(this, 0));
        } else if ("800400".equals(code)) {
            DialogUtils.INSTANCE.showMessage(outer.getContext(), "提示", msg, outer.getString(R.string.str_contract_kefu), "取消", new ResumeDetailDialogListener(this, 1));
        } else {
            super.onFailure(code, msg);
        }
    }

    private void doRefreshContact() {
        outer.mViewModel.getResumeContact(CompanyResumeDetailActivity.getId(outer));
    }

    private void doCallKefu() {
        MyUtils.callPhone(outer.getContext(), CompanyResumeDetailActivity.getConfigBean(outer).getKefu_mobile());
    }

    @Override public void onSuccess(Object data) {
        // Ignores data and makes the same contact request that refreshContact makes.
        outer.mViewModel.getResumeContact(CompanyResumeDetailActivity.getId(outer));
    }

    static void refreshContact(CompanyAuthenticationCenterCallback closure) {
        closure.doRefreshContact();
    }

    static void callKefu(CompanyAuthenticationCenterCallback closure) {
        closure.doCallKefu();
    }
}
