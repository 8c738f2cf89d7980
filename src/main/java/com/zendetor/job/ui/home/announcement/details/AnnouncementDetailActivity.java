/*
 * Shows one announcement's title and content. skipTo starts the screen with the announcement id as
 * an Intent extra. loadData reads the id back and asks the view model for the detail. The observer
 * registered in initData fills the two text views when the request succeeds.
 */
package com.zendetor.job.ui.home.announcement.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.databinding.ActivityAnnouncementDetailBinding;
import com.zendetor.job.ui.MainViewModel;

public class AnnouncementDetailActivity extends BaseActivity<MainViewModel, ActivityAnnouncementDetailBinding> {

    /**
     * Extra key shared by skipTo, which writes the id, and loadData, which reads it.
     */
    private static final String ID = "id";

    public static void skipTo(Context context, int id) {
        Intent intent = new Intent(context, AnnouncementDetailActivity.class);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    @Override
    public ActivityAnnouncementDetailBinding getViewBinding() {
        return ActivityAnnouncementDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("公告详情");
        mViewModel.getAnnouncementDetailLiveData().observe(this, resource -> resource.handler(new OnCallback<AnnouncementBean.Items>() {
            @Override
            public void onSuccess(AnnouncementBean.Items data) {
                binding.tvName.setText(data.getTitle());
                binding.tvContent.setText(data.getContent());
            }
        }));
    }

    @Override
    public void loadData() {
        // If the extra is absent, the request is made with the default id 0.
        mViewModel.getAnnouncementDetail(getIntent().getIntExtra(ID, 0));
    }

    @Override
    public void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
    }
}
