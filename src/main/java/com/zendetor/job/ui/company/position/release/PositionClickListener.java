package com.zendetor.job.ui.company.position.release;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final int index;
    public final CompanyPositionReleaseActivity activity;

    public PositionClickListener(CompanyPositionReleaseActivity companyPositionReleaseActivity, int i) {
        this.index = i;
        this.activity = companyPositionReleaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                CompanyPositionReleaseActivity.onViewClick0(this.activity, view);
                return;
            case 1:
                CompanyPositionReleaseActivity.onViewClick1(this.activity, view);
                return;
            case 2:
                CompanyPositionReleaseActivity.onViewClick2(this.activity, view);
                return;
            case 3:
                CompanyPositionReleaseActivity.onViewClick3(this.activity, view);
                return;
            case 4:
                CompanyPositionReleaseActivity.onViewClick4(this.activity, view);
                return;
            case 5:
                CompanyPositionReleaseActivity.onViewClick5(this.activity, view);
                return;
            case 6:
                CompanyPositionReleaseActivity.onViewClick6(this.activity, view);
                return;
            case 7:
                CompanyPositionReleaseActivity.onViewClick7(this.activity, view);
                return;
            case 8:
                CompanyPositionReleaseActivity.onViewClick8(this.activity, view);
                return;
            case 9:
                CompanyPositionReleaseActivity.onViewClick9(this.activity, view);
                return;
            case 10:
                CompanyPositionReleaseActivity.onViewClick10(this.activity, view);
                return;
            case 11:
                CompanyPositionReleaseActivity.onViewClick11(this.activity, view);
                return;
            case 12:
                CompanyPositionReleaseActivity.onViewClick12(this.activity, view);
                return;
            case 13:
                CompanyPositionReleaseActivity.onViewClick13(this.activity, view);
                return;
            case 14:
                CompanyPositionReleaseActivity.onViewClick14(this.activity, view);
                return;
            case 15:
                CompanyPositionReleaseActivity.onViewClick15(this.activity, view);
                return;
            case 16:
                CompanyPositionReleaseActivity.onViewClick16(this.activity, view);
                return;
            case 17:
                CompanyPositionReleaseActivity.onViewClick17(this.activity, view);
                return;
            case 18:
                CompanyPositionReleaseActivity.onViewClick18(this.activity, view);
                return;
            case 19:
                CompanyPositionReleaseActivity.onViewClick19(this.activity, view);
                return;
            default:
                CompanyPositionReleaseActivity.onViewClick20(this.activity, view);
                return;
        }
    }
}
