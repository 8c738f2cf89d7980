package com.zendetor.job.ui.person.company.list;

import android.view.View;

import com.zendetor.job.bean.CompanyListBean;

public final class CompanyListItemClickListener implements View.OnClickListener {
    public final int kind;
    public final CompanyListAdapter adapter;
    public final CompanyListBean.ItemsBean.InfoListBean info;

    public CompanyListItemClickListener(CompanyListAdapter companyListAdapter, CompanyListBean.ItemsBean.InfoListBean infoListBean, int kind) {
        this.kind = kind;
        this.adapter = companyListAdapter;
        this.info = infoListBean;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CompanyListBean.ItemsBean.InfoListBean infoListBean = this.info;
                CompanyListAdapter.onInfoClick(this.adapter, infoListBean, view);
                return;
            case 1:
                CompanyListBean.ItemsBean.InfoListBean infoListBean2 = this.info;
                CompanyListAdapter.onInfoTitleClick(this.adapter, infoListBean2, view);
                return;
            default:
                CompanyListBean.ItemsBean.InfoListBean infoListBean3 = this.info;
                CompanyListAdapter.onInfoTagClick(this.adapter, infoListBean3, view);
                return;
        }
    }
}
