/*
 * Dialog callback with separate cancel and confirm actions.
 */
package com.zendetor.job.utils;

public interface OnDialog105Listener {
    void onCancel();

    void onConfirm();
}
