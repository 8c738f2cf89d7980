/*
 * Binds home job rows: inflates ItemHomeJobBinding and fills the title, salary text and company
 * name. Every row gets the background resource given to the constructor.
 */
package com.zendetor.job.ui.person.job.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.ItemHomeJobBinding;

/**
 * 首页职位
 */
public class JobBinder extends QuickViewBindingItemBinder<JobBean.Items, ItemHomeJobBinding> {
    /**
     * A resource id for setBackgroundResource, fixed for the binder's lifetime, so all rows it
     * binds share it.
     */
    private final int mColorRes;

    public JobBinder(int colorRes) {
        mColorRes = colorRes;
    }

    @Override
    public ItemHomeJobBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The row is not attached here, because the list adds it to the parent itself.
        return ItemHomeJobBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemHomeJobBinding> holder, JobBean.Items job) {
        ItemHomeJobBinding binding = holder.getViewBinding();
        binding.getRoot().setBackgroundResource(mColorRes);
        binding.tvTitle.setText(job.getTitle());
        binding.tvSalary.setText(job.getSalary_display());
        binding.tvCompany.setText(job.getCompany_name());
    }
}
