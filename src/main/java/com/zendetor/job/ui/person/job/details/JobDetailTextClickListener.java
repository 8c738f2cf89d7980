package com.zendetor.job.ui.person.job.details;

import android.view.View;

public final class JobDetailTextClickListener implements View.OnClickListener {
    public final int type;
    public final String text;
    public final JobDetailActivity activity;

    public JobDetailTextClickListener(String str, JobDetailActivity jobDetailActivity, int type) {
        this.type = type;
        this.text = str;
        this.activity = jobDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        JobDetailActivity jobDetailActivity = this.activity;
        String str = this.text;
        switch (type) {
            case 0:
                JobDetailActivity.onInitCallbackClick56(str, jobDetailActivity, view);
                return;
            default:
                JobDetailActivity.onLinkDispatchClick(str, jobDetailActivity, view);
                return;
        }
    }
}
