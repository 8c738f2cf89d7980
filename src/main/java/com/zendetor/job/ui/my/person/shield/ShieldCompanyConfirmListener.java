package com.zendetor.job.ui.my.person.shield;

import com.zendetor.job.bean.ShieldCompanySearchBean;

import popup.ConfirmListener;

public final class ShieldCompanyConfirmListener implements ConfirmListener {
    // Selects which activity callback this listener forwards to
    public final int type;
    public final ShieldCompanySearchActivity activity;
    public final ShieldCompanySearchBean bean;

    public ShieldCompanyConfirmListener(
            ShieldCompanySearchActivity activity,
            ShieldCompanySearchBean shieldCompanySearchBean,
            int i) {
        this.type = i;
        this.activity = activity;
        this.bean = shieldCompanySearchBean;
    }

    @Override
    public final void onConfirm() {
        switch (this.type) {
            case 0:
                ShieldCompanySearchActivity.onUnblockItem(this.activity, this.bean);
                return;
            case 1:
                ShieldCompanySearchActivity.onBlockItem(this.activity, this.bean);
                return;
            default:
                ShieldCompanySearchActivity.onRemoveBlockItem(this.activity, this.bean);
                return;
        }
    }
}
