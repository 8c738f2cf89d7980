/*
 * Click listener for BuyVipActivity that passes each click to one of two static handlers on that
 * activity, chosen by the kind given at construction.
 */
package com.zendetor.job.ui.my.vip;

import android.view.View;

public final class BuyVipClickListener implements View.OnClickListener {
    public final int kind;
    public final BuyVipActivity activity;

    public BuyVipClickListener(BuyVipActivity buyVipActivity, int kind) {
        this.kind = kind;
        this.activity = buyVipActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to onBackClick; every other value, not only 1, goes to onBuyClick.
        switch (this.kind) {
            case 0:
                BuyVipActivity.onBackClick(this.activity, view);
                return;
            default:
                BuyVipActivity.onBuyClick(this.activity, view);
                return;
        }
    }
}
