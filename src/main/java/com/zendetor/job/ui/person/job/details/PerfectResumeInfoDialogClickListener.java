/*
 * Click listener for PerfectResumeInfoDialog whose integer type chooses one of two static handlers
 * on the dialog. Type 0 calls onInitViewClick5, and any other value calls onInitViewClick6. Both
 * handlers receive the stored dialog and the clicked view.
 */
package com.zendetor.job.ui.person.job.details;

import android.view.View;

public final class PerfectResumeInfoDialogClickListener implements View.OnClickListener {
    public final int type;
    public final PerfectResumeInfoDialog dialog;

    public PerfectResumeInfoDialogClickListener(PerfectResumeInfoDialog perfectResumeInfoDialog, int type) {
        this.type = type;
        this.dialog = perfectResumeInfoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PerfectResumeInfoDialog.onInitViewClick5(this.dialog, view);
                return;
            default:
                PerfectResumeInfoDialog.onInitViewClick6(this.dialog, view);
                return;
        }
    }
}
