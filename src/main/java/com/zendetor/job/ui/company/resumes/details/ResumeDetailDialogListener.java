package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialogListener;

public final class ResumeDetailDialogListener implements OnDialogListener {
    public final int type;
    public final CompanyResumeDetailActivityClosure10 owner;

    @Override
    public final void onConfirm() {
        switch (type) {
            case 0:
                CompanyResumeDetailActivityClosure10.refreshContact(owner);
                break;
            default:
                CompanyResumeDetailActivityClosure10.callKefu(owner);
        }
    }

    public ResumeDetailDialogListener(CompanyResumeDetailActivityClosure10 owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
