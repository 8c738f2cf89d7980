/*
 * Shows one resume delivery record as a list row with the position title and company name; views
 * are created once per holder and refilled on every bind.
 */
package com.zendetor.job.ui.chat.resumedelivery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ResumeDeliveryBean;
import com.zendetor.job.databinding.ItemResumeDeliveryBinding;

public class ResumeDeliveryBinder extends QuickViewBindingItemBinder<ResumeDeliveryBean.Items, ItemResumeDeliveryBinding> {

    @NonNull
    @Override
    public ItemResumeDeliveryBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // The row is not attached to the parent here, because the RecyclerView attaches it itself
        // when it lays it out.
        return ItemResumeDeliveryBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(@NonNull BinderVBHolder<ItemResumeDeliveryBinding> holder, ResumeDeliveryBean.Items data) {
        // Both fields are set on every bind because holders are reused across rows and would
        // otherwise keep the previous record's text.
        holder.getViewBinding().tvPositionTitle.setText(data.getTitle());
        holder.getViewBinding().tvPositionCompany.setText(data.getCompany_name());
    }
}
