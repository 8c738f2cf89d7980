package com.zendetor.job.ui.my;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.bean.GuideBean;
import com.zendetor.job.databinding.ItemMyGuideBinding;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyUtils;

import binder.BindingItemBinder;

public class MyGuideBinder extends BindingItemBinder<GuideBean, ItemMyGuideBinding> {

  @Override
  public void convert(QuickViewBindingItemBinder.BinderVBHolder<ItemMyGuideBinding> holder, GuideBean data) {
    GradientDrawable itemDrawable = new GradientDrawable();
    itemDrawable.setCornerRadius(DensityUtil.dp2px(getContext(), 4));
    itemDrawable.setColor(MyUtils.parseColor(data.getBackgroundColor()));
    holder.a.getRoot().setBackground(itemDrawable);

    Glide.with(getContext())
            .load(data.getIconUrl())
            .into(holder.a.ivGuiideTips);
    holder.a.tvGuideTips.setText(data.getMessage());
    holder.a.tvGuideTips.setTextColor(MyUtils.parseColor(data.getFontColor()));

    holder.a.tvGuide.setText(data.getOperateName());
    GradientDrawable drawableBtn = new GradientDrawable(GradientDrawable.Orientation.BL_TR,
            new int[]{MyUtils.parseColor(data.getOperateBackgroundColor().get(0)),
                    MyUtils.parseColor(data.getOperateBackgroundColor().get(1))
            });
    drawableBtn.setCornerRadius(DensityUtil.dp2px(getContext(), 30));
    drawableBtn.setUseLevel(false);
    drawableBtn.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    holder.a.tvGuide.setBackground(drawableBtn);
    holder.a.tvGuide.setTextColor(getContext().getResources().
            getColor(R.color.color_FFFFFF));
  }

  @Override
  public ItemMyGuideBinding onCreateViewBinding(LayoutInflater layoutInflater,
                                                ViewGroup viewGroup, int viewType) {
    ItemMyGuideBinding itemBinding =
            ItemMyGuideBinding.inflate(layoutInflater, viewGroup, false);
    return itemBinding;
  }
}
