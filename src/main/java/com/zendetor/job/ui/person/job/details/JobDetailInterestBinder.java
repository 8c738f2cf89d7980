/*
 * Renders one similar-job entry in a multi-type list. onCreateViewBinding inflates the row layout
 * without attaching it, and convert fills the title, salary text and company name from the item.
 * The binder keeps no state of its own, so one instance can bind any number of rows.
 */
package com.zendetor.job.ui.person.job.details;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.JobDetailInterestBean;
import com.zendetor.job.databinding.ItemJobDetailInterestBinding;

/**
 * 相似职位
 */
public class JobDetailInterestBinder extends QuickViewBindingItemBinder<JobDetailInterestBean.Items, ItemJobDetailInterestBinding> {

    @NonNull
    @Override
    public ItemJobDetailInterestBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        return ItemJobDetailInterestBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(@NonNull BinderVBHolder<ItemJobDetailInterestBinding> holder, JobDetailInterestBean.Items item) {
        holder.getViewBinding().tvTitle.setText(item.getTitle());
        holder.getViewBinding().tvSalary.setText(item.getSalary_display());
        holder.getViewBinding().tvCompany.setText(item.getCompany_name());
    }
}
