/*
 * Registers a personal or company account from a phone number, an SMS code and, depending on the
 * server config, a picture or smart captcha. Requesting an SMS code goes from a phone-existence
 * check, through the captcha step, to sending the SMS, and success starts a 60-step countdown on
 * the send button. Registering stores the returned user id and token in SystemConst, then fetches
 * the user info, which routes to a guided or direct profile page by account type and finishes this
 * screen. The text watchers mirror each input into a field and re-evaluate canClickRegister, so
 * the button state always follows the latest field values.
 */
package com.zendetor.job.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.SmartCaptchaActivity;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CaptchaBean;
import com.zendetor.job.bean.CountDownBean;
import com.zendetor.job.bean.LoginEvent;
import com.zendetor.job.bean.PicVerifyBean;
import com.zendetor.job.bean.RegisterBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.WechatUserInfoBean;
import com.zendetor.job.bean.event.RegisterSuccessCloseActivityEvent;
import com.zendetor.job.bean.event.SmartCaptchaEvent;
import com.zendetor.job.databinding.ActivityRegisterBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.company.guide_register.CompanyBasicInfoActivity;
import com.zendetor.job.ui.my.company.info.CompanyInfoActivity;
import com.zendetor.job.ui.my.kefu.KefuActivity;
import com.zendetor.job.ui.my.person.guide_register.InputBasicInfoActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.MyUtils;
import com.zendetor.job.utils.click.ClickUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * The view model is MainViewModel and the layout comes from the ActivityRegisterBinding inflated
 * in getViewBinding. All network results arrive through LiveData observers registered in initData.
 */
public class RegisterActivity extends BaseActivity<MainViewModel, ActivityRegisterBinding> {
    /**
     * onActivityResult finishes this screen with RESULT_OK for REQUEST_LOGIN only on RESULT_OK,
     * but for REQUEST_INFO on any result code.
     */
    public static final int REQUEST_LOGIN = 3;
    public static final int REQUEST_INFO = 4;

    private static final String TAG = "RegisterActivity";

    /**
     * Account type read from the TYPE extra: TYPE_PERSON hides the company field, and any other
     * value is treated as a company account.
     */
    public static final int TYPE_PERSON = 1;
    public static final int TYPE_COMPANY = 2;
    public static final String TYPE = "type";
    public static final String WECHAT_USER_INFO = "WechatUserInfoBean";
    public static final String PHONE = "phone";
    private String mPhone;
    private String mCompanyName;
    private int mType;
    /**
     * Maximum lengths applied as input filters in initData; mPicLen is also the size passed when
     * requesting a picture code and the exact length required of the typed picture code.
     */
    private int mPhoneLength = 11;
    private int mPicLen = 4;
    private int mSmsLen = 4;
    private String mUserName;
    private String mPicVerify;
    /**
     * Code returned with the picture captcha, sent back together with the user's typed value in
     * getCaptcha; it changes on each picture refresh.
     */
    private String mPicCode;
    /**
     * Public static flags set in handleLoginSuccess: GUIDE_REGISTER is true only when the config's
     * register_guide is 1, and TO_EDU is reset to false on every successful login.
     */
    public static boolean GUIDE_REGISTER = false;
    public static boolean TO_EDU = false;
    private String mSmsCode;
    private WechatUserInfoBean mWechatUserInfoBean;
    /**
     * Sent with every sendSmsCode request, on the plain, picture-captcha and smart-captcha paths
     * alike.
     */
    private int mCodeType = 82;//验证码类型

    /**
     * Text fields start empty rather than null, so the isEmpty, matches and length checks have a
     * value before any text watcher has fired.
     */
    public RegisterActivity() {
        mCompanyName = "";
        mUserName = "";
        mPhone = "";
        mPicVerify = "";
        mSmsCode = "";
    }

