package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.ItemHomeListBinding;

public class HomeAdBinder extends QuickViewBindingItemBinder<HomeData.Ad, ItemHomeListBinding> {
    private final MainViewModel mViewModel;

    public HomeAdBinder(MainViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public ItemHomeListBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemHomeListBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemHomeListBinding> holder, HomeData.Ad data) {
        holder.getViewBinding().llContent.removeAllViews();
        for (BannerBean.Ads.Ad ad : data.list) {
            addText(holder, ad.getTitle());
        }
    }

    private TextView addText(BinderVBHolder<ItemHomeListBinding> holder, CharSequence text) {
        TextView tv = new TextView(holder.itemView.getContext());
        tv.setText(text);
        holder.getViewBinding().llContent.addView(tv);
        return tv;
    }
}
