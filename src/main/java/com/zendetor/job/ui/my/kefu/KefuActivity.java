package com.zendetor.job.ui.my.kefu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.databinding.ActivityKefuBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * 联系客服
 */
public class KefuActivity extends BaseActivity<MainViewModel, ActivityKefuBinding> {

    @Override
    public ActivityKefuBinding getViewBinding() {
        return ActivityKefuBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.tvTitle.setText("联系客服");
        binding.tvPhone.setText(SystemConst.mExclusiveKeFuMobile);
        if (TextUtils.isEmpty(SystemConst.mExclusiveKeFuMobile)) {
            mViewModel.adminKeFuTel();
        }
    }

    @Override
    public void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btCall.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SystemConst.mExclusiveKeFuMobile))));
        mViewModel.getAdminKeFuMobileBeanLiveData().observe(this, (Resource<String> resource) -> {
            if (!TextUtils.isEmpty(resource.data)) {
                SystemConst.mExclusiveKeFuMobile = resource.data;
                binding.tvPhone.setText(resource.data);
            }
        });
    }

    @Override
    public void loadData() {
    }
}
