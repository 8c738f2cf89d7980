/*
 * Retry listener for a failed payment. Confirming calls payIm on the activity again, and
 * cancelling does nothing.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.utils.OnDialog105Listener;

class PayImRetryListener implements OnDialog105Listener {
    final PayImCallback parent;

    public PayImRetryListener(PayImCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        ChatJieDianActivity.payIm(parent.activity);
    }
}
