/*
 * Binds the tab strip of a job block. For each TabBean in data.tagList, convert builds a TextView
 * showing the tab's title. A tap does not change selection here; it posts a TabSelectBusBean
 * carrying the tab's index and type on LiveEventBus.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.TabSelectBusBean;
import com.zendetor.job.databinding.ItemJobTabBinding;

/**
 * 职位块标签：急聘 最新 附近 我关注
 */
public class JobTabBinder extends QuickViewBindingItemBinder<HomeData.JobTab, ItemJobTabBinding> {
    private final int mStyle;
    private final boolean mIsJobType;

    public JobTabBinder(int style, boolean isJobType) {
        mStyle = style;
        mIsJobType = isJobType;
    }

    @Override
    public ItemJobTabBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemJobTabBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemJobTabBinding> holder, HomeData.JobTab data) {
        ItemJobTabBinding binding = holder.getViewBinding();
        // Clearing first stops a recycled holder from showing the tabs of an earlier bind in front
        // of the new ones.
        binding.llTabs.removeAllViews();
        for (int i = 0; i < data.tagList.size(); i++) {
            HomeData.JobTab.TabBean tab = data.tagList.get(i);
            TextView tv = new TextView(binding.getRoot().getContext());
            tv.setText(tab.title);
            // The loop index is copied into an effectively final local because a lambda cannot
            // capture the changing loop variable; for example, the second tab posts position 1.
            int pos = i;
            tv.setOnClickListener(v -> LiveEventBus.get(TabSelectBusBean.class).post(new TabSelectBusBean(pos, tab.type)));
            binding.llTabs.addView(tv);
        }
    }
}
