/*
 * Listener for the code-105 dialog after a contact request. Cancel does nothing. Confirm requests
 * the resume contact again for the activity's id with an extra true argument.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialog105Listener;

class ResumeContact105Listener implements OnDialog105Listener {
    final ResumeContactCallback parent;

    public ResumeContact105Listener(ResumeContactCallback parent) {
        this.parent = parent;
    }

    @Override public void onCancel() {

    }

    @Override public void onConfirm() {
        parent.outer.mViewModel.getResumeContact(CompanyResumeDetailActivity.getId(parent.outer), true);
    }
}
