/*
 * Renders a home menu module as one text line per menu entry title in the shared list layout.
 */
package com.zendetor.job.ui.home.adapter;

import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.ItemHomeListBinding;

public class HomeMenuBinder extends HomeListBinder<HomeData.Menu> {
    @Override
    public void convert(BinderVBHolder<ItemHomeListBinding> holder, HomeData.Menu data) {
        // Cleared first because holders are reused; otherwise the menu lines would be added again
        // on each bind.
        holder.getViewBinding().llContent.removeAllViews();
        for (PageConfigData.ContentBean.ListDataBean item : data.list) {
            addText(holder, item.getTitle());
        }
    }
}
