/*
 * Routes observed values to one of three static FindWorkTypeActivity handlers. The kind given at
 * construction decides which handler runs and how the value is cast.
 */
package com.zendetor.job.ui.my.person.guide_register;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.event.PersonalRegisterSuccessEndProcessEvent;

public final class FindWorkTypeObserver implements Observer {
    public final int kind;
    public final FindWorkTypeActivity activity;

    public FindWorkTypeObserver(FindWorkTypeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Kinds 0 and 1 cast the value to Resource for handleWorkTypeLoaded and handleSaveResult.
        // Any other kind casts it to the registration-success event, so a value of the wrong type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                FindWorkTypeActivity.handleWorkTypeLoaded(this.activity, (Resource) obj);
                return;
            case 1:
                FindWorkTypeActivity.handleSaveResult(this.activity, (Resource) obj);
                return;
            default:
                FindWorkTypeActivity.onRegisterSuccess(this.activity, (PersonalRegisterSuccessEndProcessEvent) obj);
                return;
        }
    }
}
