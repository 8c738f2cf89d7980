/*
 * Handles the resume download response. On success it fetches the returned URL under the returned
 * name, with a listener that posts the saved path through the stored Handler. Code 400 shows a
 * one-button notice. Code-105 failures run the base handling and then a dialog whose confirm
 * retries the download. Other codes go to the base handler.
 */
package com.zendetor.job.ui.company.resumes.details;

import android.os.Handler;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.DownloadResumeBean;
import com.zendetor.job.databinding.ActivityCompanyResumeDetailBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyUtils;

class DownloadResumeCallback extends BaseActivity<MainViewModel, ActivityCompanyResumeDetailBinding>.OnCallback<DownloadResumeBean> {
    final CompanyResumeDetailActivity outer;
    /**
     * ResumeFileDownloadListener posts the finished file path here, so follow-up work runs on this
     * handler's thread rather than the download callback's.
     */
    final Handler handler;

    public DownloadResumeCallback(CompanyResumeDetailActivity outer, Handler handler) {
        outer.super();
        this.outer = outer;
        this.handler = handler;
    }

    @Override public void onSuccess(DownloadResumeBean data) {
        MyUtils.downloadResumeFile(outer, data.getUrl(), "简历下载中", data.getName(), new ResumeFileDownloadListener(this));
    }

    @Override public void onFailure(String code, String msg) {
        if (code.equals("400")) {
            DialogUtils.INSTANCE.showMessage(outer.getContext(), "提示", msg, "知道了", new ResumeDetailSimpleDialogListener());
        } else {
            super.onFailure(code, msg);
        }
    }

    @Override public void onFailure105(String code, String msg) {
        // Base handling runs first, then the retry dialog is shown.
        super.onFailure105(code, msg);
        DialogUtils.INSTANCE.responseFailureCode105Dialog(outer.getContext(), msg, new DownloadResume105Listener(this));
    }

    static void emptyAction() {
    }
}
