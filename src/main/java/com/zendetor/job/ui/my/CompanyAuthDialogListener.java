/*
 * Routes a dialog's confirm action back to a CompanyAuthCallback, choosing one of two static
 * handlers by the index fixed at construction.
 */
package com.zendetor.job.ui.my;

import com.zendetor.job.utils.OnDialogListener;

public final class CompanyAuthDialogListener implements OnDialogListener {
    public final int index;
    public final CompanyAuthCallback owner;

    public CompanyAuthDialogListener(CompanyAuthCallback owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override // com.zendetor.job.utils.OnDialogListener
    public final void onConfirm() {
        // Index 0 calls onDialogConfirm0; every other value, negatives included, falls to
        // onDialogConfirmOther.
        switch (this.index) {
            case 0:
                CompanyAuthCallback.onDialogConfirm0(this.owner);
                return;
            default:
                CompanyAuthCallback.onDialogConfirmOther(this.owner);
                return;
        }
    }
}
