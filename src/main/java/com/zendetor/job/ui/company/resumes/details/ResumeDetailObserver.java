/*
 * Routes LiveData emissions for the resume detail screen to the activity's static result handlers.
 * Each instance is built with one activity and one type number. Every value it receives is cast to
 * Resource and passed to the handler that number selects, so a single class covers all of the
 * screen's result streams.
 */
package com.zendetor.job.ui.company.resumes.details;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;

/**
 * This implements the raw Observer type, so onChanged receives Object and the cast happens at
 * runtime. An emission that is not a Resource throws ClassCastException.
 */
public final class ResumeDetailObserver implements Observer {
    /**
     * Selects the handler. Values 0 to 21 each map to a named case, and 22 or any other value
     * falls through to the WeChat payment handler. A mistyped number therefore reaches that
     * handler silently instead of failing.
     */
    public final int type;
    public final CompanyResumeDetailActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                // The activity is passed explicitly because every handler is a static method that
                // takes it as its first argument.
                CompanyResumeDetailActivity.handleCreateByResume(activity, (Resource) obj);
                break;
            case 1:
                CompanyResumeDetailActivity.handleRecordBuy(activity, (Resource) obj);
                break;
            case 2:
                CompanyResumeDetailActivity.handleBuyRecord(activity, (Resource) obj);
                break;
            case 3:
                CompanyResumeDetailActivity.handleDownloadResume(activity, (Resource) obj);
                break;
            case 4:
                CompanyResumeDetailActivity.handleResumeApply(activity, (Resource) obj);
                break;
            case 5:
                CompanyResumeDetailActivity.handleCollect(activity, (Resource) obj);
                break;
            case 6:
                CompanyResumeDetailActivity.handleCancelCollect(activity, (Resource) obj);
                break;
            case 7:
                CompanyResumeDetailActivity.handleResumeDetail(activity, (Resource) obj);
                break;
            case 8:
                CompanyResumeDetailActivity.handleResumeContact(activity, (Resource) obj);
                break;
            case 9:
                CompanyResumeDetailActivity.handleBuyECoinCheck(activity, (Resource) obj);
                break;
            case 10:
                CompanyResumeDetailActivity.handleInterviewInvite(activity, (Resource) obj);
                break;
            case 11:
                CompanyResumeDetailActivity.handleMyCompany(activity, (Resource) obj);
                break;
            case 12:
                CompanyResumeDetailActivity.handleFollowUser(activity, (Resource) obj);
                break;
            case 13:
                CompanyResumeDetailActivity.handleCompanyAuthenticationCenter(activity, (Resource) obj);
                break;
            case 14:
                CompanyResumeDetailActivity.handleCreateChatResult(activity, (Resource) obj);
                break;
            case 15:
                CompanyResumeDetailActivity.handleCompanyJobList(activity, (Resource) obj);
                break;
            case 16:
                CompanyResumeDetailActivity.handleImConvInfo(activity, (Resource) obj);
                break;
            case 17:
                CompanyResumeDetailActivity.handleCompanyInfo(activity, (Resource) obj);
                break;
            // Cases 18 to 21 and the default cover the download count, chat creation, coin
            // purchase and payment results. The type given when the observer is built has to match
            // the stream it observes, or the wrong handler receives the data.
            case 18:
                CompanyResumeDetailActivity.handleDownloadNum(activity, (Resource) obj);
                break;
            case 19:
                CompanyResumeDetailActivity.handleCreateChat(activity, (Resource) obj);
                break;
            case 20:
                CompanyResumeDetailActivity.handleBuyCoin(activity, (Resource) obj);
                break;
            case 21:
                CompanyResumeDetailActivity.handleWxPaySign(activity, (Resource) obj);
                break;
            default:
                CompanyResumeDetailActivity.handleWeChatPay(activity, (Resource) obj);
        }
    }

    public ResumeDetailObserver(CompanyResumeDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
