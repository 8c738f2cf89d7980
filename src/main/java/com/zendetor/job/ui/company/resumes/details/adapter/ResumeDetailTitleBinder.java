/*
 * Shows a section title in the resume detail list, with an invite label and icon that appear only
 * when the title data is marked as invite.
 */
package com.zendetor.job.ui.company.resumes.details.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ResumeTitleBean;
import com.zendetor.job.databinding.ItemResumeDetailTitleBinding;

public class ResumeDetailTitleBinder extends QuickViewBindingItemBinder<ResumeTitleBean, ItemResumeDetailTitleBinding> {

    @Override
    public void convert(BinderVBHolder<ItemResumeDetailTitleBinding> holder, ResumeTitleBean data) {
        holder.getViewBinding().tvTitle.setText(data.getTitle());
        // Visibility is set in both branches because holders are reused; GONE also drops the space
        // the label and icon take up on titles without an invite.
        holder.getViewBinding().tvTitleInvite.setVisibility(data.isInvite() ? View.VISIBLE : View.GONE);
        holder.getViewBinding().ivTitleInvite.setVisibility(data.isInvite() ? View.VISIBLE : View.GONE);
    }

    @Override
    public ItemResumeDetailTitleBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemResumeDetailTitleBinding.inflate(inflater, parent, false);
    }
}
