/*
 * Sends clicks from the job-posting screen to the static handlers on
 * CompanyPositionReleaseActivity. Each instance holds a fixed index and the target activity.
 */
package com.zendetor.job.ui.company.position.release;

import android.view.View;

/**
 * One instance is made per clickable view, and its index decides which handler the click reaches.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int index;
    public final CompanyPositionReleaseActivity activity;

    public PositionClickListener(CompanyPositionReleaseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indexes 0 to 19 map one-to-one onto the handlers below, and any other index, such as 20
        // or -1, falls to the default, which saves. Renumbering a case changes which view triggers
        // which action, so the indexes chosen where listeners are attached must change with it.
        switch (this.index) {
            case 0:
                CompanyPositionReleaseActivity.onBackClick(this.activity, view);
                return;
            case 1:
                CompanyPositionReleaseActivity.onTitleClick(this.activity, view);
                return;
            case 2:
                CompanyPositionReleaseActivity.onCategoryClick(this.activity, view);
                return;
            case 3:
                CompanyPositionReleaseActivity.onWorkTypeClick(this.activity, view);
                return;
            case 4:
                CompanyPositionReleaseActivity.onSalaryClick(this.activity, view);
                return;
            case 5:
                CompanyPositionReleaseActivity.onPartTimeSalaryClick(this.activity, view);
                return;
            case 6:
                CompanyPositionReleaseActivity.onAreaClick(this.activity, view);
                return;
            case 7:
                CompanyPositionReleaseActivity.onAddressClick(this.activity, view);
                return;
            case 8:
                CompanyPositionReleaseActivity.onWorkYearsClick(this.activity, view);
                return;
            case 9:
                CompanyPositionReleaseActivity.onEduClick(this.activity, view);
                return;
            case 10:
                CompanyPositionReleaseActivity.onPeoplesClick(this.activity, view);
                return;
            case 11:
                CompanyPositionReleaseActivity.onWelfareClick(this.activity, view);
                return;
            case 12:
                CompanyPositionReleaseActivity.onContentClick(this.activity, view);
                return;
            case 13:
                CompanyPositionReleaseActivity.onContactNameClick(this.activity, view);
                return;
            case 14:
                CompanyPositionReleaseActivity.onContactClick(this.activity, view);
                return;
            case 15:
                CompanyPositionReleaseActivity.onExpiredClick(this.activity, view);
                return;
            case 16:
                CompanyPositionReleaseActivity.onPrivacyNumberClick(this.activity, view);
                return;
            case 17:
                CompanyPositionReleaseActivity.onApplyBeforeContactClick(this.activity, view);
                return;
            case 18:
                CompanyPositionReleaseActivity.onUrgentClick(this.activity, view);
                return;
            case 19:
                CompanyPositionReleaseActivity.onReleaseClick(this.activity, view);
                return;
            default:
                // The default branch catches every index not listed, so an unintended index saves
                // rather than failing.
                CompanyPositionReleaseActivity.onSaveClick(this.activity, view);
                return;
        }
    }
}
