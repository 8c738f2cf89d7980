/*
 * Shows one received interview invitation as a list row, filling the position title, company name,
 * interview time and address on every bind.
 */
package com.zendetor.job.ui.chat.receiveinterview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.InterviewBean;
import com.zendetor.job.databinding.ItemReceiveInterviewBinding;

public class ReceiveInterviewBinder extends QuickViewBindingItemBinder<InterviewBean.Items, ItemReceiveInterviewBinding> {

    @NonNull
    @Override
    public ItemReceiveInterviewBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself when it lays it out, instead
        // of adding it to the parent here as well.
        return ItemReceiveInterviewBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(@NonNull BinderVBHolder<ItemReceiveInterviewBinding> holder, InterviewBean.Items data) {
        holder.getViewBinding().tvPositionTitle.setText(data.getTitle());
        holder.getViewBinding().tvPositionCompany.setText(data.getCompany_name());
        // The fixed labels are joined to the raw values by string concatenation, so a null time or
        // address shows as the text "null" after its label.
        holder.getViewBinding().tvInterviewTime.setText("面试时间：" + data.getInterview_time());
        holder.getViewBinding().tvInterviewAddress.setText("面试地点：" + data.getAddress());
    }
}
