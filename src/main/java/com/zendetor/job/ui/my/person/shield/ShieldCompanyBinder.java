/*
 * Renders one blocked company row from a ShieldCompanyBean.Items entry, showing the company name
 * and an action label.
 */
package com.zendetor.job.ui.my.person.shield;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ShieldCompanyBean;
import com.zendetor.job.databinding.ItemShieldCompanyBinding;

public class ShieldCompanyBinder extends QuickViewBindingItemBinder<ShieldCompanyBean.Items, ItemShieldCompanyBinding> {

    @NonNull
    @Override
    public ItemShieldCompanyBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the row to its parent.
        return ItemShieldCompanyBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(@NonNull BinderVBHolder<ItemShieldCompanyBinding> holder, ShieldCompanyBean.Items data) {
        holder.getViewBinding().tvShieldCompanyName.setText(data.getCompany_name());
        // The label is the same for every row, unlike ShieldCompanySearchBinder, which picks it
        // from isBlock.
        holder.getViewBinding().tvShieldCompanyEdit.setText("解除屏蔽");
    }
}
