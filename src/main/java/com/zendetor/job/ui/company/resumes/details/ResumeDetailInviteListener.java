/*
 * A single class serves three popup and picker callbacks in the interview-invite flow. Which
 * method fires decides how the stored target and data are cast.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.bean.CompanyInfoBean;
import com.zendetor.job.utils.OnSelectPickedListener;
import com.zendetor.job.widget.popup.InterviewType;
import com.zendetor.job.widget.popup.OnInterviewInviteListener;
import com.zendetor.job.widget.popup.OnSelectInterviewTypeListener;

import java.util.List;

public final class ResumeDetailInviteListener implements OnSelectInterviewTypeListener, OnSelectPickedListener, OnInterviewInviteListener {
    /**
     * The target's meaning depends on the callback used: the activity for onInterviewInvite, a
     * CompanyInfoCallback for onSelectInterviewType, or a CompanyJobListCallback for
     * onSelectPicked.
     */
    public final Object target;
    /**
     * The data is likewise an InterviewType, a CompanyInfoBean or a job List. An instance built
     * for one callback throws ClassCastException if used as another.
     */
    public final Object data;

    @Override
    public void onInterviewInvite(String time, String date, String address) {
        CompanyResumeDetailActivity.invokeCreateInterview((CompanyResumeDetailActivity) target, (InterviewType) data, time, date, address);
    }

    @Override
    public void onSelectInterviewType(InterviewType type) {
        CompanyInfoCallback.startInterview((CompanyInfoCallback) target, (CompanyInfoBean) data, type);
    }

    @Override
    public void onSelectPicked(int position) {
        List jobs = (List) data;
        CompanyJobListCallback.selectJob((CompanyJobListCallback) target, jobs, position);
    }

    public ResumeDetailInviteListener(Object target, Object data) {
        this.target = target;
        this.data = data;
    }
}
