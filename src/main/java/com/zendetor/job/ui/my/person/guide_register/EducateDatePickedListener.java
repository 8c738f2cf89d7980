package com.zendetor.job.ui.my.person.guide_register;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnDatePickedListener;

public final /* synthetic */ class EducateDatePickedListener implements OnDatePickedListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ EducateExperiencedActivity activity;

    public /* synthetic */ EducateDatePickedListener(EducateExperiencedActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnDatePickedListener
    public final void onDatePicked(int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                EducateExperiencedActivity.applyJoinDatePicked(this.activity, i, i2, i3);
                return;
            default:
                EducateExperiencedActivity.applyExitDatePicked(this.activity, i, i2, i3);
                return;
        }
    }
}
