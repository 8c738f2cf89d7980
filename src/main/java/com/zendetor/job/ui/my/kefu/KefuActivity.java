/*
 * Shows a customer service contact in one of two modes. Launched through skipTo with a title, it
 * shows the given name, phone, avatar and QR code and stores the phone in
 * SystemConst.mExclusiveKeFuMobile; otherwise it shows the stored number and, if none is stored,
 * requests one, whose reply observed in setListener fills both the static field and the text. The
 * call button dials whatever the static field holds at tap time.
 */
package com.zendetor.job.ui.my.kefu;

import android.content.Intent;
import android.view.View;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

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

    /**
     * Extras go under the keys initData reads back; a non-null title is what selects the contact
     * card mode.
     */
    public static void skipTo(Fragment fragment, String title, String headUrl, String name, String phone, String qrUrl, String remark) {
        fragment.startActivity(new Intent(fragment.getContext(), KefuActivity.class)
                .putExtra("title", title)
                .putExtra("headUrl", headUrl)
                .putExtra("name", name)
                .putExtra("phone", phone)
                .putExtra("qrUrl", qrUrl));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            binding.tvTitle.setText(title);
            binding.tvName.setText(getIntent().getStringExtra("name"));
            // Keeping the phone in the static field lets the call button and later plain openings
            // of this screen use it.
            SystemConst.mExclusiveKeFuMobile = getIntent().getStringExtra("phone");
            binding.tvPhone.setText(SystemConst.mExclusiveKeFuMobile);
            Glide.with(this).load(getIntent().getStringExtra("headUrl")).into(binding.ivAvatar);
            Glide.with(this).load(getIntent().getStringExtra("qrUrl")).into(binding.ivQrcode);
            binding.ivAvatar.setVisibility(View.VISIBLE);
            binding.ivQrcode.setVisibility(View.VISIBLE);
            return;
        }
        binding.tvTitle.setText("联系客服");
        binding.tvPhone.setText(SystemConst.mExclusiveKeFuMobile);
        if (TextUtils.isEmpty(SystemConst.mExclusiveKeFuMobile)) {
            // The request runs only when no number is stored, so a number kept from an earlier
            // opening skips it.
            mViewModel.adminKeFuTel();
        }
    }

    @Override
    public void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btCall.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SystemConst.mExclusiveKeFuMobile))));
        mViewModel.getAdminKeFuMobileBeanLiveData().observe(this, (Resource<String> resource) -> {
            // An empty reply is ignored, so a stored number is never replaced with nothing.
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
