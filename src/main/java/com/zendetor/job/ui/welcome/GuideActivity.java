/*
 * Shows the configured guide images in a BGABanner and finishes with RESULT_OK for the screen that
 * started it. initData copies each guide image URL into a list, pairs each one with an empty
 * caption, and hands both lists to the banner. loadBannerImage draws one entry with Glide.
 * skipGuide resets the show-guide flag that WelcomeActivity checks before it opens this guide.
 */
package com.zendetor.job.ui.welcome;

import android.os.Bundle;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.databinding.ActivityGuideBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity<MainViewModel, ActivityGuideBinding> {

    private List<ConfigBean.AppGuideImage> mGuideImages;
    private List<String> mUrls;
    private List<String> mNames;

    /**
     * Starts the guide for a result, so the caller's onActivityResult gets requestId back;
     * WelcomeActivity passes REQUEST_GUIDE (1).
     */
    public static void skipTo(BaseActivity activity, int requestId) {
        activity.skipIntentForResult(GuideActivity.class, requestId);
    }

    @Override
    public ActivityGuideBinding getViewBinding() {
        return ActivityGuideBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mGuideImages = SystemConst.getConfig().getAppGuideImage();
        mUrls = new ArrayList<>();
        mNames = new ArrayList<>();
        for (ConfigBean.AppGuideImage image : mGuideImages) {
            mUrls.add(image.getUrl());
            // One empty caption per URL keeps mNames the same length as mUrls; for example, three
            // guide images give three URLs and three empty strings.
            mNames.add("");
        }
        binding.guide.setAdapter(new GuideBannerListener(this));
        binding.guide.setData(mUrls, mNames);
    }

    @Override
    public void loadData() {

    }

    void loadBannerImage(BGABanner banner, ImageView imageView, String model, int position) {
        // Loads the URL with a centre crop and turns off GIF animation, so an animated guide image
        // shows as a still frame.
        RequestBuilder request = Glide.with(getContext()).load(model).centerCrop();
        ((RequestBuilder) request.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)).into(imageView);
    }

    @Override
    public void setListener() {
        binding.guide.setEnterSkipViewIdAndDelegate(R.id.bt_enter, R.id.tv_skip, new GuideBannerListener(this));
    }

    void skipGuide() {
        // Resets the flag that WelcomeActivity.skipAfterTimer checks; RESULT_OK then lets
        // WelcomeActivity go on to skipMainPage in onActivityResult.
        SystemConst.setShowGuide(false);
        setResult(RESULT_OK);
        finish();
    }
}
