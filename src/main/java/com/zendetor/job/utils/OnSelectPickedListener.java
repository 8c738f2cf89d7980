/*
 * A single-method callback that reports a picked position as an int.
 */
package com.zendetor.job.utils;

public interface OnSelectPickedListener {
    void onSelectPicked(int position);
}
