/*
 * Sends clicks from the basic-info form to one of five static handlers on InputBasicInfoActivity,
 * chosen by the mode fixed at construction.
 */
package com.zendetor.job.ui.my.person.guide_register;

import android.view.View;

// View.OnClickListener method references, selected by mode.
public final class InputBasicInfoClickListener implements View.OnClickListener {
    public final int mode;
    public final InputBasicInfoActivity activity;

    public InputBasicInfoClickListener(InputBasicInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0 to 3 map to avatar, name, gender and birthday; any other value, such as 4 or -1,
        // falls through to the education handler, so an out-of-range mode is never rejected.
        switch (mode) {
            case 0:
                InputBasicInfoActivity.onAvatarClick(activity, v);
                return;
            case 1:
                InputBasicInfoActivity.onNameClick(activity, v);
                return;
            case 2:
                InputBasicInfoActivity.onGenderClick(activity, v);
                return;
            case 3:
                InputBasicInfoActivity.onBirthdayClick(activity, v);
                return;
            default:
                InputBasicInfoActivity.onEduClick(activity, v);
        }
    }
}
