package com.zendetor.job.ui.my.person.guide_register;

import android.view.View;

public final /* synthetic */ class FindWorkTypeClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ FindWorkTypeActivity activity;

    public /* synthetic */ FindWorkTypeClickListener(FindWorkTypeActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FindWorkTypeActivity.onSaveClick(this.activity, view);
                return;
            case 1:
                FindWorkTypeActivity.onNextClick(this.activity, view);
                return;
            case 2:
                FindWorkTypeActivity.onBackClick(this.activity, view);
                return;
            default:
                FindWorkTypeActivity.onSkipClick(this.activity, view);
                return;
        }
    }
}
