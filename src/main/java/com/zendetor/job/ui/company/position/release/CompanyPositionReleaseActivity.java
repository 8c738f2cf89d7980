package com.zendetor.job.ui.company.position.release;

import android.os.Bundle;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.databinding.ActivityCompanyPositionReleaseBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * 发布职位 / 编辑职位
 */
public class CompanyPositionReleaseActivity extends BaseActivity<MainViewModel, ActivityCompanyPositionReleaseBinding> {

    public static void skipTo(BaseActivity activity, String id, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        activity.skipIntentForResult(CompanyPositionReleaseActivity.class, bundle, requestCode);
    }

    public static void skipTo(BaseFragment fragment, String id, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.skipIntentForResult(CompanyPositionReleaseActivity.class, bundle, requestCode);
    }

    @Override
    public ActivityCompanyPositionReleaseBinding getViewBinding() {
        return ActivityCompanyPositionReleaseBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titlePositionRelease.tvTitle.setText(getIntent().getStringExtra("id") == null ? "发布职位" : "编辑职位");
    }

    @Override
    public void setListener() {
        binding.titlePositionRelease.title.ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
    }
}
