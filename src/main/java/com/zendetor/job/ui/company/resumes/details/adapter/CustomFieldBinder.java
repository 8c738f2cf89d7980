/*
 * Shows one custom field of a resume as a name and value row, reusing the shared info-item layout.
 */
package com.zendetor.job.ui.company.resumes.details.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CustomerFieldBean;
import com.zendetor.job.databinding.IncludeInfoItemBinding;

public class CustomFieldBinder extends QuickViewBindingItemBinder<CustomerFieldBean, IncludeInfoItemBinding> {

    @Override
    public void convert(BinderVBHolder<IncludeInfoItemBinding> holder, CustomerFieldBean data) {
        holder.getViewBinding().tvInfoName.setText(data.getLabel());
        // The value is written on every bind, so a reused holder never keeps a previous field's
        // value.
        holder.getViewBinding().tvInfoValue.setText(data.getValue());
    }

    @Override
    public IncludeInfoItemBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because the RecyclerView attaches rows itself.
        return IncludeInfoItemBinding.inflate(inflater, parent, false);
    }
}
