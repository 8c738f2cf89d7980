package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialog105Listener;

class CompanyResumeDetailActivity$6$1 implements OnDialog105Listener {
    final CompanyResumeDetailActivityClosure6 parent;

    public CompanyResumeDetailActivity$6$1(CompanyResumeDetailActivityClosure6 parent) {
        this.parent = parent;
    }

    @Override public void onCancel() {

    }

    @Override public void onConfirm() {
        parent.outer.mViewModel.getResumeContact(CompanyResumeDetailActivity.getId2(parent.outer), true);
    }
}
