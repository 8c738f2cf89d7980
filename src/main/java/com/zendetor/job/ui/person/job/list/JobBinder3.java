/*
 * Fills the home job row straight from JobBean items, with the title, salary, company and welfare
 * labels. Unlike JobBinder it sets no row background, and its label adapter is built from 6 and
 * this binder.
 */
package com.zendetor.job.ui.person.job.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.ItemHomeJobBinding;
import com.zendetor.job.ui.person.job.details.MultiTypeListenerAdapter;
import com.zendetor.job.utils.HandleStringUtils;

/**
 * 首页职位
 */
public class JobBinder3 extends QuickViewBindingItemBinder<JobBean.Items, ItemHomeJobBinding> {
    @Override
    public ItemHomeJobBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemHomeJobBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemHomeJobBinding> holder, JobBean.Items job) {
        ItemHomeJobBinding binding = holder.getViewBinding();
        binding.tvTitle.setText(job.getTitle());
        binding.tvSalary.setText(job.getSalary_display());
        binding.tvCompany.setText(job.getCompany_name());
        // The welfare labels come from HandleStringUtils for this job, and a new adapter is made
        // per bind.
        binding.lvWelfare.setLabels(HandleStringUtils.getWelfareLabels(job), new MultiTypeListenerAdapter(6, this));
    }

    /**
     * The result depends only on data: its value is the label text, whatever the position or view.
     */
    public static CharSequence getLabelText(JobBinder3 binder, TextView textView, int position, CodeValueBean data) {
        return data.getValue();
    }
}
