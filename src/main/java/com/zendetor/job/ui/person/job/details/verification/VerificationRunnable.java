/*
 * Runs one of two PlatformVerificationDialog tasks when executed: action type 0 runs
 * runScheduledTask, and every other value runs runDeferredTask.
 */
package com.zendetor.job.ui.person.job.details.verification;

public final class VerificationRunnable implements Runnable {
    public final int actionType;
    public final PlatformVerificationDialog dialog;

    public VerificationRunnable(PlatformVerificationDialog platformVerificationDialog, int actionType) {
        this.actionType = actionType;
        this.dialog = platformVerificationDialog;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                PlatformVerificationDialog.runScheduledTask(this.dialog);
                return;
            // There is no third branch, so a negative or out-of-range action type behaves like any
            // other nonzero one.
            default:
                PlatformVerificationDialog.runDeferredTask(this.dialog);
                return;
        }
    }
}
