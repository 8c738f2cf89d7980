/*
 * Binds one row of the personal settings list: the icon comes from a resource id through Glide,
 * and the name and value are shown as text. The value then appears as plain text, as a badge, or
 * not at all.
 */
package com.zendetor.job.ui.my;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.MySettingBean;
import com.zendetor.job.databinding.ItemMySettingBinding;


public class MySettingBinder extends QuickViewBindingItemBinder<MySettingBean, ItemMySettingBinding> {
    @Override
    public void convert(@NonNull QuickViewBindingItemBinder.BinderVBHolder<ItemMySettingBinding> holder, @NonNull MySettingBean mySettingBean) {
        Glide.with(getContext()).load(mySettingBean.getResId()).into(holder.getViewBinding().ivSetting);
        holder.getViewBinding().tvSettingName.setText(mySettingBean.getName());
        holder.getViewBinding().tvSettingValue.setText(mySettingBean.getValue());
        // The empty checks run first, so a null value never reaches equals. A value of "0" hides
        // both views, so an item with zero count shows no number.
        if (TextUtils.isEmpty(mySettingBean.getName()) || TextUtils.isEmpty(mySettingBean.getValue()) || mySettingBean.getValue().equals("0")) {
            holder.getViewBinding().tvUnreadCount.setVisibility(View.GONE);
            holder.getViewBinding().tvSettingValue.setVisibility(View.GONE);
        } else {
            // Only the row whose name is exactly "看过我的" puts its value in the tvUnreadCount badge,
            // so for example "3" shows a badge reading 3. Other rows show the plain value text
            // instead.
            if (mySettingBean.getName().equals("看过我的")) {
                holder.getViewBinding().tvUnreadCount.setVisibility(View.VISIBLE);
                holder.getViewBinding().tvSettingValue.setVisibility(View.GONE);
                holder.getViewBinding().tvUnreadCount.setText(mySettingBean.getValue());
            } else {
                holder.getViewBinding().tvUnreadCount.setVisibility(View.GONE);
                holder.getViewBinding().tvSettingValue.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public ItemMySettingBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Passes parent only for layout params; attachToParent is false because RecyclerView
        // attaches the row itself.
        return ItemMySettingBinding.inflate(inflater,parent,false);
    }
}
