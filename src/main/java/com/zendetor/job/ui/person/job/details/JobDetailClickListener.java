/*
 * Routes clicks on the job detail screen to static handlers, choosing the handler from an integer
 * fixed when the listener is built. The listener keeps the activity and that integer and never
 * changes them, so one instance always goes to the same handler. Most handlers are on
 * JobDetailActivity. Types 24 to 26 and the default go to callback classes instead, which receive
 * the same activity and clicked view.
 */
package com.zendetor.job.ui.person.job.details;

import android.view.View;

public final class JobDetailClickListener implements View.OnClickListener {
    /**
     * Selects the handler: 0 to 26 each map to one case, and every other value, negative ones
     * included, reaches the default branch.
     */
    public final int type;
    /**
     * Passed as the first argument to every handler, so the handlers work on this activity
     * instance rather than on any state of their own.
     */
    public final JobDetailActivity activity;

    public JobDetailClickListener(JobDetailActivity jobDetailActivity, int type) {
        this.type = type;
        this.activity = jobDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case returns right after its call, so exactly one handler runs per click. Adding a
        // handler means giving it an unused number below the default and building listeners with
        // that number.
        switch (this.type) {
            case 0:
                JobDetailActivity.openCompanyDetail(this.activity, view);
                return;
            case 1:
                JobDetailActivity.openPositionRelease(this.activity, view);
                return;
            case 2:
                JobDetailActivity.onCallClick(this.activity, view);
                return;
            case 3:
                JobDetailActivity.onDialClick(this.activity, view);
                return;
            case 4:
                JobDetailActivity.onInitCallbackClick41(this.activity, view);
                return;
            case 5:
                JobDetailActivity.onInitCallbackClick42(this.activity, view);
                return;
            case 6:
                JobDetailActivity.onDialSecondClick(this.activity, view);
                return;
            case 7:
                JobDetailActivity.onChatButtonClick(this.activity, view);
                return;
            case 8:
                JobDetailActivity.onInitCallbackClick47(this.activity, view);
                return;
            case 9:
                JobDetailActivity.onInitCallbackClick49(this.activity, view);
                return;
            case 10:
                JobDetailActivity.onInitCallbackClick50(this.activity, view);
                return;
            case 11:
                JobDetailActivity.onInitCallbackClick51(this.activity, view);
                return;
            case 12:
                JobDetailActivity.onGoHomeClick(this.activity, view);
                return;
            case 13:
                JobDetailActivity.onInitCallbackClick55(this.activity, view);
                return;
            case 14:
                JobDetailActivity.onChatLinkClick(this.activity, view);
                return;
            case 15:
                JobDetailActivity.openReceiveResume(this.activity, view);
                return;
            case 16:
                JobDetailActivity.onBackClick(this.activity, view);
                return;
            case 17:
                JobDetailActivity.onInitCallbackClick60(this.activity, view);
                return;
            case 18:
                JobDetailActivity.onInitCallbackClick62(this.activity, view);
                return;
            case 19:
                JobDetailActivity.onInitCallbackClick64(this.activity, view);
                return;
            case 20:
                JobDetailActivity.onInitCallbackClick65(this.activity, view);
                return;
            case 21:
                JobDetailActivity.finishActivity(this.activity, view);
                return;
            case 22:
                JobDetailActivity.onApplyClick(this.activity, view);
                return;
            case 23:
                JobDetailActivity.onInitCallbackClick67(this.activity, view);
                return;
            // Types 24 to 26 dispatch to handlers on ChatByInfoCallback, ResumeTargetCallback and
            // ApplyJobCallback, each with the same activity and view arguments.
            case 24:
                ChatByInfoCallback.onCompleteResumeClick(this.activity, view);
                return;
            case 25:
                ResumeTargetCallback.onChangeResumeStatusClick(this.activity, view);
                return;
            case 26:
                ApplyJobCallback.onApplyClick(this.activity, view);
                return;
            // Catches type 27 and any value outside 0 to 26, so an out-of-range type opens
            // platform verification rather than failing.
            default:
                ImUserIdChatCallback.onPlatformVerificationClick(this.activity, view);
                return;
        }
    }
}
