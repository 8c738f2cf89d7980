/*
 * Second click listener for CompanyDetailActivity with the same kind-plus-owner scheme, choosing
 * between two static handlers.
 */
package com.zendetor.job.ui.person.company.details;

import android.view.View;

public final class CompanyDetailDelegateClickListener implements View.OnClickListener {
    public final int kind;
    public final CompanyDetailActivity owner;

    public CompanyDetailDelegateClickListener(CompanyDetailActivity action, int kind) {
        this.kind = kind;
        this.owner = action;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to onBottomSheetClick; any other value goes to onJobCountClick.
        switch (this.kind) {
            case 0:
                CompanyDetailActivity.onBottomSheetClick(this.owner, view);
                return;
            default:
                CompanyDetailActivity.onJobCountClick(this.owner, view);
                return;
        }
    }
}
