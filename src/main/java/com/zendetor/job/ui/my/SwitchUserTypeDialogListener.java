/*
 * Forwards a dialog's confirm to SwitchUserTypeCheckCallback, with the constructor index deciding
 * which of two static handlers runs.
 */
package com.zendetor.job.ui.my;

import com.zendetor.job.utils.OnDialogListener;

public final class SwitchUserTypeDialogListener implements OnDialogListener {
    public final int index;
    public final SwitchUserTypeCheckCallback owner;

    public SwitchUserTypeDialogListener(SwitchUserTypeCheckCallback owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override // com.zendetor.job.utils.OnDialogListener
    public final void onConfirm() {
        // Only index 0 gets onDialogConfirm0; any other number, including negatives, runs
        // onDialogConfirmOther.
        switch (this.index) {
            case 0:
                SwitchUserTypeCheckCallback.onDialogConfirm0(this.owner);
                return;
            default:
                SwitchUserTypeCheckCallback.onDialogConfirmOther(this.owner);
                return;
        }
    }
}
