/*
 * Passes a popup confirmation to ShieldCompanySearchActivity along with the search bean captured
 * at construction, so the handler gets the row the user acted on after the dialog closes. Type 0
 * unblocks, 1 blocks, and any other value removes the block entry.
 */
package com.zendetor.job.ui.my.person.shield;

import com.zendetor.job.bean.ShieldCompanySearchBean;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public final class ShieldCompanyConfirmListener implements OnConfirmListener {
    // Selects which activity callback this listener forwards to
    public final int type;
    public final ShieldCompanySearchActivity activity;
    public final ShieldCompanySearchBean bean;

    public ShieldCompanyConfirmListener(
            ShieldCompanySearchActivity activity,
            ShieldCompanySearchBean shieldCompanySearchBean,
            int type) {
        this.type = type;
        this.activity = activity;
        this.bean = shieldCompanySearchBean;
    }

    @Override
    public final void onConfirm() {
        switch (this.type) {
            case 0:
                this.activity.onUnblockItem(this.bean);
                return;
            case 1:
                this.activity.onBlockItem(this.bean);
                return;
            // There is no range check on type, so 2 and every other unmatched value end up here.
            default:
                this.activity.onRemoveBlockItem(this.bean);
                return;
        }
    }
}
