/*
 * Renders one field row of the add-experience form from a ResumeExpBean: its title as the label
 * and its value as text, with the bean's hint set on the same view.
 */
package com.zendetor.job.ui.my.person.myresume.addexp;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ResumeExpBean;
import com.zendetor.job.databinding.ItemResumeAddExpBinding;

public class ResumeAddExpBinder extends QuickViewBindingItemBinder<ResumeExpBean, ItemResumeAddExpBinding> {

    @Override
    public ItemResumeAddExpBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return ItemResumeAddExpBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemResumeAddExpBinding> holder, ResumeExpBean data) {
        holder.getViewBinding().tvExpName.setText(data.getTitle());
        holder.getViewBinding().tvExpValue.setText(data.getValue());
        // The hint appears only while the value text is empty, so unfilled fields show their
        // prompt.
        holder.getViewBinding().tvExpValue.setHint(data.getHint());
    }
}
