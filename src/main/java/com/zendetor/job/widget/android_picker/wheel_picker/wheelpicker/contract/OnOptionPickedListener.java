/*
 * Receives the picked position and the item at it; the item is null when the list is empty.
 */
package com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract;

public interface OnOptionPickedListener {

    void onOptionPicked(int position, Object item);
}
