package com.zendetor.job.ui.my.company.resume;

import android.os.Bundle;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityCompanyReceiveResumeBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * 应聘简历（职位收到的简历）
 */
public class CompanyReceiveResumeActivity extends BaseActivity<MainViewModel, ActivityCompanyReceiveResumeBinding> {

    public static void skipTo(BaseActivity activity, String jobId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("job_id", jobId);
        activity.skipIntentForResult(CompanyReceiveResumeActivity.class, bundle, requestCode);
    }

    @Override
    public ActivityCompanyReceiveResumeBinding getViewBinding() {
        return ActivityCompanyReceiveResumeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleReceiveResume.tvTitle.setText("应聘简历");
    }

    @Override
    public void setListener() {
        binding.titleReceiveResume.title.ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
    }
}
