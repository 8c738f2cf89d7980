/*
 * Routes observed values on the work-experience screen to WorkExperienceActivity. These are the
 * registration-complete event, the loaded resume work data, and the results of adding and of
 * changing an experience entry.
 */
package com.zendetor.job.ui.my.person.guide_register;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.event.PersonalRegisterSuccessEndProcessEvent;

// Observer method references, selected by mode.
public final class WorkExperienceObserver implements Observer {
    public final int mode;
    public final WorkExperienceActivity activity;

    public WorkExperienceObserver(WorkExperienceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // Mode 0 casts to the event type while the others cast to Resource, so the mode must match
        // the source it observes or onChanged throws ClassCastException. Values of 3 and above,
        // and negative values, all reach the change handler.
        switch (mode) {
            case 0:
                WorkExperienceActivity.onRegisterSuccess(activity, (PersonalRegisterSuccessEndProcessEvent) value);
                return;
            case 1:
                WorkExperienceActivity.populateResumeWork(activity, (Resource) value);
                return;
            case 2:
                WorkExperienceActivity.addResumeExpResult(activity, (Resource) value);
                return;
            default:
                WorkExperienceActivity.changeResumeExpResult(activity, (Resource) value);
        }
    }
}
