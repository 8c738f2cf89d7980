/*
 * Binds one selectable color swatch in a resume-label popup list. Each ResumeLabelColorBean
 * becomes a rounded drawable filled with its parsed color, plus a check mark that shows only for
 * the selected item.
 */
package com.zendetor.job.adapter;


import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ResumeLabelColorBean;
import com.zendetor.job.databinding.ItemResumeLabelColorBinding;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyUtils;

public class ResumeLabelPopupColorBinder extends QuickViewBindingItemBinder<ResumeLabelColorBean, ItemResumeLabelColorBinding> {

    @Override
    public void convert(QuickViewBindingItemBinder.BinderVBHolder<ItemResumeLabelColorBinding> holder, ResumeLabelColorBean data) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(getContext(), 13.5f));
        gradientDrawable.setColor(MyUtils.parseColor(data.getColor()));
        Glide.with(getContext()).load(gradientDrawable).into(holder.getViewBinding().ivResumeLabelColor);
        // GONE rather than INVISIBLE keeps an unselected swatch free of any mark. Because item
        // views are reused, the visibility has to be set on every bind.
        holder.getViewBinding().ivResumeLabelColorSelect.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
    }

    @Override
    public ItemResumeLabelColorBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return ItemResumeLabelColorBinding.inflate(layoutInflater, parent, false);
    }


}
