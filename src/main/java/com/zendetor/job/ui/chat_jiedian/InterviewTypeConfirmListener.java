/*
 * Dialog confirm listener that dispatches on kind. Kind 0 starts an offline interview invitation,
 * and any other value starts a video one.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.utils.OnDialogListener;

public final class InterviewTypeConfirmListener implements OnDialogListener {
    public final InterviewTypeConfirm owner;
    public final int kind;

    public InterviewTypeConfirmListener(InterviewTypeConfirm owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 0: InterviewTypeConfirm.confirmOffline(owner); break;
            default: InterviewTypeConfirm.confirmVideo(owner); break;
        }
    }
}
