/*
 * Routes values from LiveData or the event bus to one of four static EducateExperiencedActivity
 * handlers. The kind fixed at construction decides both which handler runs and what type the
 * incoming value is cast to.
 */
package com.zendetor.job.ui.my.person.guide_register;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.event.PersonalRegisterSuccessEndProcessEvent;

public final class EducateExperiencedObserver implements Observer {
    public final int kind;
    public final EducateExperiencedActivity activity;

    public EducateExperiencedObserver(EducateExperiencedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Kinds 0 to 2 each have their own handler, and any other kind falls through to
        // changeResumeExpResult. Kind 0 expects the registration-success event and the rest expect
        // a Resource; a value of another type makes the cast throw ClassCastException.
        switch (this.kind) {
            case 0:
                EducateExperiencedActivity.onRegisterSuccess(this.activity, (PersonalRegisterSuccessEndProcessEvent) obj);
                return;
            case 1:
                EducateExperiencedActivity.populateResumeEducation(this.activity, (Resource) obj);
                return;
            case 2:
                EducateExperiencedActivity.addResumeExpResult(this.activity, (Resource) obj);
                return;
            default:
                EducateExperiencedActivity.changeResumeExpResult(this.activity, (Resource) obj);
                return;
        }
    }
}
