/*
 * Delivers observed updates for the basic-info screen to static handlers on
 * InputBasicInfoActivity, with one handler per instance chosen by mode.
 */
package com.zendetor.job.ui.my.person.guide_register;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.event.PersonalRegisterSuccessEndProcessEvent;

// Observer method references, selected by mode.
public final class InputBasicInfoObserver implements Observer {
    public final int mode;
    public final InputBasicInfoActivity activity;

    public InputBasicInfoObserver(InputBasicInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // Modes 0 to 2 expect a Resource, while the default branch casts to
        // PersonalRegisterSuccessEndProcessEvent, so an instance given the wrong mode for its
        // source throws ClassCastException on its first update.
        switch (mode) {
            case 0:
                InputBasicInfoActivity.onResumeLoaded(activity, (Resource) value);
                return;
            case 1:
                InputBasicInfoActivity.onResumeChanged(activity, (Resource) value);
                return;
            case 2:
                InputBasicInfoActivity.onAvatarUploaded(activity, (Resource) value);
                return;
            default:
                InputBasicInfoActivity.onRegisterSuccess(activity, (PersonalRegisterSuccessEndProcessEvent) value);
        }
    }
}
