/*
 * Renders one resume label row as a rounded colour swatch, the label name and an edit action
 * tinted with the theme's main colour. The settings activity registers it on its adapter for
 * ResumeLabelBean.Items.
 */
package com.zendetor.job.ui.my.company.resumelabel;


import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ResumeLabelBean;
import com.zendetor.job.databinding.ItemResumeLabelBinding;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.MyUtils;

/**
 * 简历标签Binder
 */
public class ResumeLabelBinder extends QuickViewBindingItemBinder<ResumeLabelBean.Items, ItemResumeLabelBinding> {


    @Override
    public void convert(QuickViewBindingItemBinder.BinderVBHolder<ItemResumeLabelBinding> holder, ResumeLabelBean.Items data) {
        // The swatch is a GradientDrawable, not an image file: 6 dp corners converted to pixels
        // for this screen, filled with the label's icon_color string as parsed by
        // MyUtils.parseColor.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(getContext(), 6));
        gradientDrawable.setColor(MyUtils.parseColor(data.getIcon_color()));

        Glide.with(getContext()).load(gradientDrawable).into(holder.getViewBinding().ivResumeLabelColor);

        holder.getViewBinding().tvResumeLabelName.setText(data.getName());
        holder.getViewBinding().tvResumeLabelEdit.setTextColor(MyThemeUtils.mMainColorRes);
    }

    @Override
    public ItemResumeLabelBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot stays false because RecyclerView adds the row view to the parent itself.
        return ItemResumeLabelBinding.inflate(inflater, parent, false);
    }
}
