/*
 * Dialog callback with a single confirm action.
 */
package com.zendetor.job.utils;

public interface OnDialogListener {
    void onConfirm();
}
