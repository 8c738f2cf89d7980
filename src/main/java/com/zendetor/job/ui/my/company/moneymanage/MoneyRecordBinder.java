/*
 * Fills one row of the money record list from a CompanyMoneyBean.Records entry:
 * onCreateViewBinding inflates the shared record row, and convert writes the remark, amount and
 * creation time into its three text views.
 */
package com.zendetor.job.ui.my.company.moneymanage;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CompanyMoneyBean;
import com.zendetor.job.databinding.ItemCompanyRecordBinding;

public class MoneyRecordBinder extends QuickViewBindingItemBinder<CompanyMoneyBean.Records, ItemCompanyRecordBinding> {

    @NonNull
    @Override
    public ItemCompanyRecordBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // attachToParent stays false because RecyclerView adds the row to its parent itself;
        // attaching here would give the view a second parent.
        return ItemCompanyRecordBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(@NonNull BinderVBHolder<ItemCompanyRecordBinding> holder, CompanyMoneyBean.Records data) {
        holder.getViewBinding().tvRecordName.setText(data.getRemark());
        // String.valueOf turns the amount into text before it reaches the view.
        holder.getViewBinding().tvRecordTitle.setText(String.valueOf(data.getAmount()));
        holder.getViewBinding().tvRecordTime.setText(data.getCreated_at());
    }
}
