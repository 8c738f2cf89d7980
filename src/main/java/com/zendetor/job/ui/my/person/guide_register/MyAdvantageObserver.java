/*
 * Feeds Resource updates for the advantage screen into MyAdvantageActivity: mode 0 goes to the
 * load handler and any other value to the save handler.
 */
package com.zendetor.job.ui.my.person.guide_register;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;

// Observer method references, selected by mode.
public final class MyAdvantageObserver implements Observer {
    public final int mode;
    public final MyAdvantageActivity activity;

    public MyAdvantageObserver(MyAdvantageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // Both branches cast to Resource, so a non-Resource value throws ClassCastException before
        // any handler runs.
        switch (mode) {
            case 0:
                MyAdvantageActivity.onAdvantageLoaded(activity, (Resource) value);
                return;
            default:
                MyAdvantageActivity.onAdvantageSaved(activity, (Resource) value);
        }
    }
}
