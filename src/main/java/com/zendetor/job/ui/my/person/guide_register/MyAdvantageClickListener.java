/*
 * Routes clicks on the advantage screen's skip, save and back controls to static handlers on
 * MyAdvantageActivity, passing the clicked view along.
 */
package com.zendetor.job.ui.my.person.guide_register;

import android.view.View;

// View.OnClickListener method references, selected by mode.
public final class MyAdvantageClickListener implements View.OnClickListener {
    public final int mode;
    public final MyAdvantageActivity activity;

    public MyAdvantageClickListener(MyAdvantageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                MyAdvantageActivity.onSkipClick(activity, v);
                return;
            case 1:
                MyAdvantageActivity.onSaveClick(activity, v);
                return;
            // Any mode other than 0 or 1 lands here, so back is the fallback for unexpected
            // values.
            default:
                MyAdvantageActivity.onBackClick(activity, v);
        }
    }
}
