package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialog105Listener;

class CompanyResumeDetailActivityClosure20x1 implements OnDialog105Listener {
    final CompanyResumeDetailActivityClosure20 parent;

    public CompanyResumeDetailActivityClosure20x1(CompanyResumeDetailActivityClosure20 parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        CompanyResumeDetailActivity.requestCreateChatByResume105(parent.outer);
    }
}
