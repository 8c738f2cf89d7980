/*
 * Renders one company search result on the blocking screen, reusing the blocked company row layout
 * with the company name and an action label.
 */
package com.zendetor.job.ui.my.person.shield;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ShieldCompanySearchBean;
import com.zendetor.job.databinding.ItemShieldCompanyBinding;

public class ShieldCompanySearchBinder extends QuickViewBindingItemBinder<ShieldCompanySearchBean, ItemShieldCompanyBinding> {

    @NonNull
    @Override
    public ItemShieldCompanyBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return ItemShieldCompanyBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(@NonNull BinderVBHolder<ItemShieldCompanyBinding> holder, ShieldCompanySearchBean data) {
        holder.getViewBinding().tvShieldCompanyName.setText(data.getName());
        // The label follows the item's state, 解除屏蔽 when isBlock is true and 屏蔽 otherwise, so the
        // same row can offer either action.
        holder.getViewBinding().tvShieldCompanyEdit.setText(data.isBlock() ? "解除屏蔽" : "屏蔽");
    }
}
