/*
 * Renders a home banner module as one text line per banner title in the shared list layout.
 */
package com.zendetor.job.ui.home.adapter;

import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.ItemHomeListBinding;

public class HomeBannerBinder extends HomeListBinder<HomeData.Banner> {
    @Override
    public void convert(BinderVBHolder<ItemHomeListBinding> holder, HomeData.Banner data) {
        // Cleared on every bind so a reused holder does not keep or repeat old lines.
        holder.getViewBinding().llContent.removeAllViews();
        for (BannerBean.Ads.Ad ad : data.list) {
            addText(holder, ad.getTitle());
        }
    }
}
