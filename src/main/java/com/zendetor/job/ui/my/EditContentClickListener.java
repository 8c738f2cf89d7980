package com.zendetor.job.ui.my;

import android.view.View;

public final class EditContentClickListener implements View.OnClickListener {
    public final int type;
    public final EditContentActivity activity;

    public EditContentClickListener(EditContentActivity editContentActivity, int i) {
        this.type = i;
        this.activity = editContentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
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
