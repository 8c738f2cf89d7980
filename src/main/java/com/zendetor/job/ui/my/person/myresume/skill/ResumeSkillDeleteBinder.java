/*
 * Renders one existing skill of the skill editor from a ResumeSkillBean, writing its name into the
 * item_resume_skill row.
 */
package com.zendetor.job.ui.my.person.myresume.skill;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ResumeSkillBean;
import com.zendetor.job.databinding.ItemResumeSkillBinding;

public class ResumeSkillDeleteBinder extends QuickViewBindingItemBinder<ResumeSkillBean, ItemResumeSkillBinding> {

    @Override
    public ItemResumeSkillBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the row to its parent, and attaching here
        // would give it a second parent.
        return ItemResumeSkillBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemResumeSkillBinding> holder, ResumeSkillBean data) {
        holder.getViewBinding().tvSkillName.setText(data.getName());
    }
}
