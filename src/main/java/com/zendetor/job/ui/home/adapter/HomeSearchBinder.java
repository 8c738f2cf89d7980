/*
 * Renders the home search bar with the site name, the placeholder text from the data and an
 * optional background color, and opens the search screen on tap. Each bind also refreshes the
 * static sCurrentCityName from the site configuration.
 */
package com.zendetor.job.ui.home.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.ItemHomeSearchBinding;
import com.zendetor.job.ui.home.search.SearchActivity;
import com.zendetor.job.utils.MyUtils;

/**
 * 首页搜索栏
 */
public class HomeSearchBinder extends QuickViewBindingItemBinder<HomeData.Search, ItemHomeSearchBinding> {
    /**
     * Static and shared by every instance; it is overwritten with the configured site name on each
     * bind and is readable from other classes.
     */
    public static String sCurrentCityName = "";

    @Override
    public ItemHomeSearchBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemHomeSearchBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemHomeSearchBinding> holder, HomeData.Search data) {
        ItemHomeSearchBinding binding = holder.getViewBinding();
        String siteName = SystemConst.getConfig().getSite_name();
        // A missing site name becomes an empty string, so the city label is never set to null.
        sCurrentCityName = siteName == null ? "" : siteName;
        binding.tvCity.setText(sCurrentCityName);
        binding.tvSearch.setText(data.placeholder);
        // The background is changed only when a color string is present; otherwise the row keeps
        // whatever background it already had.
        if (data.major_color != null && !data.major_color.isEmpty()) {
            binding.getRoot().setBackgroundColor(MyUtils.parseColor(data.major_color));
        }
        // The listener is set on every bind and starts the search screen from the clicked view's
        // context.
        binding.search.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), SearchActivity.class)));
    }
}
