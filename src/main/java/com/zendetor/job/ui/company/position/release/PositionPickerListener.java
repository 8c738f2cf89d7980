/*
 * Sends wheel-picker and select-picker results from the job-posting screen to
 * CompanyPositionReleaseActivity.
 */
package com.zendetor.job.ui.company.position.release;

import com.zendetor.job.utils.OnSelectPickedListener;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;

public final class PositionPickerListener implements OnOptionPickedListener, OnSelectPickedListener {
    public final int index;
    public final CompanyPositionReleaseActivity activity;

    public PositionPickerListener(CompanyPositionReleaseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener
    public void onOptionPicked(int position, Object item) {
        // Index 0 is work type, 1 is work years and 3 is headcount; index 2 and any other value go
        // to education.
        switch (this.index) {
            case 0:
                CompanyPositionReleaseActivity.onWorkTypePicked(this.activity, position, item);
                return;
            case 1:
                CompanyPositionReleaseActivity.onWorkYearsPicked(this.activity, position, item);
                return;
            case 2:
            default:
                CompanyPositionReleaseActivity.onEduPicked(this.activity, position, item);
                return;
            case 3:
                CompanyPositionReleaseActivity.onPeoplesPicked(this.activity, position, item);
                return;
        }
    }

    @Override // com.zendetor.job.utils.OnSelectPickedListener
    public void onSelectPicked(int position) {
        // Ignores index: every select-picker result is treated as a choice of expiry.
        CompanyPositionReleaseActivity.onExpiredPicked(this.activity, position);
    }
}
