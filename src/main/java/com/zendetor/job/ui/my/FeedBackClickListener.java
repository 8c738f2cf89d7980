/*
 * Forwards each click to FeedBackActivity's primary or secondary static handler, chosen by the
 * type given when the listener is built.
 */
package com.zendetor.job.ui.my;

import android.view.View;

public final class FeedBackClickListener implements View.OnClickListener {
    public final int type;
    public final FeedBackActivity activity;

    public FeedBackClickListener(FeedBackActivity feedBackActivity, int type) {
        this.type = type;
        this.activity = feedBackActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only type 0 reaches onPrimaryClick; every other value falls to onSecondaryClick.
        switch (this.type) {
            case 0:
                FeedBackActivity.onPrimaryClick(this.activity, view);
                break;
            default:
                FeedBackActivity.onSecondaryClick(this.activity, view);
                break;
        }
    }
}
