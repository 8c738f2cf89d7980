package com.zendetor.job.ui.chat.browsingrecords;

import android.os.Bundle;
import android.view.View;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.databinding.ActivityBrowsingRecordsBinding;
import com.zendetor.job.ui.MainViewModel;

public class BrowsingRecordsActivity extends BaseActivity<MainViewModel, ActivityBrowsingRecordsBinding> {

    @Override
    public ActivityBrowsingRecordsBinding getViewBinding() {
        return ActivityBrowsingRecordsBinding.inflate(getLayoutInflater());
    }

    public static void skipTo(BaseFragment fragment) {
        fragment.skipIntent(BrowsingRecordsActivity.class);
    }

    @Override
    public void initData(Bundle bundle) {
        ((ActivityBrowsingRecordsBinding) this.binding).titleBrowsingRecords.tvTitle.setText("浏览记录");
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {
        ((ActivityBrowsingRecordsBinding) this.binding).titleBrowsingRecords.ivLeft.setOnClickListener((View view) -> finish());
    }
}
