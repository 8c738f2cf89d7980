package com.zendetor.job.ui.my.person.myresume.addexp;

import android.os.Bundle;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityResumeAddExpBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * 添加经历，type 2 为教育经历
 */
public class ResumeAddExpActivity extends BaseActivity<MainViewModel, ActivityResumeAddExpBinding> {

    public static void skipTo(BaseActivity activity, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        activity.skipIntentForResult(ResumeAddExpActivity.class, bundle, requestCode);
    }

    @Override
    public ActivityResumeAddExpBinding getViewBinding() {
        return ActivityResumeAddExpBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleAddExp.tvTitle.setText("教育经历");
    }

    @Override
    public void setListener() {
        binding.titleAddExp.title.ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
    }
}
