/*
 * Starts an interview invitation once company info has loaded. If the configuration enables video
 * interviews for VIP companies, the user first picks an interview type from a popup whose listener
 * carries the company data. Otherwise the invitation opens directly as an offline interview. The
 * static startInterview forwards the chosen type and data to the activity's showInterviewInvite.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CompanyInfoBean;
import com.zendetor.job.databinding.ActivityCompanyResumeDetailBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.widget.popup.InterviewType;

class CompanyInfoCallback extends BaseActivity<MainViewModel, ActivityCompanyResumeDetailBinding>.OnCallback<CompanyInfoBean> {
    final CompanyResumeDetailActivity outer;

    public CompanyInfoCallback(CompanyResumeDetailActivity outer) {
        outer.super();
        this.outer = outer;
    }

    @Override public void onSuccess(CompanyInfoBean data) {
        if (CompanyResumeDetailActivity.getConfigBean(outer).isVip_company_video_interview_enable_flag()) {
            DialogUtils.INSTANCE.showSelectInterviewTypePopup(outer, new ResumeDetailInviteListener(this, data));
        } else {
            // Without the flag, no type popup appears and InterviewType.offline is fixed.
            CompanyResumeDetailActivity.showInterviewInvite(outer, data, InterviewType.offline);
        }
    }

    private void doStartInterview(CompanyInfoBean data, InterviewType type) {
        CompanyResumeDetailActivity.showInterviewInvite(outer, data, type);
    }

    static void startInterview(CompanyInfoCallback closure, CompanyInfoBean data, InterviewType type) {
        closure.doStartInterview(data, type);
    }
}
