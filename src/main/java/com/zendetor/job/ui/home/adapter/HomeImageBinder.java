/*
 * Renders a home image module as one text line per configured entry title in the shared list
 * layout.
 */
package com.zendetor.job.ui.home.adapter;

import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.ItemHomeListBinding;

public class HomeImageBinder extends HomeListBinder<HomeData.Image> {
    @Override
    public void convert(BinderVBHolder<ItemHomeListBinding> holder, HomeData.Image data) {
        // Cleared on every bind so lines from a reused holder do not build up.
        holder.getViewBinding().llContent.removeAllViews();
        for (PageConfigData.ContentBean.ListDataBean item : data.list) {
            addText(holder, item.getTitle());
        }
    }
}
