package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.bean.HomeSubareaAddBean;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.databinding.ItemHomeListBinding;

public class HomeSubareaBinder extends QuickViewBindingItemBinder<HomeData.Subarea, ItemHomeListBinding> {

    @Override
    public ItemHomeListBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemHomeListBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemHomeListBinding> holder, HomeData.Subarea data) {
        holder.getViewBinding().llContent.removeAllViews();
        for (Object item : data.list) {
            if (item instanceof HomeSubareaBean) {
                addText(holder, ((HomeSubareaBean) item).getName()).setOnClickListener(v -> LiveEventBus.get(HomeSubareaBean.class).post((HomeSubareaBean) item));
            } else {
                addText(holder, "+").setOnClickListener(v -> LiveEventBus.get(HomeSubareaAddBean.class).post((HomeSubareaAddBean) item));
            }
        }
    }

    private TextView addText(BinderVBHolder<ItemHomeListBinding> holder, CharSequence text) {
        TextView tv = new TextView(holder.itemView.getContext());
        tv.setText(text);
        holder.getViewBinding().llContent.addView(tv);
        return tv;
    }
}
