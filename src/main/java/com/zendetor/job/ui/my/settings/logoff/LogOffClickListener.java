/*
 * Sends clicks from the log-off screen's views to LogOffActivity handlers, choosing one by the
 * index fixed at construction.
 */
package com.zendetor.job.ui.my.settings.logoff;

import android.view.View;

public final class LogOffClickListener implements View.OnClickListener {
    public final int index;
    public final LogOffActivity activity;

    public LogOffClickListener(LogOffActivity logOffActivity, int index) {
        this.index = index;
        this.activity = logOffActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch(index) {
            case 0:
                this.activity.onBackClick(view);
                break;
            case 1:
                this.activity.onPicVerifyClick(view);
                break;
            case 2:
                this.activity.onSubmitClick(view);
                break;
            case 3:
                this.activity.onConfirmClick(view);
                break;
            // Any index other than 0 to 3, including the 4 set on the tips text, opens the support
            // screen.
            default:
                this.activity.onKefuClick(view);
                break;
        }
    }
}
