/*
 * Shows one resume label as a single text row, setting its name on every bind; the row view is
 * inflated without attaching it to the parent.
 */
package com.zendetor.job.ui.company.resumes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ResumesBean;
import com.zendetor.job.databinding.ItemResumesLabelBinding;

public class ResumesLabelBinder extends QuickViewBindingItemBinder<ResumesBean.Items.LabelValue, ItemResumesLabelBinding> {

    @Override
    public void convert(BinderVBHolder<ItemResumesLabelBinding> holder, ResumesBean.Items.LabelValue data) {
        // The text is set on every bind because holders are reused across labels.
        holder.getViewBinding().tvLabel.setText(data.getName());
    }

    @Override
    public ItemResumesLabelBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The RecyclerView attaches the inflated row itself, so false is passed here.
        return ItemResumesLabelBinding.inflate(inflater, parent, false);
    }
}
