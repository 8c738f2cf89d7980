/*
 * Lets one listener class serve every button on the resume page. Each instance keeps a mode and,
 * on click, calls the matching static handler on MyResumeActivity with the clicked view.
 */
package com.zendetor.job.ui.my.person.myresume;

import android.view.View;

// View.OnClickListener method references, selected by mode.
public final class MyResumeClickListener implements View.OnClickListener {
    public final int mode;
    public final MyResumeActivity activity;

    public MyResumeClickListener(MyResumeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0 to 6 are back, preview, basic info, job intention, advantage, add work
        // experience and add education experience. The default covers 7 and any other value by
        // adding a project experience, so a wrong mode opens that flow rather than failing.
        switch (mode) {
            case 0:
                MyResumeActivity.onBackClick(activity, v);
                return;
            case 1:
                MyResumeActivity.onPreviewClick(activity, v);
                return;
            case 2:
                MyResumeActivity.onBasicInfoClick(activity, v);
                return;
            case 3:
                MyResumeActivity.onJobIntentionClick(activity, v);
                return;
            case 4:
                MyResumeActivity.onAdvantageClick(activity, v);
                return;
            case 5:
                MyResumeActivity.onAddWorkExpClick(activity, v);
                return;
            case 6:
                MyResumeActivity.onAddEduExpClick(activity, v);
                return;
            default:
                MyResumeActivity.onAddProjectExpClick(activity, v);
        }
    }
}
