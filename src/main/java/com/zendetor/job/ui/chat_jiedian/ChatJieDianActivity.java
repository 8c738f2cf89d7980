package com.zendetor.job.ui.chat_jiedian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityChatJieDianBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * 聊天
 */
public class ChatJieDianActivity extends BaseActivity<MainViewModel, ActivityChatJieDianBinding> {

    public static void skipTo(Context context, String convId, String jobId, String name, String resumeId, String avatar) {
        Intent intent = new Intent(context, ChatJieDianActivity.class);
        intent.putExtra("conv_id", convId);
        intent.putExtra("job_id", jobId);
        intent.putExtra("name", name);
        intent.putExtra("resume_id", resumeId);
        intent.putExtra("avatar", avatar);
        context.startActivity(intent);
    }

    @Override
    public ActivityChatJieDianBinding getViewBinding() {
        return ActivityChatJieDianBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleChat.tvTitle.setText(getIntent().getStringExtra("name"));
    }

    @Override
    public void setListener() {
        binding.titleChat.title.ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
    }
}
