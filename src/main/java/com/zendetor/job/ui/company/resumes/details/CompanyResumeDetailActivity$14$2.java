package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialog105Listener;

class CompanyResumeDetailActivity$14$2 implements OnDialog105Listener {
    final CompanyResumeDetailActivityClosure14 parent;

    public CompanyResumeDetailActivity$14$2(CompanyResumeDetailActivityClosure14 parent) {
        this.parent = parent;
    }

    @Override public void onCancel() {

    }

    @Override public void onConfirm() {
        parent.outer.mViewModel.downloadResume(String.valueOf(CompanyResumeDetailActivity.getResumeBean(parent.outer).getId()), String.valueOf(CompanyResumeDetailActivity.getPositionId(parent.outer)), true);
    }
}
