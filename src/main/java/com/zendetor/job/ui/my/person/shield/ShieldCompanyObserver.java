package com.zendetor.job.ui.my.person.shield;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;

public final class ShieldCompanyObserver implements Observer {
    // Selects which activity callback this observer forwards to
    public final int type;
    public final ShieldCompanySearchActivity activity;

    public ShieldCompanyObserver(ShieldCompanySearchActivity shieldCompanySearchActivity, int i) {
        this.type = i;
        this.activity = shieldCompanySearchActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ShieldCompanySearchActivity.onBlockResult(this.activity, (Resource) obj);
                return;
            case 1:
                ShieldCompanySearchActivity.onSearchResult(this.activity, (Resource) obj);
                return;
            case 2:
                ShieldCompanySearchActivity.onShieldListResult(this.activity, (Resource) obj);
                return;
            default:
                ShieldCompanySearchActivity.onUnblockResult(this.activity, (Resource) obj);
                return;
        }
    }
}
