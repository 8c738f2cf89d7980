/*
 * Passes a date picked on the work-experience screen to WorkExperienceActivity as either the start
 * date or the end date.
 */
package com.zendetor.job.ui.my.person.guide_register;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnDatePickedListener;

// OnDatePickedListener method references, selected by mode.
public final class WorkExperienceDateListener implements OnDatePickedListener {
    public final int mode;
    public final WorkExperienceActivity activity;

    public WorkExperienceDateListener(WorkExperienceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDatePicked(int year, int month, int day) {
        // Mode 0 means start date and every other value means end date. The year, month and day go
        // through unchanged, and no check that the start comes before the end is made here.
        switch (mode) {
            case 0:
                WorkExperienceActivity.applyStartDatePicked(activity, year, month, day);
                return;
            default:
                WorkExperienceActivity.applyEndDatePicked(activity, year, month, day);
        }
    }
}
