package com.zendetor.job.ui.person.job.details;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnDatePickedListener;

public final class DatePickCallbackAdapter implements OnDatePickedListener {
    public final int pickType;
    public final PerfectResumeInfoEditUtils.DatePickSelectCallBack callBack;

    public DatePickCallbackAdapter(PerfectResumeInfoEditUtils.DatePickSelectCallBack datePickSelectCallBack, int i) {
        this.pickType = i;
        this.callBack = datePickSelectCallBack;
    }

    @Override
    public final void onDatePicked(int i, int i2, int i3) {
        switch (this.pickType) {
            case 0:
                PerfectResumeInfoEditUtils.onDatePicked(this.callBack, i, i2, i3);
                return;
            case 1:
                PerfectResumeInfoEditUtils.onPlainDatePicked(this.callBack, i, i2, i3);
                return;
            default:
                PerfectResumeInfoEditUtils.onDateEndPicked(this.callBack, i, i2, i3);
                return;
        }
    }
}
