/*
 * Binds one announcement row in a list and shows only the item's title. The row is inflated with
 * attachToParent false, so the parent's layout params apply while the RecyclerView adds the view
 * itself.
 */
package com.zendetor.job.ui.home.announcement.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.databinding.ItemAnnouncementBinding;

public class AnnouncementListBinder extends QuickViewBindingItemBinder<AnnouncementBean.Items, ItemAnnouncementBinding> {

    @Override
    public ItemAnnouncementBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return ItemAnnouncementBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemAnnouncementBinding> holder, AnnouncementBean.Items data) {
        holder.getViewBinding().tvTitle.setText(data.getTitle());
    }
}
