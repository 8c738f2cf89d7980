/*
 * Binds one GuideBean to a guide row: a 4dp rounded background in the bean's color, a Glide-loaded
 * icon, a message in the bean's font color, and an action button with a rounded two-color gradient
 * and white text. All bean colors are strings passed through MyUtils.parseColor.
 */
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


public class MyGuideBinder extends QuickViewBindingItemBinder<GuideBean, ItemMyGuideBinding> {

  @Override
  public void convert(QuickViewBindingItemBinder.BinderVBHolder<ItemMyGuideBinding> holder, GuideBean data) {
    GradientDrawable itemDrawable = new GradientDrawable();
    itemDrawable.setCornerRadius(DensityUtil.dp2px(getContext(), 4));
    itemDrawable.setColor(MyUtils.parseColor(data.getBackgroundColor()));
    holder.getViewBinding().getRoot().setBackground(itemDrawable);

    Glide.with(getContext())
            .load(data.getIconUrl())
            .into(holder.getViewBinding().ivGuiideTips);
    holder.getViewBinding().tvGuideTips.setText(data.getMessage());
    holder.getViewBinding().tvGuideTips.setTextColor(MyUtils.parseColor(data.getFontColor()));

    holder.getViewBinding().tvGuide.setText(data.getOperateName());
    // Reads exactly the first two entries of the operate background color list, so it must hold at
    // least two; the gradient runs from bottom-left to top-right.
    GradientDrawable drawableBtn = new GradientDrawable(GradientDrawable.Orientation.BL_TR,
            new int[]{MyUtils.parseColor(data.getOperateBackgroundColor().get(0)),
                    MyUtils.parseColor(data.getOperateBackgroundColor().get(1))
            });
    drawableBtn.setCornerRadius(DensityUtil.dp2px(getContext(), 30));
    // Level-based scaling is turned off, and the gradient type is set to linear explicitly.
    drawableBtn.setUseLevel(false);
    drawableBtn.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    holder.getViewBinding().tvGuide.setBackground(drawableBtn);
    holder.getViewBinding().tvGuide.setTextColor(getContext().getResources().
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
