/*
 * Routes Resource updates on the add-experience screen to ResumeAddExpActivity for loading an
 * existing entry, saving and deleting.
 */
package com.zendetor.job.ui.my.person.myresume.addexp;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;

// Observer method references, selected by mode.
public final class ResumeAddExpObserver implements Observer {
    public final int mode;
    public final ResumeAddExpActivity activity;

    public ResumeAddExpObserver(ResumeAddExpActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // Mode 0 loads, 1 saves, and anything else is handled as a delete result; all branches
        // cast the value to Resource.
        switch (mode) {
            case 0:
                ResumeAddExpActivity.onExpLoaded(activity, (Resource) value);
                return;
            case 1:
                ResumeAddExpActivity.onSaveResult(activity, (Resource) value);
                return;
            default:
                ResumeAddExpActivity.onDeleteResult(activity, (Resource) value);
        }
    }
}
