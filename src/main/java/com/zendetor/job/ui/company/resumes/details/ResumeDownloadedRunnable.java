/*
 * Runs after a resume file download finishes: it marks the detail activity's result as RESULT_OK
 * and reloads its data.
 */
package com.zendetor.job.ui.company.resumes.details;

import android.app.Activity;

class ResumeDownloadedRunnable implements Runnable {
    final ResumeFileDownloadListener parent;

    public ResumeDownloadedRunnable(ResumeFileDownloadListener parent, String filePath) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The activity is reached through the listener's own parent callback.
        parent.parent.outer.setResult(Activity.RESULT_OK);
        parent.parent.outer.loadData();
    }
}
