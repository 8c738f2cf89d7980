/*
 * Binds a WeChat profile to a phone number after WeChat authorization. The profile arrives in the
 * intent, and the phone, picture code and SMS code typed by the user are mirrored into fields by
 * one shared watcher. Sending the SMS runs through BindWechatPhoneExistCallback, then the
 * picture-code check, then the SMS request with a 60-second countdown. Binding first logs in by
 * phone and SMS code, stores the session in SystemConst, and then links the WeChat ids. Only the
 * result of that second request opens the main screen and finishes with RESULT_OK.
 */
package com.zendetor.job.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CaptchaBean;
import com.zendetor.job.bean.CountDownBean;
import com.zendetor.job.bean.LoginEvent;
import com.zendetor.job.bean.PicVerifyBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.WechatUserInfoBean;
import com.zendetor.job.databinding.ActivityLoginBindWechatBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.click.ClickUtils;

import java.util.HashMap;

/**
 * 微信授权后绑定手机号
 */
public class LoginBindWechatActivity extends BaseActivity<MainViewModel, ActivityLoginBindWechatBinding> {
    /**
     * Extras key under which skipTo stores the serialized profile and initData reads it back.
     */
    public static final String WECHAT_USER_INFO = "WechatUserInfoBean";
    private WechatUserInfoBean mWechatUserInfoBean;
    /**
     * mPicCode is the code of the last loaded picture image and is null until one arrives.
     */
    private String mPhone = "", mSmsCode = "", mPicVerify = "", mPicCode;
    /**
     * mPicLen is the picture-code length, both requested and enforced; mCodeType is passed
     * unchanged into SMS requests.
     */
    private int mPicLen = 4, mCodeType = 80;

    /**
     * Started for a result; LoginActivity closes itself when this screen returns RESULT_OK for the
     * bind request code.
     */
    public static void skipTo(BaseActivity activity, WechatUserInfoBean bean, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(WECHAT_USER_INFO, bean);
        activity.skipIntentForResult(LoginBindWechatActivity.class, bundle, requestCode);
    }

    /**
     * These static accessors let BindWechatPhoneExistCallback read the private input state.
     */
    public static String getPicVerify(LoginBindWechatActivity activity) {
        return activity.mPicVerify;
    }

    public static int getPicLen(LoginBindWechatActivity activity) {
        return activity.mPicLen;
    }

    public static String getPicCode(LoginBindWechatActivity activity) {
        return activity.mPicCode;
    }

    public static String getPhone(LoginBindWechatActivity activity) {
        return activity.mPhone;
    }

    @Override
    public ActivityLoginBindWechatBinding getViewBinding() {
        return ActivityLoginBindWechatBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The profile is needed later for both the bind request and registration.
        mWechatUserInfoBean = (WechatUserInfoBean) getIntent().getSerializableExtra(WECHAT_USER_INFO);
        binding.titleLogin.tvTitle.setText("绑定手机号");
        binding.titleLogin.tvTitle2.setText("微信授权成功，请绑定您的手机号");
        mViewModel.getPicVerify(mPicLen);
    }

