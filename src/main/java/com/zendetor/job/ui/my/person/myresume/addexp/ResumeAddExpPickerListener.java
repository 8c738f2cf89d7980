/*
 * Connects the date and option wheel pickers on the add-experience screen to ResumeAddExpActivity.
 * It carries an index that is passed to every handler alongside the picked values.
 */
package com.zendetor.job.ui.my.person.myresume.addexp;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnDatePickedListener;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;

public final class ResumeAddExpPickerListener implements OnOptionPickedListener, OnDatePickedListener {
    public final int mode;
    public final ResumeAddExpActivity activity;
    /**
     * Passed unchanged as the second argument to each handler; this class never reads or
     * bounds-checks it.
     */
    public final int index;

    public ResumeAddExpPickerListener(ResumeAddExpActivity activity, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        // Mode 1 sets a start date and 2 an end date, while 0 and every other value go to the
        // general date handler.
        switch (mode) {
            case 1:
                ResumeAddExpActivity.onStartDatePicked(activity, index, year, month, day);
                break;
            case 2:
                ResumeAddExpActivity.onEndDatePicked(activity, index, year, month, day);
                break;
            default:
                ResumeAddExpActivity.onDateSelected(activity, index, year, month, day);
                break;
        }
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // Option picks ignore mode, so one instance can serve both an option picker and a date
        // picker for the same index.
        ResumeAddExpActivity.onOptionSelected(activity, index, position, item);
    }
}
