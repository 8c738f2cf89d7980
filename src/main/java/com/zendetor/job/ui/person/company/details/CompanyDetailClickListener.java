/*
 * Click listener shared by many views of CompanyDetailActivity. Each instance holds the activity
 * and a kind fixed at construction. onClick uses that kind to pick which static handler on the
 * activity gets the click, and passes the clicked View through unchanged.
 */
package com.zendetor.job.ui.person.company.details;

import android.view.View;

public final class CompanyDetailClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 7 each select one named handler; 8 and any value outside 0 to 7, including
     * negatives, reach onLogoClick through the default branch.
     */
    public final int kind;
    public final CompanyDetailActivity activity;

    public CompanyDetailClickListener(CompanyDetailActivity companyDetailActivity, int kind) {
        this.kind = kind;
        this.activity = companyDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CompanyDetailActivity.onBackClick(this.activity, view);
                return;
            case 1:
                CompanyDetailActivity.onPosterClick(this.activity, view);
                return;
            case 2:
                CompanyDetailActivity.onShareUrlClick(this.activity, view);
                return;
            case 3:
                CompanyDetailActivity.onContentMoreClick(this.activity, view);
                return;
            case 4:
                CompanyDetailActivity.onChatClick(this.activity, view);
                return;
            case 5:
                CompanyDetailActivity.onJobTabClick(this.activity, view);
                return;
            case 6:
                CompanyDetailActivity.onShareClick(this.activity, view);
                return;
            case 7:
                CompanyDetailActivity.onSubscribeClick(this.activity, view);
                return;
            default:
                CompanyDetailActivity.onLogoClick(this.activity, view);
                return;
        }
    }
}
