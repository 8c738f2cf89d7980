package com.zendetor.job.ui.my.person.myresume.addexp;

import X0.l_2;

import android.view.View;

// Confirm-dialog and list item callbacks forwarded to ResumeAddExpActivity.
public final class ResumeAddExpDialogListener implements B2.c_2, c1.d_2 {
    public final ResumeAddExpActivity activity;

    public ResumeAddExpDialogListener(ResumeAddExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ResumeAddExpActivity.onDialogConfirm(activity);
    }

    @Override
    public void onItemClick(l_2 adapter, View view, int position) {
        ResumeAddExpActivity.onListItemClick(activity, adapter, view, position);
    }
}
