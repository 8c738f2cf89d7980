/*
 * The same bottom dialog as DatePicker, but with a DateEndWheelLayout as its body. Confirming
 * reports the selected year, 1-based month and day to the listener, and does nothing more if none
 * is set.
 */
package com.zendetor.job.widget.date;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zendetor.job.widget.android_picker.wheel_picker.dialog.ModalDialog;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnDatePickedListener;

/**
 * 结束日期选择器
 */
public class DateEndPicker extends ModalDialog {
    private final DateEndWheelLayout wheelLayout;
    private OnDatePickedListener onDatePickedListener;

    public DateEndPicker(@NonNull Activity activity) {
        super(activity);
        wheelLayout = new DateEndWheelLayout(activity);
        setBodyView(wheelLayout);
    }

    /**
     * Range, mode and formatter are set on this layout.
     */
    public DateEndWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    @Override
    protected void onOk() {
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(wheelLayout.getSelectedYear(), wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
        }
    }
}
