package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.MyUtils;

import java.io.IOException;

import okhttp3.Call;

class CompanyResumeDetailActivity$14$1 implements MyUtils.DownloadFileListener {
    final CompanyResumeDetailActivityClosure14 parent;

    public CompanyResumeDetailActivity$14$1(CompanyResumeDetailActivityClosure14 parent) {
        this.parent = parent;
    }

    @Override public void onFailure(Call call, IOException e) {

    }

    @Override public void onResponse(String filePath) {
        parent.handler.post(new CompanyResumeDetailActivityClosure14x1x1(this, filePath));
    }
}
