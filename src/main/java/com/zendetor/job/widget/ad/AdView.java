/*
 * Shows at most one ad image. Null or empty input hides the view; otherwise only the first ad's
 * image is loaded with Glide into a fresh ImageView.
 */
package com.zendetor.job.widget.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.ui.MainViewModel;

import java.util.List;

/**
 * 广告位
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<BannerBean.Ads.Ad> ads, MainViewModel viewModel) {
        // Cleared first so repeated calls don't stack images.
        removeAllViews();
        setVisibility(ads == null || ads.isEmpty() ? GONE : VISIBLE);
        if (ads != null && !ads.isEmpty()) {
            ImageView image = new ImageView(getContext());
            Glide.with(this).load(ads.get(0).getImage()).into(image);
            addView(image);
        }
    }
}
