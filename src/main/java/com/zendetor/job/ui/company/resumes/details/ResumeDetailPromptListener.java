package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialogListener;

public final class ResumeDetailPromptListener implements OnDialogListener {
    public final int type;
    public final CompanyResumeDetailActivity$19 owner;

    @Override
    public final void onConfirm() {
        switch (type) {
            case 0:
                CompanyResumeDetailActivity$19.dismissPrompt(owner);
                break;
            default:
                CompanyResumeDetailActivity$19.confirmPrompt(owner);
        }
    }

    public ResumeDetailPromptListener(CompanyResumeDetailActivity$19 owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
