/*
 * Maps clicks on the add-experience screen's save, delete and back controls to static handlers on
 * ResumeAddExpActivity.
 */
package com.zendetor.job.ui.my.person.myresume.addexp;

import android.view.View;

// View.OnClickListener method references, selected by mode.
public final class ResumeAddExpClickListener implements View.OnClickListener {
    public final int mode;
    public final ResumeAddExpActivity activity;

    public ResumeAddExpClickListener(ResumeAddExpActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ResumeAddExpActivity.onSaveClick(activity, v);
                return;
            case 1:
                ResumeAddExpActivity.onDeleteClick(activity, v);
                return;
            // Any mode other than 0 or 1 is treated as back, so an unexpected value never triggers
            // a save or a delete.
            default:
                ResumeAddExpActivity.onBackClick(activity, v);
        }
    }
}
