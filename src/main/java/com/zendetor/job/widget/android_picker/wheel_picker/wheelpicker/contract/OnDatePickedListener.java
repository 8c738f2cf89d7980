/*
 * Receives the year, month (1 to 12) and day chosen in DatePicker or DateEndPicker.
 */
package com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract;

public interface OnDatePickedListener {

    void onDatePicked(int year, int month, int day);
}
