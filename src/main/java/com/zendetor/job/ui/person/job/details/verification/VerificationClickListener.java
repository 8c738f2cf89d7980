/*
 * Routes a view click to one of three static PlatformVerificationDialog handlers, chosen by the
 * click type given at construction, and passes the clicked view along.
 */
package com.zendetor.job.ui.person.job.details.verification;

import android.view.View;

public final class VerificationClickListener implements View.OnClickListener {
    public final int clickType;
    public final PlatformVerificationDialog dialog;

    public VerificationClickListener(PlatformVerificationDialog platformVerificationDialog, int clickType) {
        this.clickType = clickType;
        this.dialog = platformVerificationDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                PlatformVerificationDialog.onPrimaryClick(this.dialog, view);
                return;
            case 1:
                PlatformVerificationDialog.onSecondaryClick(this.dialog, view);
                return;
            // Any click type other than 0 or 1 reaches the tertiary handler.
            default:
                PlatformVerificationDialog.onTertiaryClick(this.dialog, view);
                return;
        }
    }
}
