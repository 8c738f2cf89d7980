/*
 * A NumberPicker that keeps a list of items alongside their texts, so a position maps back to its
 * item object. Texts come from TextProvider when an item implements it, and from String.valueOf
 * otherwise.
 */
package com.zendetor.job.widget.android_picker.wheel_picker.wheelview.widget;

import android.content.Context;
import android.widget.NumberPicker;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮
 */
public class WheelView extends NumberPicker {
    private List<?> data = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        // Keeps focus from reaching the picker's inner text field.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<?> data) {
        String[] texts = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            texts[i] = item instanceof TextProvider ? ((TextProvider) item).provideText() : String.valueOf(item);
        }
        setData(data, texts);
    }

    public void setData(List<?> data, String[] texts) {
        this.data = data;
        // Old texts are cleared before the range changes, so the range is never checked against a
        // shorter array.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, texts.length - 1));
        // An empty list still gets one blank entry, since the range is 0 to 0; getCurrentItem then
        // returns null.
        setDisplayedValues(texts.length == 0 ? new String[]{""} : texts);
        // With no wrap, the first and last items don't join and out-of-range values are clamped to
        // the ends.
        setWrapSelectorWheel(false);
    }

    public void setCurrentPosition(int position) {
        // Negative positions become 0.
        setValue(Math.max(0, position));
    }

    public int getCurrentPosition() {
        return getValue();
    }

    public Object getCurrentItem() {
        return data.isEmpty() ? null : data.get(getValue());
    }

    public void setSelectedTextColor(int color) {
        setTextColor(color);
    }
}
