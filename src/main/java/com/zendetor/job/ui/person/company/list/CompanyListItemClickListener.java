/*
 * Click listener for views inside a CompanyListAdapter row. It binds the adapter, one info entry
 * and a kind, and forwards each click with that entry to a static adapter handler.
 */
package com.zendetor.job.ui.person.company.list;

import android.view.View;

import com.zendetor.job.bean.CompanyListBean;

public final class CompanyListItemClickListener implements View.OnClickListener {
    public final int kind;
    public final CompanyListAdapter adapter;
    /**
     * Captured when the listener is created, so a click always acts on the entry the listener was
     * built with.
     */
    public final CompanyListBean.ItemsBean.InfoListBean info;

    public CompanyListItemClickListener(CompanyListAdapter companyListAdapter, CompanyListBean.ItemsBean.InfoListBean infoListBean, int kind) {
        this.kind = kind;
        this.adapter = companyListAdapter;
        this.info = infoListBean;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to onInfoClick and kind 1 to onInfoTitleClick; every other value reaches
        // onInfoTagClick.
        switch (this.kind) {
            case 0:
                CompanyListAdapter.onInfoClick(this.adapter, this.info, view);
                return;
            case 1:
                CompanyListAdapter.onInfoTitleClick(this.adapter, this.info, view);
                return;
            default:
                CompanyListAdapter.onInfoTagClick(this.adapter, this.info, view);
                return;
        }
    }
}
