/*
 * Fills one row of the company resume list from a CompanyResumeBean, reusing the money record row
 * layout with name, title and creation time in place of remark, amount and time.
 */
package com.zendetor.job.ui.my.company.resume;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CompanyResumeBean;
import com.zendetor.job.databinding.ItemCompanyRecordBinding;

public class CompanyResumeBinder extends QuickViewBindingItemBinder<CompanyResumeBean, ItemCompanyRecordBinding> {

    @NonNull
    @Override
    public ItemCompanyRecordBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView attaches the row to its parent itself.
        return ItemCompanyRecordBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(@NonNull BinderVBHolder<ItemCompanyRecordBinding> holder, CompanyResumeBean data) {
        holder.getViewBinding().tvRecordName.setText(data.getName());
        holder.getViewBinding().tvRecordTitle.setText(data.getTitle());
        holder.getViewBinding().tvRecordTime.setText(data.getCreated_at());
    }
}