    /**
     * Each skipTo packs the account type plus either a phone or a WeChat profile into the extras
     * and starts this screen for a result with the caller's request code.
     */
    public static void skipTo(BaseActivity activity, int type, String phone, int request) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString(PHONE, phone);
        activity.skipIntentForResult(RegisterActivity.class, bundle, request);
    }

    public static void skipTo(BaseFragment fragment, int type, String phone, int request) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString(PHONE, phone);
        fragment.skipIntentForResult(RegisterActivity.class, bundle, request);
    }

    /**
     * Puts no PHONE extra, so initData reads a null phone from the bundle and sets it into the
     * phone field.
     */
    public static void skipTo(BaseActivity activity, int type, WechatUserInfoBean bean, int request) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putSerializable(WECHAT_USER_INFO, bean);
        activity.skipIntentForResult(RegisterActivity.class, bundle, request);
    }

    /**
     * Static accessors give code outside this class, such as RegisterPhoneExistCallback, which is
     * created with this activity, the current phone and the SMS-sending step.
     */
    public static String getPhone(RegisterActivity activity) {
        return activity.mPhone;
    }

    public static void dispatchSendSmsCode(RegisterActivity activity) {
        activity.sendSMSCode();
    }

    @Override
    public ActivityRegisterBinding getViewBinding() {
        return ActivityRegisterBinding.inflate(getLayoutInflater());
    }

    /**
     * Runs setAgreement first, then reads the extras; the field setup, LiveData observers and
     * first picture request run only when extras are present.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        setAgreement();
        if (bundle != null) {
            mType = bundle.getInt(TYPE);
            mPhone = bundle.getString(PHONE);
            mWechatUserInfoBean = (WechatUserInfoBean) bundle.getSerializable(WECHAT_USER_INFO);
            binding.etPhone.setText(mPhone);

            // The picture-captcha row shows only when LoginActivity.mCaptchaVisible is set and the
            // config's captcha mode is 1, the same condition canClickRegister uses to require the
            // picture code.
            if (LoginActivity.mCaptchaVisible && SystemConst.getConfig().getCaptcha() == 1) {
                binding.llRegisterVerify.setVisibility(View.VISIBLE);
            } else {
                binding.llRegisterVerify.setVisibility(View.GONE);
            }

            // TYPE_PERSON hides the company field; every other type shows it, and canClickRegister
            // then requires a company name only for TYPE_COMPANY.
            if (mType == TYPE_PERSON) {
                binding.titelRegister.tvTitle.setText("注册个人帐号");
                binding.titelRegister.tvTitle2.setText("请填写注册信息");
                binding.etCompany.setVisibility(View.GONE);
            } else {
                binding.titelRegister.tvTitle.setText("注册企业帐号");
                binding.titelRegister.tvTitle2.setText("请填写注册信息");
                binding.etCompany.setVisibility(View.VISIBLE);
            }

            //限制phone号码是11位
            binding.etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPhoneLength)});
            binding.etPicVerify.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPicLen)});
            binding.msgVerify.etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mSmsLen)});

            MyThemeUtils.setTextViewColor(binding.msgVerify.tvSend);

            MyThemeUtils.setSelectorColor(binding.btRegister, "#E5E5E5");

            //获取图形验证码
            mViewModel.getPicVerifyLiveData().observe(this, this::applyPicVerify);
            //验证手机号是否存在
            mViewModel.getExistPhoneLiveData().observe(this, this::processRegisterResource);
            //获取验证码
            mViewModel.getCaptchaLiveData().observe(this, this::handleCaptcha);
            //发送短信
            mViewModel.getSmsCodeLiveData().observe(this, this::handleSmsSent);
            //获取发送短信的倒计时
            mViewModel.getCountDownLivaData().observe(this, this::handleCountDown);
            //注册个人
            mViewModel.getRegisterLiveData().observe(this, this::handleRegisterSuccess);
            //注册企业
            mViewModel.getRegisterCompanyLiveData().observe(this, this::handleRegisterCompanySuccess);
            //登陆状态
            mViewModel.getUserInfoLiveData().observe(this, this::handleLoginSuccess);
            //绑定微信
            mViewModel.getBindWechatByTokenLiveData().observe(this, this::ignoreUserInfo);
            // Loads the first picture captcha as soon as the observers are attached;
            // applyPicVerify shows the image when it arrives.
            mViewModel.getPicVerify(mPicLen);
        }

        //注册界面监听智能验证码
        LiveEventBus.get(SmartCaptchaEvent.class).observe(this, new Observer<SmartCaptchaEvent>() {
            @Override
            public void onChanged(SmartCaptchaEvent event) {
                // The smart captcha's result replaces the picture-code step; the SMS request goes
                // out with the captcha from the event and the current phone.
                mViewModel.sendSmsCode(mPhone, event.getCaptcha(), mPicLen, mCodeType);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches pass RESULT_OK back to this screen's caller before finishing, so the
        // caller sees a completed registration.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == REQUEST_INFO) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Builds the agreement line with two clickable spans, each opening its document in
     * WebViewActivity.
     */
    public void setAgreement() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("注册即代表阅读并同意《用户协议》和《隐私政策》");
        final ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.skipTo(RegisterActivity.this, "https://app.example/seekwap/account/agreement?from=shanyan", "用户协议", true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);    //去掉下划线
                ds.setColor(MyThemeUtils.mMainColorRes);
            }
        };
        final ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.skipTo(RegisterActivity.this, "https://app.example/seekwap/account/privacypolicy?from=shanyan", "隐私政策", true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);    //去掉下划线
                ds.setColor(MyThemeUtils.mMainColorRes);
            }
        };
        // Indices count characters of the appended text: 10 to 16 covers 《用户协议》 including both
        // brackets and 17 to 23 covers 《隐私政策》, with the end index exclusive. Changing the wording
        // means recounting them.
        spannable.setSpan(agreementSpan, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacySpan, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps, and the transparent
        // highlight colour hides the tap highlight.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setHighlightColor(MyUtils.parseColor("#00FFFFFF"));
        binding.tvAgreement.setText(spannable);
    }

    @Override
    public void setListener() {
        // The back arrow opens ChooseAccountTypeActivity with the current phone and request code 1
        // before finishing this screen.
        binding.titelRegister.title.ivLeft.setOnClickListener(v -> {
            ChooseAccountTypeActivity.skipTo(this, mPhone, 1);
            finish();
        });
        //打开客服
        ClickUtils.viewClick(binding.tvMsgNo, v -> skipIntent(KefuActivity.class));
        //获取图形验证码
        ClickUtils.viewClick(binding.ivPicVerify, v -> mViewModel.getPicVerify(mPicLen));
        // 获取手机验证码
        ClickUtils.viewClick(binding.msgVerify.tvSend, this::onSendCodeClick);
        //注册
        ClickUtils.viewClick(binding.btRegister, 2500L, this::onRegisterClick);

        binding.etCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every watcher follows the same pattern: copy the field into its member, then
                // recompute the register button's enabled state from all members.
                mCompanyName = getStringByUI(binding.etCompany);
                binding.btRegister.setEnabled(canClickRegister(mType));
            }
        });
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mUserName = getStringByUI(binding.etName);
                binding.btRegister.setEnabled(canClickRegister(mType));
            }
        });
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPhone = getStringByUI(binding.etPhone);
                binding.btRegister.setEnabled(canClickRegister(mType));
            }
        });
        binding.etPicVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPicVerify = getStringByUI(binding.etPicVerify);
                binding.btRegister.setEnabled(canClickRegister(mType));
            }
        });
        binding.msgVerify.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSmsCode = getStringByUI(binding.msgVerify.etCode);
                binding.btRegister.setEnabled(canClickRegister(mType));
            }
        });
    }

    /**
     * On success, keeps the returned code for getCaptcha and decodes the image after its first
     * comma. The image string must contain a comma, or the array index fails.
     */
    private void applyPicVerify(Resource resource) {
        resource.handler(new OnCallback<PicVerifyBean>() {
            @Override
            public void onSuccess(PicVerifyBean data) {
                mPicCode = data.getCode();
                Glide.with(getContext())
                        .load(Base64.decode(data.getImage().split(",")[1], Base64.DEFAULT))
                        .into(binding.ivPicVerify);
                // Clears both the typed picture code and the SMS code, since neither should be
                // reused once a new picture has been issued.
                binding.etPicVerify.setText("");
                binding.msgVerify.etCode.setText("");
            }
        });
    }

    /**
     * The phone-existence result is handed to RegisterPhoneExistCallback, which is constructed
     * with this activity.
     */
    private void processRegisterResource(Resource resource) {
        resource.handler(new RegisterPhoneExistCallback(this));
    }

    /**
     * The picture-captcha check returns a captcha that is sent with the SMS request. On failure
     * the typed picture code is cleared and a fresh picture is fetched, so the next attempt uses a
     * new code.
     */
    private void handleCaptcha(Resource resource) {
        resource.handler(new OnCallback<CaptchaBean>() {
            @Override
            public void onSuccess(CaptchaBean data) {
                mViewModel.sendSmsCode(mPhone, data.getCaptcha(), mPicLen, mCodeType);
            }

            @Override
            public void onFailure(String code, String msg) {
                binding.etPicVerify.setText("");
                ToastUtils.showShort("请输入正确的图形验证码");
                mViewModel.getPicVerify(mPicLen);
            }
        });
    }

    /**
     * The agreement checkbox is checked first; the dialog's confirm action ticks it, and the user
     * then taps send again.
     */
    private void onSendCodeClick(View view) {
        if (!binding.cbAgreement.isChecked()) {
            DialogUtils.showUnSelectPrivacyDialog(getContext(), () ->
                    binding.cbAgreement.setChecked(true)
            );
            return;
        }
        KeyboardUtils.hideSoftInput(view);
        // An empty phone is caught before the regex so the user sees the more specific prompt.
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!mPhone.matches(SystemConst.PHONE_REGEX)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        // The SMS is not sent directly here; sending continues from the existence check's result.
        mViewModel.existPhone(mPhone);
    }

    /**
     * The button is enabled only when canClickRegister passes, but the phone and user-name formats
     * are checked only here, against SystemConst.PHONE_REGEX and USER_NAME_REGEX.
     */
    private void onRegisterClick(View view) {
        KeyboardUtils.hideSoftInput(view);
        if (!binding.cbAgreement.isChecked()) {
            DialogUtils.showUnSelectPrivacyDialog(getContext(), () ->
                    binding.cbAgreement.setChecked(true)
            );
            return;
        }
        if (!mPhone.matches(SystemConst.PHONE_REGEX)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if (!mUserName.matches(SystemConst.USER_NAME_REGEX)) {
            ToastUtils.showShort("用户名格式为2-20个汉字/数字/字母或者\"·\"");
            return;
        }
        // The loading dialog is closed in the register success and failure callbacks.
        showLoading("注册中...");
        // Personal registration sends the name, phone, SMS code and type, while company
        // registration sends the company name instead of the type.
        if (mType == TYPE_PERSON) {
            mViewModel.register(mUserName, mPhone, mSmsCode, mType);
        } else {
            mViewModel.registerCompany(mUserName, mCompanyName, mPhone, mSmsCode);
        }
    }

    /**
     * Picks the captcha route: with the captcha visible, mode 1 validates and checks the picture
     * code through getCaptcha and mode 2 opens SmartCaptchaActivity, whose result comes back as a
     * SmartCaptchaEvent. Without a visible captcha, the SMS is requested with an empty captcha.
     */
    private void sendSMSCode() {
        if (LoginActivity.mCaptchaVisible) {
            if (SystemConst.getConfig().getCaptcha() == 1) {
                if (TextUtils.isEmpty(mPicVerify)) {
                    ToastUtils.showShort("请输入图形验证码");
                    return;
                }
                // The typed code must be exactly mPicLen characters: with the default of 4, "12a"
                // is rejected here before any request.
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

    /**
     * On success, disables the send button and starts a 60-step countdown that handleCountDown
     * shows on that same button.
     */
    private void handleSmsSent(Resource resource) {
        resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                binding.msgVerify.tvSend.setEnabled(false);
                mViewModel.countDown(60);
                ToastUtils.showShort("发送成功");
            }
        });
    }

    /**
     * While running, shows the remaining count followed by "s后重试"; on completion the button is
     * re-enabled and its label restored.
     */
    private void handleCountDown(CountDownBean bean) {
        if (bean.isCompleted()) {
            binding.msgVerify.tvSend.setEnabled(true);
            binding.msgVerify.tvSend.setText("获取验证码");
        } else {
            binding.msgVerify.tvSend.setText(bean.getMsg() + "s后重试");
        }
    }

    /**
     * Posts RegisterSuccessCloseActivityEvent at once, then replaces any stored user data with the
     * new id and token and requests the user info, which handleLoginSuccess handles.
     */
    private void handleRegisterSuccess(Resource resource) {
        resource.handler(new OnCallback<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean data) {
                //注册成功 通知关闭页面
                LiveEventBus.get(RegisterSuccessCloseActivityEvent.class).post(new RegisterSuccessCloseActivityEvent());
                cancelLoading();
                clearUserInfo();
                // In the personal flow only, the cached local subarea ids are cleared so the new
                // account starts without a previous user's selection.
                SystemConst.setLocalSubareaIds(null);
                SystemConst.setUserId(String.valueOf(data.getId()));
                SystemConst.setToken(data.getToken());
                SystemConst.setAgreePrivacyAgreement(true);
                mViewModel.getUserInfo();
                //处理已经微信授权了登录
                if (mWechatUserInfoBean != null) {
                    // When a WeChat profile came in through skipTo, the new account is bound to it
                    // with its unionid, openid and avatar URL; ignoreUserInfo drops the result.
                    mViewModel.bindWechatByToken(
                            mWechatUserInfoBean.getUnionid(),
                            mWechatUserInfoBean.getOpenid(),
                            mWechatUserInfoBean.getHeadimgurl()
                    );
                }
            }

            // Server messages containing "用户名" are replaced by the local name-format hint, and all
            // other failures go to the default OnCallback handling.
            @Override
            public void onFailure(String code, String msg) {
                cancelLoading();
                if (msg.contains("用户名")) {
                    ToastUtils.showShort("用户名格式为2-20个汉字/数字/字母或者\"·\"");
                } else {
                    super.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Same sequence as the personal registration handler, except that local subarea ids are not
     * cleared.
     */
    private void handleRegisterCompanySuccess(Resource resource) {

        resource.handler(new OnCallback<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean data) {
                //注册成功 通知关闭页面
                LiveEventBus.get(RegisterSuccessCloseActivityEvent.class).post(new RegisterSuccessCloseActivityEvent());
                cancelLoading();
                clearUserInfo();
                SystemConst.setUserId(String.valueOf(data.getId()));
                SystemConst.setToken(data.getToken());
                SystemConst.setAgreePrivacyAgreement(true);
                mViewModel.getUserInfo();
                //处理已经微信授权了登录
                if (mWechatUserInfoBean != null) {
                    mViewModel.bindWechatByToken(
                            mWechatUserInfoBean.getUnionid(),
                            mWechatUserInfoBean.getOpenid(),
                            mWechatUserInfoBean.getHeadimgurl()
                    );
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                cancelLoading();
                if (msg.contains("用户名")) {
                    ToastUtils.showShort("用户名格式为2-20个汉字/数字/字母或者\"·\"");
                } else {
                    super.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Runs after registration has stored the id and token: it saves the user info, announces the
     * login through LoginEvent and opens the next screen.
     */
    private void handleLoginSuccess(Resource resource) {
        resource.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // data的Token为空时，使用SystemConst中缓存的token
                if (TextUtils.isEmpty(data.getToken())) {
                    // Falls back to the token stored by the registration handler when the
                    // user-info response carries none, so the saved UserInfoBean still has one.
                    data.setToken(SystemConst.getToken());
                }
                SystemConst.setPid(data.getPid());
                SystemConst.setIsCompany(data.getType());
                SystemConst.setUserInfoBean(data);
                //通知登录成功
                LiveEventBus.get(LoginEvent.class).post(new LoginEvent());
                TO_EDU = false;
                // Routing, traced: a person account with register_guide 1 opens
                // InputBasicInfoActivity, with any other value BasicPersonInfoActivity, while a
                // company account opens CompanyBasicInfoActivity or CompanyInfoActivity. The
                // non-guided pages are started with REQUEST_INFO and set
                // BasicPersonInfoActivity.FAST_REGISTER_SUCCESS.
                if (mType == TYPE_PERSON) {
                    if (SystemConst.getConfig().getRegister_guide() == 1) {
                        GUIDE_REGISTER = true;
                        InputBasicInfoActivity.show(getContext());
                    } else {
                        GUIDE_REGISTER = false;
                        BasicPersonInfoActivity.FAST_REGISTER_SUCCESS = true;
                        BasicPersonInfoActivity.skipTo(RegisterActivity.this,1,REQUEST_INFO);
                    }
                } else {
                    if (SystemConst.getConfig().getRegister_guide() == 1) {
                        GUIDE_REGISTER = true;
                        CompanyBasicInfoActivity.show(getContext());
                    } else {
                        GUIDE_REGISTER = false;
                        BasicPersonInfoActivity.FAST_REGISTER_SUCCESS = true;
                        CompanyInfoActivity.skipTo(RegisterActivity.this,REQUEST_INFO);
                    }
                }
                // The close event is posted again and this screen finishes right after starting
                // the next one.
                LiveEventBus.get(RegisterSuccessCloseActivityEvent.class).post(new RegisterSuccessCloseActivityEvent());
                finish();
            }
        });
    }

    /**
     * Empty overrides of both callbacks mean the WeChat binding result is neither shown nor routed
     * to the default failure handling.
     */
    private void ignoreUserInfo(Resource resource) {
        resource.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * Returns false for a company account with no company name, an empty user name or phone, a
     * missing or wrong-length picture code when that captcha shows, or an SMS code that is not
     * exactly 4 characters. Example: a person account with name, phone and SMS code "1234" and no
     * visible picture captcha returns true.
     */
    public boolean canClickRegister(int type) {
        if (type == TYPE_COMPANY && TextUtils.isEmpty(mCompanyName)) {
            return false;
        }
        if (TextUtils.isEmpty(mUserName)) {
            return false;
        }
        if (TextUtils.isEmpty(mPhone)) {
            return false;
        }
        // The picture code is required only under the same condition that shows its input row in
        // initData.
        if (LoginActivity.mCaptchaVisible && SystemConst.getConfig().getCaptcha() == 1) {
            if (TextUtils.isEmpty(mPicVerify)) {
                return false;
            } else if (mPicVerify.length() != mPicLen) {
                return false;
            }
        }

        // The SMS code must be exactly 4 characters; this 4 is written directly here, separate
        // from mSmsLen.
        if (TextUtils.isEmpty(mSmsCode)) {
            return false;
        } else if (mSmsCode.length() != 4) {
            return false;
        }
        return true;
    }
}
