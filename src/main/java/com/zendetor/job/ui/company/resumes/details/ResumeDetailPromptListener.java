package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialogListener;

public final class ResumeDetailPromptListener implements OnDialogListener {
    public final int type;
    public final CompanyResumeDetailActivityClosure19 owner;

    @Override
    public final void onConfirm() {
        switch (type) {
            case 0:
                CompanyResumeDetailActivityClosure19.dismissPrompt(owner);
                break;
            default:
                CompanyResumeDetailActivityClosure19.confirmPrompt(owner);
        }
    }

    public ResumeDetailPromptListener(CompanyResumeDetailActivityClosure19 owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
