/*
 * Passes the two callbacks of the privacy rejection prompt back to WelcomeActivity: onCancel loads
 * the config without consent, and onConfirm reopens the privacy agreement dialog.
 */
package com.zendetor.job.ui.welcome;

import com.zendetor.job.utils.OnCancelListener;
import com.zendetor.job.utils.OnDialogListener;

public final class PrivacyDialogListener implements OnDialogListener, OnCancelListener {

    public final WelcomeActivity activity;

    public PrivacyDialogListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.getConfigAfterReject();
    }

    @Override
    public void onConfirm() {
        activity.showAgreePrivacy();
    }

}
