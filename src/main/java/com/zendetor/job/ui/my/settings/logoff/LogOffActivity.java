/*
 * Runs the account cancellation screen: the user enters a reason, passes a picture or smart
 * captcha to get an SMS code, then confirms to submit the request. initData registers
 * LogOffObserver instances on the MainViewModel LiveData streams, and setListener wires
 * LogOffClickListener instances to the views; both route back by index to the public handle and
 * on-click methods here. The captcha mode from SystemConst.getConfig().getCaptcha() picks the
 * path: 1 checks the typed picture code through getCaptcha, and 2 opens SmartCaptchaActivity and
 * waits for a SmartCaptchaEvent. The phone and picture code fetched at start are kept in fields
 * and reused by later requests.
 */
package com.zendetor.job.ui.my.settings.logoff;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.SmartCaptchaActivity;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CaptchaBean;
import com.zendetor.job.bean.CountDownBean;
import com.zendetor.job.bean.ExistPhoneBean;
import com.zendetor.job.bean.PicVerifyBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.event.SmartCaptchaEvent;
import com.zendetor.job.databinding.ActivityLogOffBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.kefu.KefuActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.LinkedList;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.lxj.xpopup.XPopup;

public class LogOffActivity extends BaseActivity<MainViewModel, ActivityLogOffBinding> {

    /**
     * Picture code as typed by the user; it is only refreshed in onSubmitClick while the captcha
     * mode is 1, so it stays null until then.
     */
    private String mPicVerify;
    /**
     * Server-issued code that pairs with the current captcha image; getCaptcha sends it together
     * with the typed text.
     */
    private String mPicCode;
    /**
     * Phone from the user info response, null until that response succeeds; the SMS and log-off
     * requests both use it.
     */
    private String mCurrentPhone;
    /**
     * One length for both the picture request and the typed-code check, so a 4-character request
     * expects exactly 4 typed characters.
     */
    private final int mPicLen = 4;
    private final int mCodeType = 1;


    public void setCurrentPhone(String mCurrentPhone) {
        this.mCurrentPhone = mCurrentPhone;
    }

    public void setPicCode(String mPicCode) {
        this.mPicCode = mPicCode;
    }

    public String getCurrentPhone() {
        return mCurrentPhone;
    }

    public String getPicCode() {
        return mPicCode;
    }

    public String getPicVerify() {
        return mPicVerify;
    }

    public void onPicVerifyClick(View view){
        getPic();
    }


