package com.zendetor.job.ui.person.job.details;

import X0.l_2;

import android.view.View;

public final class JobDetailSelectListener implements c1.d_2, B2.c_2 {
    public final JobDetailActivity activity;

    public JobDetailSelectListener(JobDetailActivity jobDetailActivity) {
        this.activity = jobDetailActivity;
    }

    @Override
    public final void onConfirm() {
        JobDetailActivity$initCallback$4$1.onConfirmed(this.activity);
    }

    @Override
    public final void onItemClick(l_2 adapter, View view, int position) {
        JobDetailActivity.onInterestItemClick(this.activity, adapter, view, position);
    }
}
