/*
 * Listener for the code-105 dialog after a resume download. Cancel does nothing. Confirm repeats
 * the download for the same resume id and position id, both read again from the activity, with an
 * extra true argument.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialog105Listener;

class DownloadResume105Listener implements OnDialog105Listener {
    final DownloadResumeCallback parent;

    public DownloadResume105Listener(DownloadResumeCallback parent) {
        this.parent = parent;
    }

    @Override public void onCancel() {

    }

    @Override public void onConfirm() {
        parent.outer.mViewModel.downloadResume(String.valueOf(CompanyResumeDetailActivity.getResumeBean(parent.outer).getId()), String.valueOf(CompanyResumeDetailActivity.getPositionId(parent.outer)), true);
    }
}
