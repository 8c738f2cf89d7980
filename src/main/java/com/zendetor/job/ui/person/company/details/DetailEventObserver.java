/*
 * One LiveData Observer class serves three activities: CompanyDetailActivity, JobDetailActivity
 * and RobotVerifyActivity. Each instance stores a kind and a target object. On each change,
 * onChanged casts the target to the activity type that kind belongs to and passes the emitted
 * value to that activity's static handler. The caller must pair every kind with a target of the
 * matching class, because the casts are not checked before the call.
 */
package com.zendetor.job.ui.person.company.details;

import androidx.lifecycle.Observer;

import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.ui.verify.RobotVerifyActivity;

public final class DetailEventObserver implements Observer {
    /**
     * Selects the handler: 0 is CompanyDetailActivity, 1 to 26 are JobDetailActivity, 27 and 28
     * are RobotVerifyActivity, and every other value reaches the default RobotVerifyActivity
     * branch.
     */
    public final int kind;
    /**
     * Held as Object so one class can serve all three activities. It is cast back inside
     * onChanged.
     */
    public final Object target;

    public DetailEventObserver(int kind, Object resultCallback) {
        this.kind = kind;
        this.target = resultCallback;
    }

    @Override
    public final void onChanged(Object obj) {
        // A target whose class does not match its kind throws ClassCastException here. For
        // example, kind 3 with a CompanyDetailActivity target fails at the JobDetailActivity cast.
        // The emitted value obj is passed on uncast, so each handler does its own typing.
        switch (this.kind) {
            case 0:
                // The only branch for CompanyDetailActivity.
                CompanyDetailActivity.onPageConfigResult((CompanyDetailActivity) this.target, obj);
                return;
            case 1:
                // Kinds 1 through 26 all target JobDetailActivity, each with its own handler for
                // one data stream.
                JobDetailActivity.onDataChanged((JobDetailActivity) this.target, obj);
                return;
            case 2:
                JobDetailActivity.onApplyJobChanged((JobDetailActivity) this.target, obj);
                return;
            case 3:
                JobDetailActivity.onInfoContactChanged((JobDetailActivity) this.target, obj);
                return;
            case 4:
                JobDetailActivity.onUploadImageChanged((JobDetailActivity) this.target, obj);
                return;
            case 5:
                JobDetailActivity.onIntegerResourceChanged((JobDetailActivity) this.target, obj);
                return;
            case 6:
                JobDetailActivity.onAddResumeExpSecondChanged((JobDetailActivity) this.target, obj);
                return;
            case 7:
                JobDetailActivity.onChangeResumeSecondChanged((JobDetailActivity) this.target, obj);
                return;
            case 8:
                JobDetailActivity.onJobDetailChanged((JobDetailActivity) this.target, obj);
                return;
            case 9:
                JobDetailActivity.onChatByInfoChanged((JobDetailActivity) this.target, obj);
                return;
            case 10:
                JobDetailActivity.onImUserIdChanged((JobDetailActivity) this.target, obj);
                return;
            case 11:
                JobDetailActivity.onCreateByInfoChanged((JobDetailActivity) this.target, obj);
                return;
            case 12:
                JobDetailActivity.onRefreshJobChanged((JobDetailActivity) this.target, obj);
                return;
            case 13:
                JobDetailActivity.onResumeChanged((JobDetailActivity) this.target, obj);
                return;
            case 14:
                JobDetailActivity.onResumeMissInfoChanged((JobDetailActivity) this.target, obj);
                return;
            case 15:
                JobDetailActivity.onJobInterestChanged((JobDetailActivity) this.target, obj);
                return;
            case 16:
                JobDetailActivity.onAddResumeExpChanged((JobDetailActivity) this.target, obj);
                return;
            case 17:
                JobDetailActivity.onBannerChanged((JobDetailActivity) this.target, obj);
                return;
            case 18:
                JobDetailActivity.onChangeResumeChanged((JobDetailActivity) this.target, obj);
                return;
            case 19:
                JobDetailActivity.onCompanyVerificationChanged((JobDetailActivity) this.target, obj);
                return;
            case 20:
                JobDetailActivity.onStarJobChanged((JobDetailActivity) this.target, obj);
                return;
            case 21:
                JobDetailActivity.onSiteVerificationChanged((JobDetailActivity) this.target, obj);
                return;
            case 22:
                JobDetailActivity.onPageConfigChanged((JobDetailActivity) this.target, obj);
                return;
            case 23:
                JobDetailActivity.onAuthCenterChanged((JobDetailActivity) this.target, obj);
                return;
            case 24:
                JobDetailActivity.onTopJobChanged((JobDetailActivity) this.target, obj);
                return;
            case 25:
                JobDetailActivity.onApplyBanChanged((JobDetailActivity) this.target, obj);
                return;
            case 26:
                JobDetailActivity.onApplyRefreshChanged((JobDetailActivity) this.target, obj);
                return;
            case 27:
                // Kinds 27 and 28 and the default branch all target RobotVerifyActivity.
                RobotVerifyActivity.onCaptchaLoaded((RobotVerifyActivity) this.target, obj);
                return;
            case 28:
                RobotVerifyActivity.onCaptchaChecked((RobotVerifyActivity) this.target, obj);
                return;
            // Catches 29 and also any unexpected kind, so a wrong kind still casts the target to
            // RobotVerifyActivity.
            default:
                RobotVerifyActivity.onVerifyResult((RobotVerifyActivity) this.target, obj);
                return;
        }
    }
}
