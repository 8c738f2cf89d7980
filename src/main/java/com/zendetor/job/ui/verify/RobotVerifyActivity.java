/*
 * Runs a human check and returns RESULT_OK once it passes. When the configured captcha mode is 2,
 * the picture section is hidden and the confirm click opens SmartCaptchaActivity, whose
 * SmartCaptchaEvent finishes this screen. Otherwise initData requests a picture code,
 * onCaptchaLoaded shows it and keeps its code, and the confirm click sends the typed text with
 * that code for checking. onCaptchaChecked then either finishes or asks for a fresh picture.
 * setListener observes both view model live data streams and the event bus, tied to this
 * activity's lifecycle, and routes confirm and refresh through RobotVerifyClickListener with
 * indexes 0 and 1.
 */
package com.zendetor.job.ui.verify;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.SmartCaptchaActivity;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CaptchaBean;
import com.zendetor.job.bean.PicVerifyBean;
import com.zendetor.job.bean.event.SmartCaptchaEvent;
import com.zendetor.job.databinding.ActivityRobotVerifyBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * 人机验证
 */
public class RobotVerifyActivity extends BaseActivity<MainViewModel, ActivityRobotVerifyBinding> {
    /**
     * Code of the picture now shown, set by onCaptchaLoaded and sent back with the typed answer;
     * null until the first picture arrives.
     */
    private String mPicCode;
    /**
     * Expected answer length, also passed to the server when a picture is requested.
     */
    private int mPicLen = 4;

    public static void onPrimaryClick(RobotVerifyActivity activity, View view) {
        if (SystemConst.getConfig().getCaptcha() == 2) {
            SmartCaptchaActivity.show(activity);
            return;
        }
        String picVerify = activity.getStringByUI(activity.binding.picVerify.etVerify);
        if (TextUtils.isEmpty(picVerify)) {
            ToastUtils.showShort("请输入图形验证码");
            return;
        }
        // Input of any other length is rejected without a request; for example, three characters
        // with mPicLen 4 shows the 4-digit hint.
        if (picVerify.length() != activity.mPicLen) {
            ToastUtils.showShort("请输入" + activity.mPicLen + "位图形验证码");
            return;
        }
        activity.mViewModel.getCaptcha(picVerify, activity.mPicCode);
    }

    public static void onSecondaryClick(RobotVerifyActivity activity, View view) {
        activity.mViewModel.getPicVerify(activity.mPicLen);
    }

    public static void onCaptchaLoaded(RobotVerifyActivity activity, Object value) {
        ((Resource<PicVerifyBean>) value).handler(activity.new OnCallback<PicVerifyBean>() {
            @Override
            public void onSuccess(PicVerifyBean data) {
                activity.mPicCode = data.getCode();
                activity.binding.picVerify.etVerify.setText("");
                // The image arrives as a string whose Base64 payload follows the first comma, so
                // only the part after it is decoded.
                Glide.with(activity)
                        .load(Base64.decode(data.getImage().split(",")[1], Base64.DEFAULT))
                        .into(activity.binding.picVerify.ivVerify);
            }
        });
    }

    public static void onCaptchaChecked(RobotVerifyActivity activity, Object value) {
        ((Resource<CaptchaBean>) value).handler(activity.new OnCallback<CaptchaBean>() {
            @Override
            public void onSuccess(CaptchaBean data) {
                activity.setResult(RESULT_OK);
                activity.finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.showShort("请输入正确的图形验证码");
                // A wrong answer loads a new picture, which replaces mPicCode, so the next attempt
                // is checked against the new code.
                activity.mViewModel.getPicVerify(activity.mPicLen);
            }
        });
    }

    public static void onVerifyResult(RobotVerifyActivity activity, Object value) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    @Override
    public ActivityRobotVerifyBinding getViewBinding() {
        return ActivityRobotVerifyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.tvTitle.setText("安全验证");
        binding.picVerify.getRoot().setVisibility(SystemConst.getConfig().getCaptcha() == 2 ? View.GONE : View.VISIBLE);
        mViewModel.getPicVerify(mPicLen);
    }

    @Override
    public void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btConfirm.setOnClickListener(new RobotVerifyClickListener(this, 0));
        binding.tvRefresh.setOnClickListener(new RobotVerifyClickListener(this, 1));
        mViewModel.getPicVerifyLiveData().observe(this, value -> onCaptchaLoaded(this, value));
        mViewModel.getCaptchaLiveData().observe(this, value -> onCaptchaChecked(this, value));
        LiveEventBus.get(SmartCaptchaEvent.class).observe(this, value -> onVerifyResult(this, value));
    }

    @Override
    public void loadData() {
    }
}
