/*
 * Click listener class shared by the resume detail screen. Each instance is bound to one activity
 * and one action number, and onClick forwards the clicked view to the matching static handler on
 * CompanyResumeDetailActivity. One class therefore serves many buttons without a separate listener
 * type per view.
 */
package com.zendetor.job.ui.company.resumes.details;

import android.view.View;

public final class ResumeDetailClickListener implements View.OnClickListener {
    /**
     * Action number, fixed for the life of the listener. Values 0 to 10 select named handlers, and
     * every other value, including 11, goes to invite completion, so a wrong number never fails
     * loudly.
     */
    public final int type;
    public final CompanyResumeDetailActivity activity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CompanyResumeDetailActivity.handleBackClick(activity, view);
                break;
            case 1:
                CompanyResumeDetailActivity.handleCompanyInfoClick(activity, view);
                break;
            case 2:
                CompanyResumeDetailActivity.handleDownloadClick(activity, view);
                break;
            case 3:
                CompanyResumeDetailActivity.handleCollectClick(activity, view);
                break;
            case 4:
                // Types 4 and 5 reach two separate label handler methods, so the numbers are not
                // interchangeable.
                CompanyResumeDetailActivity.handleLabelsClick(activity, view);
                break;
            case 5:
                CompanyResumeDetailActivity.handleLabelsClickAlt(activity, view);
                break;
            case 6:
                CompanyResumeDetailActivity.handleCallClick(activity, view);
                break;
            case 7:
                CompanyResumeDetailActivity.handleChatClick(activity, view);
                break;
            case 8:
                CompanyResumeDetailActivity.handleCallAgain(activity, view);
                break;
            case 9:
                CompanyResumeDetailActivity.handleRemarkClick(activity, view);
                break;
            case 10:
                CompanyResumeDetailActivity.handleSwitchChatClick(activity, view);
                break;
            default:
                CompanyResumeDetailActivity.handleInviteCompleteClick(activity, view);
        }
    }

    public ResumeDetailClickListener(CompanyResumeDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
