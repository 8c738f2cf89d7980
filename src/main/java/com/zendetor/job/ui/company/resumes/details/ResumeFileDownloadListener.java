/*
 * Receives the outcome of a resume file download. A failure is ignored. A finished download posts
 * a ResumeDownloadedRunnable carrying the file path to the parent callback's Handler, so that work
 * runs on the handler's thread.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.MyUtils;

import java.io.IOException;

import okhttp3.Call;

class ResumeFileDownloadListener implements MyUtils.DownloadFileListener {
    final DownloadResumeCallback parent;

    public ResumeFileDownloadListener(DownloadResumeCallback parent) {
        this.parent = parent;
    }

    @Override public void onFailure(Call call, IOException e) {

    }

    @Override public void onResponse(String filePath) {
        parent.handler.post(new ResumeDownloadedRunnable(this, filePath));
    }
}
