package com.zendetor.job.ui.person.job.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.ItemHomeJobBinding;

/**
 * 首页职位
 */
public class JobBinder3 extends QuickViewBindingItemBinder<JobBean.Items, ItemHomeJobBinding> {
    @Override
    public ItemHomeJobBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemHomeJobBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemHomeJobBinding> holder, JobBean.Items data) {
        ItemHomeJobBinding binding = holder.getViewBinding();
        JobBean.Items job = data;
        binding.tvTitle.setText(job.getTitle());
        binding.tvSalary.setText(job.getSalary_display());
        binding.tvCompany.setText(job.getCompany_name());
    }
}
