package com.zendetor.job.ui.person.company.details;

import callback.ResultCallback;

import androidx.lifecycle.Observer;

import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.ui.verify.RobotVerifyActivity;

public final class DetailEventObserver implements Observer {
    public final int kind;
    public final ResultCallback target;

    public DetailEventObserver(int kind, ResultCallback resultCallback) {
        this.kind = kind;
        this.target = resultCallback;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CompanyDetailActivity.onPageConfigResult(this.target, obj);
                return;
            case 1:
                JobDetailActivity.onDataChanged(this.target, obj);
                return;
            case 2:
                JobDetailActivity.onApplyJobChanged(this.target, obj);
                return;
            case 3:
                JobDetailActivity.onInfoContactChanged(this.target, obj);
                return;
            case 4:
                JobDetailActivity.onUploadImageChanged(this.target, obj);
                return;
            case 5:
                JobDetailActivity.onIntegerResourceChanged(this.target, obj);
                return;
            case 6:
                JobDetailActivity.onAddResumeExpSecondChanged(this.target, obj);
                return;
            case 7:
                JobDetailActivity.onChangeResumeSecondChanged(this.target, obj);
                return;
            case 8:
                JobDetailActivity.onJobDetailChanged(this.target, obj);
                return;
            case 9:
                JobDetailActivity.onChatByInfoChanged(this.target, obj);
                return;
            case 10:
                JobDetailActivity.onImUserIdChanged(this.target, obj);
                return;
            case 11:
                JobDetailActivity.onCreateByInfoChanged(this.target, obj);
                return;
            case 12:
                JobDetailActivity.onRefreshJobChanged(this.target, obj);
                return;
            case 13:
                JobDetailActivity.onResumeChanged(this.target, obj);
                return;
            case 14:
                JobDetailActivity.onResumeMissInfoChanged(this.target, obj);
                return;
            case 15:
                JobDetailActivity.onJobInterestChanged(this.target, obj);
                return;
            case 16:
                JobDetailActivity.onAddResumeExpChanged(this.target, obj);
                return;
            case 17:
                JobDetailActivity.onBannerChanged(this.target, obj);
                return;
            case 18:
                JobDetailActivity.onChangeResumeChanged(this.target, obj);
                return;
            case 19:
                JobDetailActivity.onCompanyVerificationChanged(this.target, obj);
                return;
            case 20:
                JobDetailActivity.onStarJobChanged(this.target, obj);
                return;
            case 21:
                JobDetailActivity.onSiteVerificationChanged(this.target, obj);
                return;
            case 22:
                JobDetailActivity.onPageConfigChanged(this.target, obj);
                return;
            case 23:
                JobDetailActivity.onAuthCenterChanged(this.target, obj);
                return;
            case 24:
                JobDetailActivity.onTopJobChanged(this.target, obj);
                return;
            case 25:
                JobDetailActivity.onApplyBanChanged(this.target, obj);
                return;
            case 26:
                JobDetailActivity.onApplyRefreshChanged(this.target, obj);
                return;
            case 27:
                RobotVerifyActivity.onCaptchaLoaded(this.target, obj);
                return;
            case 28:
                RobotVerifyActivity.onCaptchaChecked(this.target, obj);
                return;
            default:
                RobotVerifyActivity.onVerifyResult(this.target, obj);
                return;
        }
    }
}
