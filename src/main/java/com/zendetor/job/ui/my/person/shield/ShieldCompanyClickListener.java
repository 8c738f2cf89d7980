/*
 * Routes a view click to one of two ShieldCompanySearchActivity handlers, chosen by the type fixed
 * at construction, so one class can serve several click targets.
 */
package com.zendetor.job.ui.my.person.shield;

import android.view.View;

public final class ShieldCompanyClickListener implements View.OnClickListener {
    // Selects which activity callback this listener forwards to
    public final int type;
    public final ShieldCompanySearchActivity activity;

    public ShieldCompanyClickListener(ShieldCompanySearchActivity shieldCompanySearchActivity, int type) {
        this.type = type;
        this.activity = shieldCompanySearchActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.onBackClick(view);
                return;
            // Every type other than 0, including negative values, clears the keyword; no value is
            // rejected.
            default:
                this.activity.onClearKeyword(view);
                return;
        }
    }
}
