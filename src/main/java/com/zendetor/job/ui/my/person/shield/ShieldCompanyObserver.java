/*
 * Passes LiveData updates to one of four ShieldCompanySearchActivity handlers, picked by type: 0
 * block result, 1 search result, 2 shield list, and anything else the unblock result.
 */
package com.zendetor.job.ui.my.person.shield;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;

public final class ShieldCompanyObserver implements Observer {
    // Selects which activity callback this observer forwards to
    public final int type;
    public final ShieldCompanySearchActivity activity;

    public ShieldCompanyObserver(ShieldCompanySearchActivity shieldCompanySearchActivity, int type) {
        this.type = type;
        this.activity = shieldCompanySearchActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every branch casts the value to Resource, so attaching this observer to LiveData that
        // emits another type throws ClassCastException on the first update.
        switch (this.type) {
            case 0:
                this.activity.onBlockResult((Resource) obj);
                return;
            case 1:
                this.activity.onSearchResult((Resource) obj);
                return;
            case 2:
                this.activity.onShieldListResult((Resource) obj);
                return;
            default:
                this.activity.onUnblockResult((Resource) obj);
                return;
        }
    }
}
