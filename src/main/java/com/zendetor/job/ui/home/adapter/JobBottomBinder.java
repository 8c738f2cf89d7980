/*
 * Binds the footer row of a job block. A JobBottomBean of type 1 shows the "view more" text; type
 * 2, or any other value, falls through to the "no related jobs" text.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.JobBottomBean;
import com.zendetor.job.databinding.ItemJobBottomBinding;

/**
 * 职位块底部：1 查看更多 2 暂无数据
 */
public class JobBottomBinder extends QuickViewBindingItemBinder<JobBottomBean, ItemJobBottomBinding> {
    private final int mStyle;

    public JobBottomBinder(int style) {
        mStyle = style;
    }

    @Override
    public ItemJobBottomBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemJobBottomBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemJobBottomBinding> holder, JobBottomBean data) {
        holder.getViewBinding().tvBottom.setText(data.getType() == 1 ? "查看更多" : "暂无相关职位");
    }
}
