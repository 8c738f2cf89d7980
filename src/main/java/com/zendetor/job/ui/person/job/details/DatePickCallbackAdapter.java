/*
 * Forwards a picked date, with the stored callback, to one of three PerfectResumeInfoEditUtils
 * handlers. The handler is chosen by the pick type fixed at construction: 0 goes to onDatePicked,
 * 1 to onPlainDatePicked, and anything else to onDateEndPicked.
 */
package com.zendetor.job.ui.person.job.details;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnDatePickedListener;

public final class DatePickCallbackAdapter implements OnDatePickedListener {
    public final int pickType;
    public final PerfectResumeInfoEditUtils.DatePickSelectCallBack callBack;

    public DatePickCallbackAdapter(PerfectResumeInfoEditUtils.DatePickSelectCallBack datePickSelectCallBack, int pickType) {
        this.pickType = pickType;
        this.callBack = datePickSelectCallBack;
    }

    @Override
    public final void onDatePicked(int year, int month, int day) {
        switch (this.pickType) {
            case 0:
                PerfectResumeInfoEditUtils.onDatePicked(this.callBack, year, month, day);
                return;
            case 1:
                PerfectResumeInfoEditUtils.onPlainDatePicked(this.callBack, year, month, day);
                return;
            // No value is rejected, so any pick type other than 0 or 1, negatives included, lands
            // on the end-date handler.
            default:
                PerfectResumeInfoEditUtils.onDateEndPicked(this.callBack, year, month, day);
                return;
        }
    }
}
