/*
 * Buttons of the 105 failure dialog from CheckConvCallback. Both clear the activity's conv-dialog
 * flag, and confirm also reruns the conversation check for the company uid.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.utils.OnDialog105Listener;

class CheckConvRetryListener implements OnDialog105Listener {
    final CheckConvCallback parent;

    public CheckConvRetryListener(CheckConvCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        ChatJieDianActivity.setConvDialogShowing(parent.activity, false);
    }

    @Override
    public void onConfirm() {
        ChatJieDianActivity.setConvDialogShowing(parent.activity, false);
        // getCompanyUid returns null when no conversation info has arrived.
        parent.activity.mViewModel.checkConv(ChatJieDianActivity.getCompanyUid(parent.activity), "1");
    }
}
