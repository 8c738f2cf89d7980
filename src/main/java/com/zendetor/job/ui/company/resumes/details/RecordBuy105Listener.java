/*
 * Dialog listener for a 105 reply to recording a purchase: confirm sends the activity's 105 chat
 * request, and cancel does nothing.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialog105Listener;

class RecordBuy105Listener implements OnDialog105Listener {
    final RecordBuyCallback parent;

    public RecordBuy105Listener(RecordBuyCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // Reaches the activity through the owning RecordBuyCallback.
        CompanyResumeDetailActivity.requestCreateChatByResume105(parent.outer);
    }
}
