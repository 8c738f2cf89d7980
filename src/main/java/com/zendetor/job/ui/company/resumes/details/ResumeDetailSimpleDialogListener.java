/*
 * Stateless confirm handler; every confirm only calls DownloadResumeCallback.emptyAction.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialogListener;

public final class ResumeDetailSimpleDialogListener implements OnDialogListener {
    @Override
    public final void onConfirm() {
        DownloadResumeCallback.emptyAction();
    }
}
