/*
 * Drives phone login by SMS code or by password, plus WeChat login. Text watchers mirror the input
 * fields into member strings, the static click handlers validate those strings, and the view
 * model's results come back through the observers registered in setListener. Sending an SMS code
 * runs as a chain: first the phone-existence check, then, depending on the captcha flag and
 * config, a picture-code check or the smart captcha, then the SMS request and a 60-second
 * countdown. Both successful login results handled here go through loginSuccess. It writes the
 * session into SystemConst, opens the main screen and finishes with RESULT_OK.
 */
package com.zendetor.job.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.SmartCaptchaActivity;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CaptchaBean;
import com.zendetor.job.bean.CountDownBean;
import com.zendetor.job.bean.LoginEvent;
import com.zendetor.job.bean.PicVerifyBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.WechatUserInfoBean;
import com.zendetor.job.bean.event.SmartCaptchaEvent;
import com.zendetor.job.bean.event.WechatRespEvent;
import com.zendetor.job.databinding.ActivityLoginBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.kefu.KefuActivity;
import com.zendetor.job.ui.my.settings.ChangeAccountInfoActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.click.ClickUtils;
import com.zendetor.job.utils.wechat.WeChatUtils;

import java.util.HashMap;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<MainViewModel, ActivityLoginBinding> {
    /**
     * Request codes for screens started for a result. onActivityResult acts only on the register
     * and bind-WeChat codes.
     */
    public static final int REQUEST_REGISTER = 1;
    public static final int REQUEST_BIND_WECHAT = 2;
    public static final int REQUEST_FORGET_PSW = 3;

    /**
     * Static, so the value is shared by every LoginActivity and outlives this instance. It starts
     * false and is overwritten when the captcha-visibility request succeeds.
     */
    public static boolean mCaptchaVisible; // 验证码是否显示
    /**
     * The input strings are mirrors kept current by InputWatcher. mPicCode instead holds the code
     * returned with the latest picture-verify image and is null until one arrives.
     */
    private String mPhone = "", mSmsCode = "", mPassword = "", mPicVerify = "", mPicCode;
    /**
     * mPicLen is both the length requested for the picture image and the exact length enforced on
     * input. mCodeType is passed unchanged into every SMS request.
     */
    private int mPicLen = 4, mCodeType = 80;
    /**
     * false means SMS-code mode, which is the initial mode.
     */
    private boolean isPswLogin;
    /**
     * Kept from the WeChat profile so that a 404 from WeChat login can forward it to the bind
     * screen.
     */
    private WechatUserInfoBean mWechatUserInfoBean;

    /**
     * The phone extra is read back in initData to prefill the field.
     */
    public static void skipTo(Activity activity, String phone, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("phone", phone);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This and the other static helpers give classes outside this one access to private state and
     * private methods.
     */
    public static String getPhone(LoginActivity activity) {
        return activity.mPhone;
    }

    /**
     * Exposes the private sendSMSCode so it can be called from outside the class.
     */
    public static void loginWithExistingPhone(LoginActivity activity) {
        activity.sendSMSCode();
    }

    /**
     * A null profile ends the flow with a toast. Otherwise the profile is stored before the
     * request, so the 404 branch of onWechatLoginResource can use it.
     */
    public static void handleWechatUserInfo(LoginActivity activity, WechatUserInfoBean bean) {
        if (bean == null) {
            ToastUtils.showShort("微信用户信息获取失败，请稍后再试");
            return;
        }
        activity.mWechatUserInfoBean = bean;
        activity.mViewModel.wechatLogin(bean.getUnionid(), bean.getOpenid());
    }

    /**
     * Checks run in order: agreement and phone first, then the secret for the current mode.
     * Example: in SMS mode the code "123" shows the 4-digit prompt and sends nothing, while
     * password mode only needs a non-empty password. Only the current mode's field goes into the
     * request map.
     */
    public static void onLoginClick(LoginActivity activity, View view) {
        KeyboardUtils.hideSoftInput(view);
        if (!activity.checkAgreementAndPhone()) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", activity.mPhone);
        if (activity.isPswLogin) {
            if (TextUtils.isEmpty(activity.mPassword)) {
                ToastUtils.showShort("请输入密码");
                return;
            }
            hashMap.put("password", activity.mPassword);
        } else {
            if (activity.mSmsCode.length() != 4) {
                ToastUtils.showShort("请输入4位验证码");
                return;
            }
            hashMap.put("smscode", activity.mSmsCode);
        }
        activity.showLoading("登录中...");
        activity.mViewModel.login(hashMap);
    }

    /**
     * Always switches to SMS-code mode, whereas onSwitchModeClick toggles.
     */
    public static void onCodeLoginClick(LoginActivity activity, View view) {
        activity.isPswLogin = false;
        activity.showLoginMode();
    }

    /**
     * Only the agreement is checked here; the phone field plays no part in WeChat login. The
     * dialog's action ticks the box but does not retry the login.
     */
    public static void onWechatLoginClick(LoginActivity activity, View view) {
        if (!activity.binding.cbAgreement.isChecked()) {
            DialogUtils.showUnSelectPrivacyDialog(activity, () -> activity.binding.cbAgreement.setChecked(true));
            return;
        }
        WeChatUtils.login();
    }

    public static void onKefuClick(LoginActivity activity, View view) {
        activity.skipIntent(KefuActivity.class);
    }

    public static void onAgreementClick(LoginActivity activity, View view) {
        WebViewActivity.skipTo(activity, "https://app.example/seekwap/account/agreement?from=shanyan", "用户协议", true);
    }

    public static void onPrivacyClick(LoginActivity activity, View view) {
        WebViewActivity.skipTo(activity, "https://app.example/seekwap/account/privacypolicy?from=shanyan", "隐私政策", true);
    }

    public static void onForgetPasswordClick(LoginActivity activity, View view) {
        ChangeAccountInfoActivity.skipTo(activity, ChangeAccountInfoActivity.TYPE_RESET_PSW, REQUEST_FORGET_PSW);
    }

    public static void onSwitchModeClick(LoginActivity activity, View view) {
        activity.isPswLogin = !activity.isPswLogin;
        activity.showLoginMode();
    }

    /**
     * Passes the typed phone along, which may be empty, and closes this screen right away.
     */
    public static void onRegisterClick(LoginActivity activity, View view) {
        ChooseAccountTypeActivity.skipTo(activity, activity.mPhone, REQUEST_REGISTER);
        activity.finish();
    }

    public static void onClearPhoneClick(LoginActivity activity, View view) {
        activity.binding.etPhone.setText("");
    }

    /**
     * Starts the SMS chain. The existence result arrives in the LoginPhoneExistCallback built in
     * setListener.
     */
    public static void onSendSmsClick(LoginActivity activity, View view) {
        KeyboardUtils.hideSoftInput(view);
        if (activity.checkAgreementAndPhone()) {
            activity.mViewModel.existPhone(activity.mPhone);
        }
    }

    /**
     * Requests a fresh image; its code replaces mPicCode when it arrives.
     */
    public static void onPicVerifyClick(LoginActivity activity, View view) {
        activity.mViewModel.getPicVerify(activity.mPicLen);
    }

    public static void onBackClick(LoginActivity activity, View view) {
        activity.finish();
    }

    @Override
    public ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleLogin.tvTitle.setText("欢迎登录");
        binding.titleLogin.tvTitle2.setText("未注册的手机号请先注册");
        // Both the field and mPhone are set, so mPhone holds the prefilled number even before any
        // watcher has run.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            binding.etPhone.setText(phone);
            mPhone = phone;
        }
        showLoginMode();
        // The picture image and the captcha flag are both fetched at start. Until the flag
        // arrives, showPicVerify uses whatever static value mCaptchaVisible already holds.
        mViewModel.getPicVerify(mPicLen);
        mViewModel.captcha_visible();
    }

    @Override
    public void setListener() {
        // Each listener is built with this activity and a distinct index from 0 to 12.
        binding.btLogin.setOnClickListener(new LoginClickListener(this, 0));
        binding.tvCodeLogin.setOnClickListener(new LoginClickListener(this, 1));
        ClickUtils.viewClick(binding.ivWechatLogin, new LoginClickListener(this, 2));
        ClickUtils.viewClick(binding.tvKefu, new LoginClickListener(this, 3));
        binding.tvUserAgreement.setOnClickListener(new LoginClickListener(this, 4));
        binding.tvPrivacyPolicy.setOnClickListener(new LoginClickListener(this, 5));
        ClickUtils.viewClick(binding.tvForgetPassword, new LoginClickListener(this, 6));
        binding.tvSwitchMode.setOnClickListener(new LoginClickListener(this, 7));
        ClickUtils.viewClick(binding.tvRegister, new LoginClickListener(this, 8));
        binding.ivClearPhone.setOnClickListener(new LoginClickListener(this, 9));
        ClickUtils.viewClick(binding.sms.tvSend, new LoginClickListener(this, 10));
        ClickUtils.viewClick(binding.ivPicVerify, new LoginClickListener(this, 11));
        binding.titleLogin.title.ivLeft.setOnClickListener(new LoginClickListener(this, 12));
        ClickUtils.viewClick(binding.tvChildAccount, v -> ChildAccountLoginActivity.show(getContext()));

        // These are separate watcher instances, but each one re-reads all four fields, so any edit
        // refreshes every mirror.
        binding.etPhone.addTextChangedListener(new InputWatcher());
        binding.etPicVerify.addTextChangedListener(new InputWatcher());
        binding.sms.etCode.addTextChangedListener(new InputWatcher());
        binding.etPassword.addTextChangedListener(new InputWatcher());

        // observe(this) ties each observer to this activity's lifecycle, so results are delivered
        // only while the activity is active.
        mViewModel.getCaptchaVisibleLiveData().observe(this, this::onCaptchaVisibleResource);
        mViewModel.getPicVerifyLiveData().observe(this, this::onPicVerifyResource);
        // A new callback is built for each emitted resource.
        mViewModel.getExistPhoneLiveData().observe(this, resource -> resource.handler(new LoginPhoneExistCallback(this)));
        mViewModel.getCaptchaLiveData().observe(this, this::onPicCaptchaResource);
        mViewModel.getSmsCodeLiveData().observe(this, this::onSmsSendResource);
        mViewModel.getCountDownLivaData().observe(this, this::onCountDownChanged);
        mViewModel.getLoginLiveData().observe(this, this::onUserLoginResource);
        mViewModel.getWechatLoginLiveData().observe(this, this::onWechatLoginResource);
        // The captcha carried by a SmartCaptchaEvent goes straight into the SMS request, skipping
        // the picture-code check.
        LiveEventBus.get(SmartCaptchaEvent.class).observe(this, event ->
                mViewModel.sendSmsCode(mPhone, event.getCaptcha(), mPicLen, mCodeType));
        // The code from a WeChat response is exchanged for the user profile through a listener
        // given 0 and this activity.
        LiveEventBus.get(WechatRespEvent.class).observe(this, event ->
                WeChatUtils.getWechatUserByCode(event.code, new LoginWechatUserInfoListener(0, this)));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a register or bind-WeChat screen returns RESULT_OK, this screen passes RESULT_OK on
        // to its own caller and closes. Any other result code, or the forget-password request,
        // leaves it open.
        if ((requestCode == REQUEST_REGISTER || requestCode == REQUEST_BIND_WECHAT) && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Stops at the first failing check: agreement box, then empty phone, then
     * SystemConst.PHONE_REGEX. The dialog's action only ticks the box, so the user has to tap
     * again to continue.
     */
    private boolean checkAgreementAndPhone() {
        if (!binding.cbAgreement.isChecked()) {
            DialogUtils.showUnSelectPrivacyDialog(getContext(), () -> binding.cbAgreement.setChecked(true));
            return false;
        }
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (!mPhone.matches(SystemConst.PHONE_REGEX)) {
            ToastUtils.showShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Shows either the SMS block or the password field with its forget link, and labels the switch
     * with the other mode. It then re-evaluates the picture-code row, because that row depends on
     * the mode.
     */
    private void showLoginMode() {
        binding.sms.getRoot().setVisibility(isPswLogin ? View.GONE : View.VISIBLE);
        binding.etPassword.setVisibility(isPswLogin ? View.VISIBLE : View.GONE);
        binding.tvForgetPassword.setVisibility(isPswLogin ? View.VISIBLE : View.GONE);
        binding.tvSwitchMode.setText(isPswLogin ? "验证码登录" : "密码登录");
        showPicVerify();
    }

    private void showPicVerify() {
        // The row is shown only in SMS mode, with captcha on and a config value of 1.
        boolean visible = !isPswLogin && mCaptchaVisible && SystemConst.getConfig().getCaptcha() == 1;
        binding.llPicVerify.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * There are three paths. With captcha on and config 1, the typed picture code is validated and
     * submitted. With captcha on and config 2, the smart captcha screen opens. With captcha off,
     * the SMS is sent at once with an empty captcha. Example: with mPicLen 4, typing "ab3" stops
     * at the length toast. With captcha on and any other config value, nothing is sent.
     */
    private void sendSMSCode() {
        if (mCaptchaVisible) {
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
            } else if (SystemConst.getConfig().getCaptcha() == 2) {
                SmartCaptchaActivity.show(getContext());
            }
        } else {
            mViewModel.sendSmsCode(mPhone, "", mPicLen, mCodeType);
        }
    }

    private void onCaptchaVisibleResource(Resource<Boolean> resource) {
        resource.handler(new OnCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The flag is stored and the row updated together, so the layout reflects the
                // server's answer as soon as it arrives.
                mCaptchaVisible = data;
                showPicVerify();
            }
        });
    }

    private void onPicVerifyResource(Resource<PicVerifyBean> resource) {
        resource.handler(new OnCallback<PicVerifyBean>() {
            @Override
            public void onSuccess(PicVerifyBean data) {
                // The code is replaced together with each new image, so it always matches the
                // picture on screen.
                mPicCode = data.getCode();
                // The image string is split on commas, and the second piece is Base64-decoded into
                // bytes for Glide.
                Glide.with(getContext())
                        .load(Base64.decode(data.getImage().split(",")[1], Base64.DEFAULT))
                        .into(binding.ivPicVerify);
            }
        });
    }

    private void onPicCaptchaResource(Resource<CaptchaBean> resource) {
        resource.handler(new OnCallback<CaptchaBean>() {
            @Override
            public void onSuccess(CaptchaBean data) {
                // The captcha value returned by a passed check goes into the SMS request for the
                // current phone.
                mViewModel.sendSmsCode(mPhone, data.getCaptcha(), mPicLen, mCodeType);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A wrong code clears the field and fetches a new image, which also replaces
                // mPicCode.
                binding.etPicVerify.setText("");
                ToastUtils.showShort("请输入正确的图形验证码");
                mViewModel.getPicVerify(mPicLen);
            }
        });
    }

    private void onSmsSendResource(Resource<Object> resource) {
        resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Disables resending until the countdown completes, when onCountDownChanged
                // enables the button again.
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
            // getMsg() of each tick is placed before the retry suffix.
            binding.sms.tvSend.setText(countDownBean.getMsg() + "s后重试");
        }
    }

    private void onUserLoginResource(Resource<UserInfoBean> resource) {
        resource.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // The loading dialog started in onLoginClick is dismissed first, and stored user
                // data is cleared before loginSuccess writes the new session.
                cancelLoading();
                clearUserInfo();
                loginSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                cancelLoading();
                super.onFailure(code, msg);
            }
        });
    }

    private void onWechatLoginResource(Resource<UserInfoBean> resource) {
        resource.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                clearUserInfo();
                loginSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                // On 404 the stored WeChat profile is sent to the bind screen. A RESULT_OK from
                // that screen then closes this one through onActivityResult.
                if ("404".equals(code)) {
                    LoginBindWechatActivity.skipTo(LoginActivity.this, mWechatUserInfoBean, REQUEST_BIND_WECHAT);
                } else {
                    super.onFailure(code, msg);
                }
            }
        });
    }

    // 登录成功回调
    private void loginSuccess(UserInfoBean data) {
        // Session values are written to SystemConst before LoginEvent is posted, so listeners
        // reading SystemConst see the new user.
        SystemConst.setLocalSubareaIds(null);
        SystemConst.setUserId(String.valueOf(data.getId()));
        SystemConst.setToken(data.getToken());
        SystemConst.setIsCompany(data.getType());
        SystemConst.setPid(data.getPid());
        SystemConst.setUserInfoBean(data);
        SystemConst.setAgreePrivacyAgreement(true);
        LiveEventBus.get(LoginEvent.class).post(new LoginEvent());
        // Company accounts open the main screen with 1002, and all other accounts with 1001.
        MainActivity.skipToNoNewTask(this, data.isCompanyAccount() ? 1002 : 1001);
        setResult(RESULT_OK);
        finish();
    }

    private class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whichever field changed, all four mirrors are re-read.
            mPhone = getStringByUI(binding.etPhone);
            mPicVerify = getStringByUI(binding.etPicVerify);
            mSmsCode = getStringByUI(binding.sms.etCode);
            mPassword = getStringByUI(binding.etPassword);
        }
    }
}
