/*
 * Forwards each click to one of two static handlers on EditContentActivity, chosen by the type
 * fixed when the listener is built.
 */
package com.zendetor.job.ui.my;

import android.view.View;

public final class EditContentClickListener implements View.OnClickListener {
    public final int type;
    public final EditContentActivity activity;

    public EditContentClickListener(EditContentActivity editContentActivity, int type) {
        this.type = type;
        this.activity = editContentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 goes to onPrimaryClick, and every other value, not just 1, goes to
        // onSecondaryClick.
        switch (this.type) {
            case 0:
                EditContentActivity.onPrimaryClick(this.activity, view);
                return;
            default:
                EditContentActivity.onSecondaryClick(this.activity, view);
                return;
        }
    }
}
