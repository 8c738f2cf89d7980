/*
 * Adds nothing to DateWheelLayout beyond a constructor, so range, formatting and selection behave
 * exactly as in the base wheels.
 */
package com.zendetor.job.widget.date;

import android.content.Context;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.widget.DateWheelLayout;

/**
 * 结束日期的滚轮：最后一年由 DateFormatter 显示为“至今”
 */
public class DateEndWheelLayout extends DateWheelLayout {

    public DateEndWheelLayout(Context context) {
        super(context);
    }
}
