/*
 * Renders a home special-topic module as one text line per topic title in the shared list layout.
 */
package com.zendetor.job.ui.home.adapter;

import com.zendetor.job.bean.SpecialBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.ItemHomeListBinding;

public class HomeSpecialBinder extends HomeListBinder<HomeData.Special> {
    @Override
    public void convert(BinderVBHolder<ItemHomeListBinding> holder, HomeData.Special data) {
        // Cleared on every bind so a reused holder shows only the current topics.
        holder.getViewBinding().llContent.removeAllViews();
        for (SpecialBean.Items item : data.list) {
            addText(holder, item.getTitle());
        }
    }
}
