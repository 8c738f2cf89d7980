package com.zendetor.job.ui.company.resumes.details.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.databinding.ItemMyResumeExpBinding;

public class ResumeDetailTrainBinder extends QuickViewBindingItemBinder<ResumeBean.Trains, ItemMyResumeExpBinding> {

    @Override
    public void convert(BinderVBHolder<ItemMyResumeExpBinding> holder, ResumeBean.Trains data) {
        holder.getViewBinding().tvExpTitle.setText(data.getName());
        holder.getViewBinding().tvExpTime.setText(data.getJoin_at() + " - " + data.getLeave_at());
        holder.getViewBinding().tvExpContent.setText(data.getContent());
    }

    @Override
    public ItemMyResumeExpBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemMyResumeExpBinding.inflate(inflater, parent, false);
    }
}
