/*
 * A ModalDialog with a single WheelView. setData fills the wheel, and confirming reports the
 * current position and item to the listener.
 */
package com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.zendetor.job.widget.android_picker.wheel_picker.dialog.ModalDialog;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelview.widget.WheelView;

import java.util.List;

/**
 * 单项选择器
 */
public class OptionPicker extends ModalDialog {
    private final WheelView wheelView;
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(@NonNull Activity activity) {
        super(activity);
        wheelView = new WheelView(activity);
        setBodyView(wheelView);
    }

    public void setData(List<?> data) {
        wheelView.setData(data);
    }

    /**
     * Same effect as setSelectedIndex. Positions index the list given to setData, so call setData
     * first; negative values become 0.
     */
    public void setDefaultPosition(int position) {
        wheelView.setCurrentPosition(position);
    }

    public void setSelectedIndex(int index) {
        wheelView.setCurrentPosition(index);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener onOptionPickedListener) {
        this.onOptionPickedListener = onOptionPickedListener;
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    @Override
    protected void onOk() {
        if (onOptionPickedListener != null) {
            // The item is null when the data list is empty, since WheelView then returns null.
            onOptionPickedListener.onOptionPicked(wheelView.getCurrentPosition(), wheelView.getCurrentItem());
        }
    }
}
