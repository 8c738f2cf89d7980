/*
 * Delegates resume handling to the ResumeStatus set last; setResumeStatus must be called before
 * executeResumeStatus, which otherwise throws NullPointerException.
 */
package com.zendetor.job.design_patterns;

import androidx.fragment.app.Fragment;

public class ResumeStateStrategy {

    private ResumeStatus mResumeStatus;

    public void setResumeStatus(ResumeStatus resumeStatus) {
        mResumeStatus = resumeStatus;
    }

    public void executeResumeStatus(Fragment fragment, int score, Runnable next) {
        mResumeStatus.execute(fragment, score, next);
    }
}
