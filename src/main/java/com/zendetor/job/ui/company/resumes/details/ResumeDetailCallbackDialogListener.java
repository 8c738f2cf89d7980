/*
 * Dialog confirm handler that forwards to one of three callback actions, picked by the type fixed
 * at construction.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.utils.OnDialogListener;

public final class ResumeDetailCallbackDialogListener implements OnDialogListener {
    public final int type;
    public final BaseActivity.OnCallback callback;

    @Override
    public final void onConfirm() {
        // Type 0 expects a ChatWithJobCallback, 1 a RecordBuyCallback, and any other value an
        // IMUserIdCallback. A mismatched callback throws ClassCastException only when the dialog
        // is confirmed.
        switch (type) {
            case 0:
                ChatWithJobCallback.chatWithNewJob((ChatWithJobCallback) callback);
                break;
            case 1:
                RecordBuyCallback.goRecharge((RecordBuyCallback) callback);
                break;
            default:
                IMUserIdCallback.buyRecord((IMUserIdCallback) callback);
        }
    }

    public ResumeDetailCallbackDialogListener(BaseActivity.OnCallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }
}
