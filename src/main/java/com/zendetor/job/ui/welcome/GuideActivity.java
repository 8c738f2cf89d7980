package com.zendetor.job.ui.welcome;

import M0.i_2;

import android.os.Bundle;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.j_2;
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
            mNames.add("");
        }
        binding.guide.setAdapter(new GuideBannerListener(this));
        binding.guide.setData(mUrls, mNames);
    }

    @Override
    public void loadData() {

    }

    void loadBannerImage(BGABanner banner, ImageView imageView, String model, int position) {
        j_2 request = (j_2) com.bumptech.glide.b_2.d(getContext()).g(model).b();
        ((j_2) request.o(i_2.b, Boolean.TRUE)).C(imageView);
    }

    @Override
    public void setListener() {
        binding.guide.setEnterSkipViewIdAndDelegate(R.id.bt_enter, R.id.tv_skip, new GuideBannerListener(this));
    }

    void skipGuide() {
        SystemConst.setShowGuide(false);
        setResult(RESULT_OK);
        finish();
    }
}
