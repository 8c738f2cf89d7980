/*
 * Click listener that carries a string, chosen when the listener is built, along with the job
 * detail activity. Type 0 sends the text, activity and view to onInitCallbackClick56. Any other
 * type, negative ones included, sends them to onLinkDispatchClick.
 */
package com.zendetor.job.ui.person.job.details;

import android.view.View;

public final class JobDetailTextClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Fixed per listener and handed unchanged to whichever handler runs, so each clickable piece
     * of text needs its own instance.
     */
    public final String text;
    public final JobDetailActivity activity;

    public JobDetailTextClickListener(String text, JobDetailActivity jobDetailActivity, int type) {
        this.type = type;
        this.text = text;
        this.activity = jobDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                JobDetailActivity.onInitCallbackClick56(this.text, this.activity, view);
                return;
            default:
                JobDetailActivity.onLinkDispatchClick(this.text, this.activity, view);
                return;
        }
    }
}
