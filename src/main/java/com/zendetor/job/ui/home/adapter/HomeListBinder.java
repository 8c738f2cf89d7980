/*
 * Base for home modules that show their content as stacked plain text lines. It inflates the
 * shared list layout, and subclasses clear its llContent container and then call addText once for
 * each entry on every bind.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.databinding.ItemHomeListBinding;

/**
 * 首页列表模块：一行一项文字
 */
public abstract class HomeListBinder<T> extends QuickViewBindingItemBinder<T, ItemHomeListBinding> {

    @Override
    public ItemHomeListBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemHomeListBinding.inflate(inflater, parent, false);
    }

    /**
     * Creates a new, unstyled TextView for each call and appends it to the bottom of llContent.
     * The view is returned so a subclass can style it further.
     */
    protected TextView addText(BinderVBHolder<ItemHomeListBinding> holder, CharSequence text) {
        TextView tv = new TextView(holder.itemView.getContext());
        tv.setText(text);
        holder.getViewBinding().llContent.addView(tv);
        return tv;
    }
}
