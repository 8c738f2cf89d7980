package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.utils.OnDialogListener;

public final class ResumeDetailCallbackDialogListener implements OnDialogListener {
    public final int type;
    public final BaseActivity.OnCallback callback;

    @Override
    public final void onConfirm() {
        switch (type) {
            case 0:
                CompanyResumeDetailActivity$18.chatWithNewJob((CompanyResumeDetailActivity$18) callback);
                break;
            case 1:
                CompanyResumeDetailActivity$20.goRecharge((CompanyResumeDetailActivity$20) callback);
                break;
            default:
                CompanyResumeDetailActivity$8.buyRecord((CompanyResumeDetailActivity$8) callback);
        }
    }

    public ResumeDetailCallbackDialogListener(BaseActivity.OnCallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }
}
