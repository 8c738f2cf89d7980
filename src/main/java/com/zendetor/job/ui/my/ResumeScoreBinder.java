/*
 * Binds one resume-completeness row: a status icon chosen by whether the item is complete, the tip
 * text, and the score shown as a bonus.
 */
package com.zendetor.job.ui.my;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.bean.ResumeScoreItem;
import com.zendetor.job.databinding.ItemResumeScoreSingleBinding;


public class ResumeScoreBinder extends QuickViewBindingItemBinder<ResumeScoreItem, ItemResumeScoreSingleBinding> {
    @Override
    public void convert(@NonNull QuickViewBindingItemBinder.BinderVBHolder<ItemResumeScoreSingleBinding> holder, @NonNull ResumeScoreItem bean) {
        // Picks the done or undone drawable from isComplete and loads it through Glide into the
        // status icon.
        Glide.with(getContext()).load(bean.isComplete() ? R.drawable.ic_resume_item_complete : R.drawable.ic_resume_item_undo).into(holder.getViewBinding().itemResumeScoreSingleIvStatus);
        if (!TextUtils.isEmpty(bean.getTip())) {
            holder.getViewBinding().itemResumeScoreSingleTvContent.setText(bean.getTip());
        } else {
            // Setting an empty string is needed because holders are recycled; without it a row
            // with no tip would keep the text of an earlier item.
            holder.getViewBinding().itemResumeScoreSingleTvContent.setText("");
        }
        if (!TextUtils.isEmpty(bean.getScore())) {
            // Prefixes a plus sign, so a score of "5" shows as "+5"; an empty score clears the
            // field for the same recycling reason.
            holder.getViewBinding().itemResumeScoreSingleTvScore.setText("+" + bean.getScore());
        } else {
            holder.getViewBinding().itemResumeScoreSingleTvScore.setText("");
        }
    }

    @NonNull
    @Override
    public ItemResumeScoreSingleBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return ItemResumeScoreSingleBinding.inflate(inflater,parent,false);
    }
}
