/*
 * Renders one job entry from ResumeDeliveryBean.Items as a row with the position title and company
 * name.
 */
package com.zendetor.job.ui.my.person.staringjobs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ResumeDeliveryBean;
import com.zendetor.job.databinding.ItemStaringJobsBinding;

public class StaringJobsBinder extends QuickViewBindingItemBinder<ResumeDeliveryBean.Items, ItemStaringJobsBinding> {

    @NonNull
    @Override
    public ItemStaringJobsBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the row to its parent.
        return ItemStaringJobsBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(@NonNull BinderVBHolder<ItemStaringJobsBinding> holder, ResumeDeliveryBean.Items data) {
        holder.getViewBinding().tvPositionTitle.setText(data.getTitle());
        holder.getViewBinding().tvPositionCompany.setText(data.getCompany_name());
    }
}
