package com.zendetor.job.ui.my.person.guide_register;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.event.PersonalRegisterSuccessEndProcessEvent;

public final /* synthetic */ class EducateExperiencedObserver implements Observer {
    public final /* synthetic */ int kind;
    public final /* synthetic */ EducateExperiencedActivity activity;

    public /* synthetic */ EducateExperiencedObserver(EducateExperiencedActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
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
