/*
 * Binds one interview record row. The first line joins name and title with a middle dot, so "A"
 * and "Engineer" give "A · Engineer". The second line shows the address, and the third shows the
 * interview time string as received.
 */
package com.zendetor.job.ui.my.company.interview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.InterviewBean;
import com.zendetor.job.databinding.ItemCompanyRecordBinding;

public class CompanyInterviewBinder extends QuickViewBindingItemBinder<InterviewBean.Items, ItemCompanyRecordBinding> {

    @NonNull
    @Override
    public ItemCompanyRecordBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return ItemCompanyRecordBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(@NonNull BinderVBHolder<ItemCompanyRecordBinding> holder, InterviewBean.Items data) {
        holder.getViewBinding().tvRecordName.setText(data.getName() + " · " + data.getTitle());
        holder.getViewBinding().tvRecordTitle.setText(data.getAddress());
        holder.getViewBinding().tvRecordTime.setText(data.getInterview_time());
    }
}
