package com.zendetor.job.ui.company.resumes.details;

import android.app.Activity;

class CompanyResumeDetailActivityClosure14x1x1 implements Runnable {
    final CompanyResumeDetailActivity$14$1 parent;

    public CompanyResumeDetailActivityClosure14x1x1(CompanyResumeDetailActivity$14$1 parent, String filePath) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.outer.setResult(Activity.RESULT_OK);
        parent.parent.outer.loadData();
    }
}
