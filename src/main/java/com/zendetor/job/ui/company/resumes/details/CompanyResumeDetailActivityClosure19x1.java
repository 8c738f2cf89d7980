package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialog105Listener;

class CompanyResumeDetailActivityClosure19x1 implements OnDialog105Listener {
    final CompanyResumeDetailActivityClosure19 parent;

    public CompanyResumeDetailActivityClosure19x1(CompanyResumeDetailActivityClosure19 parent) {
        this.parent = parent;
    }

    @Override public void onCancel() {
        new ResumeDetailPromptListener(parent, 0).onConfirm();
    }

    @Override public void onConfirm() {
        new ResumeDetailPromptListener(parent, 1).onConfirm();
    }
}
