/*
 * Callback with a single cancel notification.
 */
package com.zendetor.job.utils;

public interface OnCancelListener {
    void onCancel();
}
