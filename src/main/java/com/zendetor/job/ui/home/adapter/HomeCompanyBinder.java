/*
 * Renders the featured-company module as a fixed "名企专区" heading followed by one text line per
 * company name.
 */
package com.zendetor.job.ui.home.adapter;

import com.zendetor.job.bean.CompaniesVipBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.ItemHomeListBinding;

public class HomeCompanyBinder extends HomeListBinder<HomeData.CompaniesVip> {
    @Override
    public void convert(BinderVBHolder<ItemHomeListBinding> holder, HomeData.CompaniesVip data) {
        holder.getViewBinding().llContent.removeAllViews();
        // The heading is added after clearing and before the names, so it always sits at the top.
        addText(holder, "名企专区");
        for (CompaniesVipBean.Items item : data.list) {
            addText(holder, item.getName());
        }
    }
}
