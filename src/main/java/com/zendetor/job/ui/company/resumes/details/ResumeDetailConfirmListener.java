package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialogListener;

public final class ResumeDetailConfirmListener implements OnDialogListener {
    public final int type;
    public final CompanyResumeDetailActivity$13 owner;

    @Override // com.zendetor.job.utils.OnDialogListener
    public final void onConfirm() {
        switch (type) {
            case 0:
                CompanyResumeDetailActivity$13.downloadAfterConfirm(owner);
                break;
            default:
                CompanyResumeDetailActivity$13.callKefuFromFailure(owner);
        }
    }

    public ResumeDetailConfirmListener(CompanyResumeDetailActivity$13 owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