    /**
     * On success, clears the stored user, finishes every tracked activity with no transition
     * animation, then starts MainActivity again.
     */
    public void handleLogOffResult(Resource logOffLiveData) {
        logOffLiveData.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("账号注销已申请");
                XPopup.setPrimaryColor(MyThemeUtils.mMainColorRes);
                clearUserInfo();
                SystemConst.setAgreePrivacyAgreement(true);//不需要再次同意隐私协议
                //销毁所有页面，重新启动MainActivity
                for (Activity activity : (LinkedList<Activity>) ActivityUtils.getActivityList()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
                //重启
                MainActivity.skipTo(LogOffActivity.this, "", 1001);
            }
        });
    }

    public void handlePicVerify(Resource picVerifyLiveData) {
        picVerifyLiveData.handler(new OnCallback<PicVerifyBean>() {
            @Override
            public void onSuccess(PicVerifyBean data) {
                setPicCode(data.getCode());
                // The image string is split on commas and element 1, the text after the first
                // comma, is decoded as Base64 into bytes for Glide.
                Glide.with(getContext()).load(Base64.decode(data.getImage().split(",")[1], Base64.DEFAULT)).into(binding.etPic.ivVerify);
            }
        });
    }

    public void handleUserInfo(Resource userInfoLiveData) {
        userInfoLiveData.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                setCurrentPhone(data.getPhone());
            }
        });
    }

    public void handleExistPhone(Resource existPhoneLiveData) {
        existPhoneLiveData.handler(new OnCallback<ExistPhoneBean>() {
            @Override
            public void onSuccess(ExistPhoneBean data) {
                // A false isId() result ends the flow silently, with no toast.
                if (!data.isId()) {
                    return;
                }
                //校验图形验证码
                if (SystemConst.getConfig().getCaptcha() == 1) {
                    if (TextUtils.isEmpty(getPicVerify())) {
                        ToastUtils.showShort("请输入图形验证码");
                        return;
                    }
                    if (getPicVerify().length() != mPicLen) {
                        ToastUtils.showShort("请输入" + mPicLen + "位图形验证码");
                        return;
                    }
                    mViewModel.getCaptcha(getPicVerify(), getPicCode());
                } else if (SystemConst.getConfig().getCaptcha() == 2) {
                    SmartCaptchaActivity.show(getContext());
                }
            }

            // 404就去验证，成功去发送验证码
            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                // Only the error code "404" continues to the picture check, and it does so
                // whatever the captcha mode is; other errors just show the server message.
                if (error.equals("404")) {
                    if (TextUtils.isEmpty(getPicVerify())) {
                        ToastUtils.showShort("请输入图形验证码");
                        return;
                    }
                    if (getPicVerify().length() != mPicLen) {
                        ToastUtils.showShort("请输入" + mPicLen + "位图形验证码");
                        return;
                    }
                    mViewModel.getCaptcha(getPicVerify(), getPicCode());
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    public void handleCaptchaResult(Resource captchaLiveData) {
        captchaLiveData.handler(new OnCallback<CaptchaBean>() {
            @Override
            public void onSuccess(CaptchaBean data) {
                // The captcha token from the verification result, not the typed text, goes with
                // the phone into the SMS request.
                mViewModel.sendSmsCode(getCurrentPhone(), data.getCaptcha(), 4, mCodeType);
            }


            @Override
            public void onFailure(String error, String msg) {
                // A rejected code clears the input and fetches a new image, since the old image
                // and code pair is no longer used.
                binding.etPic.etVerify.setText("");
                ToastUtils.showShort("请输入正确的图形验证码");
                mViewModel.getPicVerify(4);
            }
        });
    }

    public void handleSmsSent(Resource smsCodeLiveData) {
        smsCodeLiveData.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                // The send button stays disabled until handleCountDown sees the countdown
                // complete.
                binding.etSms.tvSend.setEnabled(false);
                mViewModel.countDown(60);
                ToastUtils.showShort("发送成功");
            }
        });
    }

    public void handleCountDown(CountDownBean it) {
        if (it.isCompleted()) {
            binding.etSms.tvSend.setEnabled(true);
            binding.etSms.tvSend.setText("获取验证码");
        } else {
            // For example, a message of "59" shows as "59s后重试".
            binding.etSms.tvSend.setText(it.getMsg() + "s后重试");
        }
    }


    /**
     * Called by LogOffConfirmListener after the dialog; the phone is whatever handleUserInfo last
     * stored.
     */
    public void submitLogOff(String mLogOff, String code) {
        mViewModel.logOff(mLogOff, mCurrentPhone, code);
    }

    /**
     * 二次确认
     */
    public void onConfirmClick(View view) {
        String mLogOff = getStringByUI(binding.etLogOff);
        if (TextUtils.isEmpty(mLogOff)) {
            ToastUtils.showShort("请输入账号注销原因");
            return;
        }
        String code = getStringByUI(binding.etSms.etCode);
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入短信验证码");
            return;
        }

        // The listener keeps the reason and SMS code and calls submitLogOff with them when its
        // onCancel callback fires.
        DialogUtils.INSTANCE.showMessage(getContext(), "警告", "您确定要注销账户吗？", "取消", "确定", null, new LogOffConfirmListener(LogOffActivity.this, mLogOff, code));

    }

    public void onKefuClick(View view){
        skipIntent(KefuActivity.class);
    }


    public void onBackClick(View view) {
        finish();
    }


    public void getPic() {
        mViewModel.getPicVerify(mPicLen);
    }

    /**
     * Bound to the SMS send button; it starts captcha verification, and the SMS request follows
     * only once the captcha passes.
     */
    public void onSubmitClick(View view) {
        //先检查注销理由
        if (StringUtils.isTrimEmpty(binding.etLogOff.getText().toString())) {
            ToastUtils.showShort("请输入注销原因");
            return;
        }
        KeyboardUtils.hideSoftInput(view);//隐藏键盘 防止无法点击
        //校验图形验证码
        if (SystemConst.getConfig().getCaptcha() == 1 && TextUtils.isEmpty(mPicVerify = getStringByUI(binding.etPic.etVerify))) {
            ToastUtils.showShort("请输入图形验证码");
            return;
        }
        if (SystemConst.getConfig().getCaptcha() == 1) {
            if (TextUtils.isEmpty(mPicVerify)) {
                ToastUtils.showShort("请输入图形验证码");
                return;
            }
            if (mPicVerify.length() != mPicLen) {
                ToastUtils.showShort("请输入" + mPicLen + "位图形验证码");
                return;
            }
            mViewModel.getCaptcha(mPicVerify, mPicCode);
        } else if(SystemConst.getConfig().getCaptcha() == 2){
            SmartCaptchaActivity.show(getContext());
        }
    }

    /**
     * Opens this screen for a result, so the caller receives it under requestCode.
     */
    public static void skipTo(BaseActivity activity, int requestCode) {
        activity.skipIntentForResult(LogOffActivity.class, requestCode);
    }


    public LogOffActivity() {
    }

    // viewBinding相关

    @Override
    public ActivityLogOffBinding getViewBinding() {
        return ActivityLogOffBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleLogOff.tvTitle.setText("账号注销");

        MyThemeUtils.setButtonBackground(binding.btLogOff);
        // Index 3 routes log-off results to handleLogOffResult.
        mViewModel.getLogOffLiveData().observe(this, new LogOffObserver(this, 3));

        // The picture-code section only shows in captcha mode 1.
        if (SystemConst.getConfig().getCaptcha() == 1) {
            binding.etPic.csl.setVisibility(View.VISIBLE);
        } else {
            binding.etPic.csl.setVisibility(View.GONE);
        }

        // These requests start before their observers are added; a LiveData observer that is added
        // later still gets the latest value once it is active.
        mViewModel.getUserInfo();//获取用户信息
        getPic();//获取图形验证码
        mViewModel.getPicVerifyLiveData().observe(this, new LogOffObserver(this, 4));
        mViewModel.getUserInfoLiveData().observe(this, new LogOffObserver(this, 5));

        //智能验证码
        LiveEventBus.get(SmartCaptchaEvent.class).observe(this, new Observer<SmartCaptchaEvent>() {
            @Override
            public void onChanged(SmartCaptchaEvent it) {
                // In smart captcha mode the event's captcha goes straight into the SMS request,
                // skipping getCaptcha.
                mViewModel.sendSmsCode(getCurrentPhone(), it.getCaptcha(), 4, mCodeType);
            }
        });

        //账号是否存在
        mViewModel.getExistPhoneLiveData().observe(this, new LogOffObserver(this, 6));
        //验证图片验证码
        mViewModel.getCaptchaLiveData().observe(this, new LogOffObserver(this, 0));

        //获取验证码
        mViewModel.getSmsCodeLiveData().observe(this, new LogOffObserver(this, 1));
        //倒计时
        mViewModel.getCountDownLivaData().observe(this, new LogOffObserver(this, 2));


    }

    @Override
    public void loadData() {

    }


    @Override
    public void setListener() {
        // The index picks the handler in LogOffClickListener: 0 back, 1 new picture, 2 send SMS, 3
        // confirm log-off, and 4 support.
        binding.titleLogOff.ivLeft.setOnClickListener(new LogOffClickListener(this, 0));
        binding.etPic.ivVerify.setOnClickListener(new LogOffClickListener(this, 1));
        binding.etSms.tvSend.setOnClickListener(new LogOffClickListener(this, 2));
        binding.btLogOff.setOnClickListener(new LogOffClickListener(this, 3));
        binding.tvTips.setOnClickListener(new LogOffClickListener(this, 4));
    }

}
