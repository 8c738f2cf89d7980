/*
 * Renders one resume experience row of four kinds: work, education, training or project entries
 * arrive as Object, convert picks the kind by instanceof and maps its fields to a title, a date
 * range and a content line, and bind writes them into the shared row.
 */
package com.zendetor.job.ui.my.person.myresume;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.databinding.ItemMyResumeExpBinding;

public class MyResumeExpBinder extends QuickViewBindingItemBinder<Object, ItemMyResumeExpBinding> {

    @Override
    public ItemMyResumeExpBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return ItemMyResumeExpBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemMyResumeExpBinding> holder, Object data) {
        ItemMyResumeExpBinding binding = holder.getViewBinding();
        if (data instanceof ResumeBean.Works) {
            ResumeBean.Works works = (ResumeBean.Works) data;
            bind(binding, works.getCompany() + " · " + works.getJob(), works.getJoin_at(), works.getLeave_at(), works.getContent());
        } else if (data instanceof ResumeBean.Educations) {
            ResumeBean.Educations edu = (ResumeBean.Educations) data;
            // For education the major fills the content line.
            bind(binding, edu.getSchool() + " · " + edu.getEducation_value(), edu.getJoin_at(), edu.getLeave_at(), edu.getMajor());
        } else if (data instanceof ResumeBean.Trains) {
            ResumeBean.Trains train = (ResumeBean.Trains) data;
            bind(binding, train.getName(), train.getJoin_at(), train.getLeave_at(), train.getContent());
        } else {
            // Anything not matched above is cast to Projects, so an item of another type throws
            // ClassCastException.
            ResumeBean.Projects project = (ResumeBean.Projects) data;
            bind(binding, project.getName() + " · " + project.getJob(), project.getJoin_at(), project.getLeave_at(), project.getContent());
        }
    }

    private void bind(ItemMyResumeExpBinding binding, String title, String joinAt, String leaveAt, String content) {
        binding.tvExpTitle.setText(title);
        // A null or empty end date shows 至今 instead; join "2019-09" with an empty leave date gives
        // "2019-09 - 至今".
        binding.tvExpTime.setText(joinAt + " - " + (leaveAt == null || leaveAt.isEmpty() ? "至今" : leaveAt));
        binding.tvExpContent.setText(content);
    }
}
