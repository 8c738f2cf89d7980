/*
 * Binds the home list's statistics row: it empties llContent and then hands addText three
 * captioned counts, for companies, job infos and resumes, always in that order.
 */
package com.zendetor.job.ui.home.adapter;

import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.ItemHomeListBinding;

public class HomeStatsBinder extends HomeListBinder<HomeData.Stats> {
    @Override
    public void convert(BinderVBHolder<ItemHomeListBinding> holder, HomeData.Stats data) {
        holder.getViewBinding().llContent.removeAllViews();
        addText(holder, "企业 " + data.companyCount);
        addText(holder, "职位 " + data.infoCount);
        addText(holder, "简历 " + data.resumeCount);
    }
}
