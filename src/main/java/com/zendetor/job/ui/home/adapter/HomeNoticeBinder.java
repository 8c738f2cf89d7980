package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.ItemHomeListBinding;
import com.zendetor.job.ui.home.announcement.list.AnnouncementListActivity;

public class HomeNoticeBinder extends QuickViewBindingItemBinder<HomeData.Notice, ItemHomeListBinding> {

    @Override
    public ItemHomeListBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemHomeListBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemHomeListBinding> holder, HomeData.Notice data) {
        holder.getViewBinding().llContent.removeAllViews();
        for (AnnouncementBean.Items item : data.list) {
            addText(holder, item.getTitle());
        }
        holder.itemView.setOnClickListener(v -> AnnouncementListActivity.skipTo(v.getContext()));
    }

    private TextView addText(BinderVBHolder<ItemHomeListBinding> holder, CharSequence text) {
        TextView tv = new TextView(holder.itemView.getContext());
        tv.setText(text);
        holder.getViewBinding().llContent.addView(tv);
        return tv;
    }
}
