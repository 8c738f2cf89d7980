/*
 * Renders one CodeValueBean as a row of the VIP rights list, inflating the item binding and
 * putting the bean's code in the name view and its value in the value view.
 */
package com.zendetor.job.ui.my.company.vip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.databinding.ItemVipRightsBinding;

public class VipRightsBinder extends QuickViewBindingItemBinder<CodeValueBean, ItemVipRightsBinding> {

    @NonNull
    @Override
    public ItemVipRightsBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the item view itself.
        return ItemVipRightsBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(@NonNull BinderVBHolder<ItemVipRightsBinding> holder, CodeValueBean data) {
        holder.getViewBinding().tvVipRightsName.setText(data.getCode());
        holder.getViewBinding().tvVipRightsValue.setText(data.getValue());
    }
}
