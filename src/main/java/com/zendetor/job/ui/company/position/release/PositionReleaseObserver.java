/*
 * Passes LiveData updates to the static change handlers on CompanyPositionReleaseActivity. The
 * fixed index picks the handler and decides what type the value is cast to.
 */
package com.zendetor.job.ui.company.position.release;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.BottomChooseReleaseEvent;

/**
 * Raw Observer: the value arrives as Object and is cast inside onChanged, so each index must be
 * observed on data of the matching type.
 */
public final class PositionReleaseObserver implements Observer {
    public final int index;
    public final CompanyPositionReleaseActivity activity;

    public PositionReleaseObserver(CompanyPositionReleaseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Index 1 expects a BottomChooseReleaseEvent, and every other index expects a Resource. A
        // value of the wrong type throws ClassCastException. Indexes 10 and above all go to
        // onResourceChanged10.
        switch (this.index) {
            case 0:
                CompanyPositionReleaseActivity.onDictChanged(this.activity, (Resource) obj);
                return;
            case 1:
                CompanyPositionReleaseActivity.onBottomChooseReleaseEvent(this.activity, (BottomChooseReleaseEvent) obj);
                return;
            case 2:
                CompanyPositionReleaseActivity.onConfigChanged(this.activity, (Resource) obj);
                return;
            case 3:
                CompanyPositionReleaseActivity.onJobInfoChanged(this.activity, (Resource) obj);
                return;
            case 4:
                CompanyPositionReleaseActivity.onReleaseJobChanged(this.activity, (Resource) obj);
                return;
            case 5:
                CompanyPositionReleaseActivity.onEditJobChanged(this.activity, (Resource) obj);
                return;
            case 6:
                CompanyPositionReleaseActivity.onMyCompanyChanged(this.activity, (Resource) obj);
                return;
            case 7:
                CompanyPositionReleaseActivity.onUserInfoChanged(this.activity, (Resource) obj);
                return;
            case 8:
                CompanyPositionReleaseActivity.onResourceChanged8(this.activity, (Resource) obj);
                return;
            case 9:
                CompanyPositionReleaseActivity.onResourceChanged9(this.activity, (Resource) obj);
                return;
            default:
                CompanyPositionReleaseActivity.onResourceChanged10(this.activity, (Resource) obj);
                return;
        }
    }
}
