/*
 * Resolves the IM user id for the resume and opens the chat with it on success. On failure it
 * stores any returned cost on the activity as its virtual money value. Code 501 then shows a
 * pay-now dialog, and other codes get the base handling. The static buyRecord forwards to a
 * private method that buys the record by resume id.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.IMUserIdBean;
import com.zendetor.job.databinding.ActivityCompanyResumeDetailBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.LogUtils;

class IMUserIdCallback extends BaseActivity<MainViewModel, ActivityCompanyResumeDetailBinding>.OnCallback<IMUserIdBean> {
    final CompanyResumeDetailActivity outer;

    public IMUserIdCallback(CompanyResumeDetailActivity outer) {
        outer.super();
        this.outer = outer;
    }

    @Override public void onSuccess(IMUserIdBean data) {
        LogUtils.v("data.getImUserId() : " + data.getImUserId());
        CompanyResumeDetailActivity.skipChat(outer, data.getImUserId());
    }

    @Override public void onFailureFull(IMUserIdBean data, String code, String msg) {
        // Failure data may be null, so the cost is copied only when present; otherwise the
        // activity's value is left untouched.
        if (data != null) {
            CompanyResumeDetailActivity.setVirtualMoneys(outer, data.getCost());
        }
        if ("501".equals(code)) {
            DialogUtils.INSTANCE.showMessage(outer.getContext(), "提示", msg, "立即支付", "取消", new ResumeDetailCallbackDialogListener(this, 2));
        } else {
            // Passes only code and message to the two-argument base handler.
            super.onFailure(code, msg);
        }
    }

    private void doBuyRecord() {
        outer.mViewModel.buyRecordByUserId(String.valueOf(CompanyResumeDetailActivity.getResumeBean(outer).getId()));
    }

    static void buyRecord(IMUserIdCallback closure) {
        closure.doBuyRecord();
    }
}
