/*
 * Routes LiveData updates for the basic personal info screen to static handlers on
 * BasicPersonInfoActivity, with one instance per observed stream. The activity builds each
 * observer with a type number. onChanged casts the emitted value to Resource and passes it on
 * together with the activity.
 */
package com.zendetor.job.ui.my.person.myresume.basic;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;

// The type chosen at construction decides which activity handler receives the resource.
public final class BasicPersonInfoObserver implements Observer {
    public final int type;
    public final BasicPersonInfoActivity activity;

    public BasicPersonInfoObserver(BasicPersonInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Types 0 to 6 pick specific handlers, and any other type, such as 7 or -1, goes to
        // handleSaveResult. Because of the casts, the observed stream must emit Resource values or
        // null, otherwise a ClassCastException is thrown here.
        switch (this.type) {
            case 0:
                BasicPersonInfoActivity.handleUserInfoLoaded(this.activity, (Resource) obj);
                return;
            case 1:
                BasicPersonInfoActivity.handleDictLoaded(this.activity, (Resource) obj);
                return;
            case 2:
                BasicPersonInfoActivity.handleCustomFieldList(this.activity, (Resource) obj);
                return;
            case 3:
                BasicPersonInfoActivity.submitResumeRequest(this.activity, (Resource) obj);
                return;
            case 4:
                BasicPersonInfoActivity.handleResumeLoaded(this.activity, (Resource) obj);
                return;
            case 5:
                BasicPersonInfoActivity.handleResumeJobExpect(this.activity, (Resource) obj);
                return;
            case 6:
                BasicPersonInfoActivity.handleExpSaved(this.activity, (Resource) obj);
                return;
            default:
                BasicPersonInfoActivity.handleSaveResult(this.activity, (Resource) obj);
                return;
        }
    }
}