    @Override
    public void setListener() {
        binding.titleLogin.title.ivLeft.setOnClickListener(v -> finish());
        ClickUtils.viewClick(binding.picVerify.ivVerify, v -> mViewModel.getPicVerify(mPicLen));
        // Only the phone is checked here. The picture code is checked afterwards in
        // BindWechatPhoneExistCallback, once the phone is known to exist.
        ClickUtils.viewClick(binding.sms.tvSend, v -> {
            KeyboardUtils.hideSoftInput(v);
            if (TextUtils.isEmpty(mPhone)) {
                ToastUtils.showShort("请输入手机号");
            } else if (!mPhone.matches(SystemConst.PHONE_REGEX)) {
                ToastUtils.showShort("请输入正确的手机号");
            } else {
                mViewModel.existPhone(mPhone);
            }
        });
        ClickUtils.viewClick(binding.btBind, v -> {
            // Example: "123" fails the length check and nothing is sent. Once started, the loading
            // dialog stays up across both the login and the bind request.
            if (mSmsCode.length() != 4) {
                ToastUtils.showShort("请输入4位验证码");
                return;
            }
            showLoading("登录中...");
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("phone", mPhone);
            hashMap.put("smscode", mSmsCode);
            mViewModel.login(hashMap);
        });
        ClickUtils.viewClick(binding.tvRegister, v -> {
            // Hands the profile to registration and returns RESULT_OK at once, which also closes a
            // LoginActivity that opened this screen for the bind request.
            ChooseAccountTypeActivity.skipTo(this, mWechatUserInfoBean, ChooseAccountTypeActivity.REQUEST_REGISTER);
            setResult(RESULT_OK);
            finish();
        });
        // One watcher is shared by all three fields, and each edit re-reads all of them.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPhone = getStringByUI(binding.etPhone);
                mPicVerify = getStringByUI(binding.picVerify.etVerify);
                mSmsCode = getStringByUI(binding.sms.etCode);
            }
        };
        binding.etPhone.addTextChangedListener(watcher);
        binding.picVerify.etVerify.addTextChangedListener(watcher);
        binding.sms.etCode.addTextChangedListener(watcher);

        mViewModel.getPicVerifyLiveData().observe(this, this::onPicVerifyResource);
        // A new callback is built for each emitted resource.
        mViewModel.getExistPhoneLiveData().observe(this, resource -> resource.handler(new BindWechatPhoneExistCallback(this)));
        mViewModel.getCaptchaLiveData().observe(this, this::onPicCaptchaResource);
        mViewModel.getSmsCodeLiveData().observe(this, this::onSmsSendResource);
        mViewModel.getCountDownLivaData().observe(this, this::onCountDownChanged);
        mViewModel.getLoginLiveData().observe(this, this::onLoginResource);
        mViewModel.getBindWechatByTokenLiveData().observe(this, this::onBindWechatResource);
    }

    @Override
    public void loadData() {
    }

    private void onPicVerifyResource(Resource<PicVerifyBean> resource) {
        resource.handler(new OnCallback<PicVerifyBean>() {
            @Override
            public void onSuccess(PicVerifyBean data) {
                mPicCode = data.getCode();
                Glide.with(getContext())
                        .load(Base64.decode(data.getImage().split(",")[1], Base64.DEFAULT))
                        .into(binding.picVerify.ivVerify);
            }
        });
    }

    private void onPicCaptchaResource(Resource<CaptchaBean> resource) {
        resource.handler(new OnCallback<CaptchaBean>() {
            @Override
            public void onSuccess(CaptchaBean data) {
                // The captcha value from a passed check goes into the SMS request for the current
                // phone.
                mViewModel.sendSmsCode(mPhone, data.getCaptcha(), mPicLen, mCodeType);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Clears the wrong input and fetches a new image, which also replaces mPicCode.
                binding.picVerify.etVerify.setText("");
                ToastUtils.showShort("请输入正确的图形验证码");
                mViewModel.getPicVerify(mPicLen);
            }
        });
    }

    private void onSmsSendResource(Resource<Object> resource) {
        resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Disables resending; onCountDownChanged enables it again when the countdown
                // completes.
                binding.sms.tvSend.setEnabled(false);
                mViewModel.countDown(60);
                ToastUtils.showShort("发送成功");
            }
        });
    }

    private void onCountDownChanged(CountDownBean countDownBean) {
        if (countDownBean.isCompleted()) {
            binding.sms.tvSend.setEnabled(true);
            binding.sms.tvSend.setText("获取验证码");
        } else {
            binding.sms.tvSend.setText(countDownBean.getMsg() + "s后重试");
        }
    }

    private void onLoginResource(Resource<UserInfoBean> resource) {
        resource.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // Old user data is cleared, and the new session is written to SystemConst before
                // the bind request is made. The loading dialog is not dismissed here.
                clearUserInfo();
                SystemConst.setLocalSubareaIds(null);
                SystemConst.setUserId(String.valueOf(data.getId()));
                SystemConst.setToken(data.getToken());
                SystemConst.setIsCompany(data.getType());
                SystemConst.setPid(data.getPid());
                SystemConst.setUserInfoBean(data);
                SystemConst.setAgreePrivacyAgreement(true);
                // Uses the ids and avatar of the profile read from the intent in initData.
                mViewModel.bindWechatByToken(mWechatUserInfoBean.getUnionid(),
                        mWechatUserInfoBean.getOpenid(), mWechatUserInfoBean.getHeadimgurl());
            }

            @Override
            public void onFailure(String code, String msg) {
                cancelLoading();
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Only a successful result here completes the flow. The account type used to choose 1002 or
     * 1001 is read from the session stored at login, not from this response.
     */
    private void onBindWechatResource(Resource<UserInfoBean> resource) {
        resource.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                cancelLoading();
                LiveEventBus.get(LoginEvent.class).post(new LoginEvent());
                MainActivity.skipToNoNewTask(LoginBindWechatActivity.this,
                        SystemConst.getUserInfoBean().isCompanyAccount() ? 1002 : 1001);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                cancelLoading();
                super.onFailure(code, msg);
            }
        });
    }
}
