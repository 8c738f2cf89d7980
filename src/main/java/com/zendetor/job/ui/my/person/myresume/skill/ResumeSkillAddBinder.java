/*
 * Renders one addable skill in the skill editor, showing only its name from a ResumeSkillAddBean;
 * ResumeSkillDeleteBinder does the same for ResumeSkillBean with its own layout.
 */
package com.zendetor.job.ui.my.person.myresume.skill;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ResumeSkillAddBean;
import com.zendetor.job.databinding.ItemResumeSkillAddBinding;

public class ResumeSkillAddBinder extends QuickViewBindingItemBinder<ResumeSkillAddBean, ItemResumeSkillAddBinding> {

    @Override
    public ItemResumeSkillAddBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the row to its parent.
        return ItemResumeSkillAddBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemResumeSkillAddBinding> holder, ResumeSkillAddBean data) {
        holder.getViewBinding().tvSkillName.setText(data.getName());
    }
}
