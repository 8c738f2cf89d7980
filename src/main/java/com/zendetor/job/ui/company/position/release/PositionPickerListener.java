package com.zendetor.job.ui.company.position.release;

import com.zendetor.job.utils.OnSelectPickedListener;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;

public final class PositionPickerListener implements OnOptionPickedListener, OnSelectPickedListener {
    public final int index;
    public final CompanyPositionReleaseActivity activity;

    public PositionPickerListener(CompanyPositionReleaseActivity companyPositionReleaseActivity, int i) {
        this.index = i;
        this.activity = companyPositionReleaseActivity;
    }

    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener
    public void onOptionPicked(int i, Object obj) {
        switch (this.index) {
            case 0:
                CompanyPositionReleaseActivity.onWorkTypePicked(this.activity, i, obj);
                return;
            case 1:
                CompanyPositionReleaseActivity.onWorkYearsPicked(this.activity, i, obj);
                return;
            case 2:
            default:
                CompanyPositionReleaseActivity.onEduPicked(this.activity, i, obj);
                return;
            case 3:
                CompanyPositionReleaseActivity.onPeoplesPicked(this.activity, i, obj);
                return;
        }
    }

    @Override // com.zendetor.job.utils.OnSelectPickedListener
    public void onSelectPicked(int i) {
        CompanyPositionReleaseActivity.onExpiredPicked(this.activity, i);
    }
}
