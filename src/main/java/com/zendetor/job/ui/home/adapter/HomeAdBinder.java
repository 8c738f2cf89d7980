/*
 * Renders a home ad module as one plain text line per ad title inside the shared list layout,
 * using the view model passed to the constructor.
 */
package com.zendetor.job.ui.home.adapter;

import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.ItemHomeListBinding;

public class HomeAdBinder extends HomeListBinder<HomeData.Ad> {
    private final MainViewModel mViewModel;

    public HomeAdBinder(MainViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void convert(BinderVBHolder<ItemHomeListBinding> holder, HomeData.Ad data) {
        // The container is cleared first because holders are reused; without this, lines from
        // earlier binds would pile up.
        holder.getViewBinding().llContent.removeAllViews();
        for (BannerBean.Ads.Ad ad : data.list) {
            addText(holder, ad.getTitle());
        }
    }
}
