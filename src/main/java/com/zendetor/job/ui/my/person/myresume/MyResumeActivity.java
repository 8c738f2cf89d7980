package com.zendetor.job.ui.my.person.myresume;

import android.os.Bundle;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityMyResumeBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * 我的简历
 */
public class MyResumeActivity extends BaseActivity<MainViewModel, ActivityMyResumeBinding> {

    public static void skipTo(BaseActivity activity, int requestCode) {
        activity.skipIntentForResult(MyResumeActivity.class, requestCode);
    }

    @Override
    public ActivityMyResumeBinding getViewBinding() {
        return ActivityMyResumeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleMyResume.tvTitle.setText("我的简历");
    }

    @Override
    public void setListener() {
        binding.titleMyResume.title.ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
    }
}
