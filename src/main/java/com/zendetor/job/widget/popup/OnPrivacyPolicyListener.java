/*
 * Callback for opening a page by title and url, plus cancel and confirm buttons.
 */
package com.zendetor.job.widget.popup;

public interface OnPrivacyPolicyListener {

    void onSkipPage(String title, String url);

    void onBtnCancel();

    void onBtnConfirm();
}
