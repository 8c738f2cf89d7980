/*
 * Adapts the guide banner to GuideActivity: each banner page is filled by the activity's
 * loadBannerImage, and the enter or skip action calls its skipGuide.
 */
package com.zendetor.job.ui.welcome;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

public final class GuideBannerListener implements BGABanner.Adapter<ImageView, String>, BGABanner.GuideDelegate {

    public final GuideActivity activity;

    public GuideBannerListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        activity.loadBannerImage(banner, itemView, model, position);
    }

    @Override
    public void onClickEnterOrSkip() {
        activity.skipGuide();
    }
}
