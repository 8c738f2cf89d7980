/*
 * Dispatches Resource updates on the resume page to MyResumeActivity for the initial load, a
 * refresh and an experience deletion.
 */
package com.zendetor.job.ui.my.person.myresume;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;

// Observer method references, selected by mode.
public final class MyResumeObserver implements Observer {
    public final int mode;
    public final MyResumeActivity activity;

    public MyResumeObserver(MyResumeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // Mode 0 is the load, 1 the refresh, and every other value the deletion result; each
        // branch casts the value to Resource.
        switch (mode) {
            case 0:
                MyResumeActivity.onResumeLoaded(activity, (Resource) value);
                return;
            case 1:
                MyResumeActivity.onRefreshResult(activity, (Resource) value);
                return;
            default:
                MyResumeActivity.onDeleteExpResult(activity, (Resource) value);
        }
    }
}
