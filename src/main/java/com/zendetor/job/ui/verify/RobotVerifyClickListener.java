/*
 * Sends a click from a RobotVerifyActivity view to one of two static handlers, chosen by the type
 * fixed at construction: 0 goes to onPrimaryClick and any other value goes to onSecondaryClick.
 */
package com.zendetor.job.ui.verify;

import android.view.View;

public final class RobotVerifyClickListener implements View.OnClickListener {

    public final int type;
    public final RobotVerifyActivity activity;

    public RobotVerifyClickListener(RobotVerifyActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                RobotVerifyActivity.onPrimaryClick(activity, view);
                break;
            default:
                RobotVerifyActivity.onSecondaryClick(activity, view);
                break;
        }
    }
}
