/*
 * Callback with two no-argument actions: open the label page and save labels.
 */
package com.zendetor.job.widget.popup;

public interface OnResumeLabelsListener {
    void onSkipLabelPage();

    void onSaveResumeLabels();
}
