package com.zendetor.job.ui.my.person.shield;

import android.view.View;

public final class ShieldCompanyClickListener implements View.OnClickListener {
    // Selects which activity callback this listener forwards to
    public final int type;
    public final ShieldCompanySearchActivity activity;

    public ShieldCompanyClickListener(ShieldCompanySearchActivity shieldCompanySearchActivity, int i) {
        this.type = i;
        this.activity = shieldCompanySearchActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ShieldCompanySearchActivity.onBackClick(this.activity, view);
                return;
            default:
                ShieldCompanySearchActivity.onClearKeyword(this.activity, view);
                return;
        }
    }
}
