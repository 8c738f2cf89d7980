package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialog105Listener;

class CompanyResumeDetailActivityClosure19x1 implements OnDialog105Listener {
    final CompanyResumeDetailActivity$19 parent;

    public CompanyResumeDetailActivityClosure19x1(CompanyResumeDetailActivity$19 parent) {
        this.parent = parent;
    }

    @Override public void onCancel() {
        CompanyResumeDetailActivity.access$setCreateChatByResume105(parent.outer, false);
    }

    @Override public void onConfirm() {
        CompanyResumeDetailActivity.access$setCreateChatByResume105(parent.outer, false);
        CompanyResumeDetailActivity.access$requestCreateChatByResumeForced(parent.outer);
    }
}
