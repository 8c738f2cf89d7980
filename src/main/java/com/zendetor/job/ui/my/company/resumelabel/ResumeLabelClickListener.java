/*
 * Handles clicks for the label settings screen, with index choosing the action: 0 closes the
 * activity, and any other value opens an empty popup for a new label. The activity passes 0 for
 * the back arrow and 1 for the add button.
 */
package com.zendetor.job.ui.my.company.resumelabel;

import android.view.View;

public final class ResumeLabelClickListener implements View.OnClickListener {
    public final int index;
    public final ResumeLabelSettingActivity activity;

    public ResumeLabelClickListener(ResumeLabelSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ResumeLabelSettingActivity.closeActivity(this.activity, view);
                return;
            default:
                ResumeLabelSettingActivity.showEditPopup(this.activity, view);
                return;
        }
    }
}
