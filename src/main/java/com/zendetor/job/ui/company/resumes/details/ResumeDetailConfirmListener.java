package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialogListener;

public final class ResumeDetailConfirmListener implements OnDialogListener {
    public final int type;
    public final CompanyResumeDetailActivityClosure13 owner;

    @Override // com.zendetor.job.utils.OnDialogListener
    public final void onConfirm() {
        switch (type) {
            case 0:
                CompanyResumeDetailActivityClosure13.downloadAfterConfirm(owner);
                break;
            default:
                CompanyResumeDetailActivityClosure13.callKefuFromFailure(owner);
        }
    }

    public ResumeDetailConfirmListener(CompanyResumeDetailActivityClosure13 owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
