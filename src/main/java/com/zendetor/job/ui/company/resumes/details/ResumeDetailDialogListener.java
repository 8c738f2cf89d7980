package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialogListener;

public final class ResumeDetailDialogListener implements OnDialogListener {
    public final int type;
    public final CompanyResumeDetailActivity$10 owner;

    @Override
    public final void onConfirm() {
        switch (type) {
            case 0:
                CompanyResumeDetailActivity$10.refreshContact(owner);
                break;
            default:
                CompanyResumeDetailActivity$10.callKefu(owner);
        }
    }

    public ResumeDetailDialogListener(CompanyResumeDetailActivity$10 owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
