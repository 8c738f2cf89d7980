/*
 * Bridges a dialog to AnswerMessageCallback: confirm calls its static confirm and cancel calls its
 * static cancel, each passing the owner and the list position stored at construction.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.utils.OnCancelListener;
import com.zendetor.job.utils.OnDialogListener;

public final class AcceptExchangeDialogListener implements OnDialogListener, OnCancelListener {
    public final AnswerMessageCallback owner;
    public final int position;

    public AcceptExchangeDialogListener(AnswerMessageCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCancel() {
        AnswerMessageCallback.cancel(owner, position);
    }

    @Override
    public void onConfirm() {
        AnswerMessageCallback.confirm(owner, position);
    }
}
