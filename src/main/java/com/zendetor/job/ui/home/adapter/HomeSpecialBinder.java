package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.SpecialBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.ItemHomeListBinding;

public class HomeSpecialBinder extends QuickViewBindingItemBinder<HomeData.Special, ItemHomeListBinding> {

    @Override
    public ItemHomeListBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemHomeListBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemHomeListBinding> holder, HomeData.Special data) {
        holder.getViewBinding().llContent.removeAllViews();
        for (SpecialBean.Items item : data.list) {
            addText(holder, item.getTitle());
        }
    }

    private TextView addText(BinderVBHolder<ItemHomeListBinding> holder, CharSequence text) {
        TextView tv = new TextView(holder.itemView.getContext());
        tv.setText(text);
        holder.getViewBinding().llContent.addView(tv);
        return tv;
    }
}
