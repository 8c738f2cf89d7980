/*
 * Retry listener for a contact lookup that failed with code 105. Confirming re-runs the activity's
 * call click with a null view, and cancelling does nothing.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.utils.OnDialog105Listener;

class ImContactRetryListener implements OnDialog105Listener {
    final ImContactCallback parent;

    public ImContactRetryListener(ImContactCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        ChatJieDianActivity.onCallClick(parent.activity, null);
    }
}
