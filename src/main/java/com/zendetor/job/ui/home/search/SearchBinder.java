/*
 * Binds a CodeValueBean to a search row by showing its value text; the code half of the pair is
 * not displayed.
 */
package com.zendetor.job.ui.home.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.databinding.ItemSearchBinding;

public class SearchBinder extends QuickViewBindingItemBinder<CodeValueBean, ItemSearchBinding> {

    @Override
    public ItemSearchBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return ItemSearchBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemSearchBinding> holder, CodeValueBean data) {
        holder.getViewBinding().tvName.setText(data.getValue());
    }
}
