/*
 * Turns a date-picker callback into a call on one of two EducateExperiencedActivity handlers,
 * chosen by the kind fixed at construction, and passes the year, month and day through unchanged.
 */
package com.zendetor.job.ui.my.person.guide_register;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnDatePickedListener;

public final class EducateDatePickedListener implements OnDatePickedListener {
    public final int kind;
    public final EducateExperiencedActivity activity;

    public EducateDatePickedListener(EducateExperiencedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnDatePickedListener
    public final void onDatePicked(int year, int month, int day) {
        // Kind 0 goes to applyJoinDatePicked; any other value, not only 1, goes to
        // applyExitDatePicked.
        switch (this.kind) {
            case 0:
                EducateExperiencedActivity.applyJoinDatePicked(this.activity, year, month, day);
                return;
            default:
                EducateExperiencedActivity.applyExitDatePicked(this.activity, year, month, day);
                return;
        }
    }
}
