/*
 * Lets one Observer class feed each of WelcomeActivity's LiveData streams to the matching handler,
 * chosen by the type given at construction.
 */
package com.zendetor.job.ui.welcome;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;

public final class WelcomeObserver implements Observer {
    public final int type;
    public final WelcomeActivity activity;

    public WelcomeObserver(WelcomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                activity.handleJobListPage((Resource) obj);
                return;
            case 1:
                activity.handleCompanyListPage((Resource) obj);
                return;
            case 2:
                activity.handleResumeListPage((Resource) obj);
                return;
            default:
                activity.handleConfigResource((Resource) obj);
                return;
        }
    }
}
