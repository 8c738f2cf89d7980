/*
 * Runs the sub-account sign-in screen, where a phone number, an SMS code, an optional picture code
 * and a main account ID are exchanged for a session through MainViewModel. Sending an SMS is a
 * chain of steps. The click checks the agreement box and the phone format, then asks the view
 * model whether the phone exists. A captcha, taken from a picture-code reply or a
 * SmartCaptchaEvent, then triggers sendSmsCode and a countdown from 60. Text watchers copy each
 * input into a member field and re-evaluate the login button. A successful login stores the
 * session in SystemConst, posts LoginEvent and opens MainActivity before this screen closes.
 */
package com.zendetor.job.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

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
import com.zendetor.job.bean.event.SmartCaptchaEvent;
import com.zendetor.job.databinding.ActivityChildAccountLoginBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.kefu.KefuActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.click.ClickUtils;
import com.zendetor.job.widget.popup.OnAgreeOrDisAgreeListener;

import java.util.HashMap;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

public class ChildAccountLoginActivity extends BaseActivity<MainViewModel, ActivityChildAccountLoginBinding> {

    /**
     * Static, so the last server answer is shared by every instance of this screen and outlives
     * any one of them. canClickLogin reads it together with the config's captcha flag.
     */
    public static boolean mCaptchaVisible; // 验证码是否显示
    public static final int REQUEST_REGISTER = 1;
    /**
     * mPhone, mSmsCode and mPicVerify mirror the inputs through the text watchers and start empty,
     * so the checks never meet null. mPicCode holds the identifier from the latest picture-code
     * reply and stays null until one arrives.
     */
    private String mPhone = "", mSmsCode = "", mPhoneRegex = SystemConst.PHONE_REGEX, mPicCode;
    /**
     * mPicLen is both the length requested for the picture code and the exact length the typed
     * code must have. mCodeType is passed unchanged to sendSmsCode.
     */
    private int mPicLen = 4, mCodeType = 81;
    private String mPicVerify = "";

    /**
     * Only read here, never reassigned, so canClickLogin always runs its full set of checks.
     */
    private boolean isPhoneLogin = true;

    public static void show(Context context) {
        context.startActivity(new Intent(context, ChildAccountLoginActivity.class));
    }

    // 供外部回调读取图形验证码标识
    public static String getPicCode(ChildAccountLoginActivity activity) {
        return activity.mPicCode;
    }

    public static String getPicVerify(ChildAccountLoginActivity activity) {
        return activity.mPicVerify;
    }

    public static int getPicLen(ChildAccountLoginActivity activity) {
        return activity.mPicLen;
    }

    public static String getPhone(ChildAccountLoginActivity activity) {
        return activity.mPhone;
    }

    public static int getCodeType(ChildAccountLoginActivity activity) {
        return activity.mCodeType;
    }

    /**
     * These static methods forward unchanged to the private handlers of the given instance, so
     * code outside this class that holds the instance can invoke them.
     */
    public static void onKefuClick(ChildAccountLoginActivity activity, View view) {
        activity.onKefuClick(view);
    }

    public static void onSendSmsClick(ChildAccountLoginActivity activity, View view) {
        activity.onSendSmsClick(view);
    }

    public static void onCaptchaResource(ChildAccountLoginActivity activity, Resource resource) {
        activity.onCaptchaResource(resource);
    }

    public static void onPicCaptchaResource(ChildAccountLoginActivity activity, Resource resource) {
        activity.onPicCaptchaResource(resource);
    }

    public static void onSmsSendResource(ChildAccountLoginActivity activity, Resource resource) {
        activity.onSmsSendResource(resource);
    }

    public static void onCountDownChanged(ChildAccountLoginActivity activity, CountDownBean countDownBean) {
        activity.onCountDownChanged(countDownBean);
    }

    public static void onPicVerifyResource(ChildAccountLoginActivity activity, Resource resource) {
        activity.onPicVerifyResource(resource);
    }

    public static void onUserLoginResource(ChildAccountLoginActivity activity, Resource resource) {
        activity.onUserLoginResource(resource);
    }

    public static void onCaptchaVisibleResource(ChildAccountLoginActivity activity, Resource resource) {
        activity.onCaptchaVisibleResource(resource);
    }

    @Override
    public ActivityChildAccountLoginBinding getViewBinding() {
        return ActivityChildAccountLoginBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleLogin.tvTitle.setText("子账号登录");
        binding.titleLogin.tvTitle2.setText("请使用您的子账号手机号验证码登录");
        setAgreement();
        // Requests the first picture code at mPicLen characters. The reply arrives on
        // getPicVerifyLiveData, which setListener observes.
        mViewModel.getPicVerify(mPicLen);
        //获取验证码是否显示
        mViewModel.captcha_visible();
        // Registering the observer after the request is fine, because LiveData hands over its
        // latest value once the lifecycle is active.
        mViewModel.getCaptchaVisibleLiveData().observe(this, new ChildAccountObserver(this, 6));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        binding.titleLogin.title.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ClickUtils.viewClick(binding.tvNoSms, new ChildAccountClickListener(this, 0));

        ClickUtils.viewClick(binding.sms.tvSend, new ChildAccountClickListener(this, 1));

        // A SmartCaptchaEvent posted while this screen observes sends the SMS with the current
        // mPhone and the event's captcha. This is the same call onPicCaptchaResource makes on
        // success.
        LiveEventBus.get(SmartCaptchaEvent.class).observe(this, new Observer<SmartCaptchaEvent>() {
            @Override
            public void onChanged(SmartCaptchaEvent event) {
                mViewModel.sendSmsCode(mPhone, event.getCaptcha(), mPicLen, mCodeType);
            }
        });
        mViewModel.getExistPhoneLiveData().observe(this, new ChildAccountObserver(this, 0));
        mViewModel.getCaptchaLiveData().observe(this, new ChildAccountObserver(this, 1));
        mViewModel.getSmsCodeLiveData().observe(this, new ChildAccountObserver(this, 2));
        mViewModel.getCountDownLivaData().observe(this, new ChildAccountObserver(this, 3));
        mViewModel.getPicVerifyLiveData().observe(this, new ChildAccountObserver(this, 4));
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher stores its field first and then recomputes the button state, so the
                // state reflects the latest values of all three inputs.
                mPhone = getStringByUI(binding.etPhone);
                binding.btChildAccountLogin.setEnabled(canClickLogin(isPhoneLogin));
            }
        });

        binding.etPicverify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPicVerify = getStringByUI(binding.etPicverify);
                binding.btChildAccountLogin.setEnabled(canClickLogin(isPhoneLogin));
            }
        });

        binding.sms.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mSmsCode = getStringByUI(binding.sms.etCode);
                binding.btChildAccountLogin.setEnabled(canClickLogin(isPhoneLogin));
            }
        });

        binding.btChildAccountLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement must be ticked first. Agreeing in the dialog only ticks the box,
                // so the user has to press login again.
                if (!binding.cbAgreement.isChecked()) {
                    DialogUtils.showUnSelectPrivacyDialog(getContext(), new OnAgreeOrDisAgreeListener() {
                        @Override
                        public void onAgreeOrDisAgree() {
                            binding.cbAgreement.setChecked(true);
                        }
                    });
                    return;
                }

                // The main account ID is checked only here, not in canClickLogin, so the button
                // can be enabled while the ID is still empty.
                String accountId = binding.etMainAccountId.getText().toString();
                if (com.blankj.utilcode.util.StringUtils.isEmpty(accountId)) {
                    ToastUtils.showShort("请输入主账号ID");
                    return;
                }

                showLoading("登录中...");
                // captcha carries the typed picture code, which is an empty string if the picture
                // row was hidden and nothing was typed. The account ID is passed separately from
                // this map.
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("phone", mPhone);
                hashMap.put("smscode", mSmsCode);
                hashMap.put("captcha", mPicVerify);

                ((MainViewModel) mViewModel).childAccountLogin(hashMap, accountId);
            }
        });

        ((MainViewModel) mViewModel).childAccountLoginLiveData().observe(this, new ChildAccountObserver(this, 5));

        // 推出子账号登录
        binding.tvChangeOtherAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The picture-code row is shown only when the server reply is true and the config's captcha
     * setting is 1. canClickLogin uses the same two conditions to decide whether a picture code is
     * required.
     */
    private void onCaptchaVisibleResource(Resource resource) {
        resource.handler(new OnCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                mCaptchaVisible = data;
                LogUtils.v("mCaptchaVisible   data " + data);
                if (mCaptchaVisible && SystemConst.getConfig().getCaptcha() == 1) {
                    binding.llNumberVerify.setVisibility(View.VISIBLE);
                } else {
                    binding.llNumberVerify.setVisibility(View.GONE);
                }
            }
        });
    }

    private void onKefuClick(View view) {
        skipIntent(KefuActivity.class);
    }

    /**
     * Checks run in order: agreement, a non-empty phone, then mPhoneRegex. Only when all pass does
     * it ask whether the phone exists; the SMS itself is not sent from here.
     */
    private void onSendSmsClick(View view) {
        KeyboardUtils.hideSoftInput(view);
        if (!binding.cbAgreement.isChecked()) {
            DialogUtils.showUnSelectPrivacyDialog(getContext(), new OnAgreeOrDisAgreeListener() {
                @Override
                public void onAgreeOrDisAgree() {
                    binding.cbAgreement.setChecked(true);
                }
            });
            return;
        }
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }

        if (!mPhone.matches(mPhoneRegex)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        mViewModel.existPhone(mPhone);
    }

    private void onCaptchaResource(Resource resource) {
        resource.handler(new ChildAccountPhoneExistCallback(this));
    }

    /**
     * On success the verified captcha is used to send the SMS. On failure the input is cleared,
     * which through its watcher also empties mPicVerify and disables login. A fresh picture is
     * then fetched, so the old one is not retried.
     */
    private void onPicCaptchaResource(Resource resource) {
        resource.handler(new OnCallback<CaptchaBean>() {
            @Override
            public void onSuccess(CaptchaBean data) {
                mViewModel.sendSmsCode(mPhone, data.getCaptcha(), mPicLen, mCodeType);
            }

            @Override
            public void onFailure(String code, String msg) {
                binding.etPicverify.setText("");
                ToastUtils.showShort("请输入正确的图形验证码");
                mViewModel.getPicVerify(mPicLen);
            }
        });
    }

    /**
     * The send button stays disabled from here until onCountDownChanged sees the countdown
     * complete, which blocks repeat sends for the 60 count.
     */
    private void onSmsSendResource(Resource resource) {
        resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                binding.sms.tvSend.setEnabled(false);
                mViewModel.countDown(60);
                ToastUtils.showShort("发送成功");
            }
        });
    }

    /**
     * Each tick shows the remaining value; for example, a message of 42 renders "42s后重试". On
     * completion the button is re-enabled and its original label is restored.
     */
    private void onCountDownChanged(CountDownBean countDownBean) {
        if (countDownBean.isCompleted()) {
            binding.sms.tvSend.setEnabled(true);
            binding.sms.tvSend.setText("获取验证码");
        } else {
            binding.sms.tvSend.setText(countDownBean.getMsg() + "s后重试");
        }
    }

    private void onPicVerifyResource(Resource resource) {
        resource.handler(new OnCallback<PicVerifyBean>() {
            @Override
            public void onSuccess(PicVerifyBean data) {
                // Kept so getPicCode can return the identifier that matches the picture currently
                // displayed.
                mPicCode = data.getCode();
                // The image string is expected to hold a prefix and Base64 data separated by a
                // comma. Only the segment after the first comma is decoded, and the bytes are
                // handed to Glide.
                Glide.with(getContext())
                        .load(Base64.decode(data.getImage().split(",")[1], Base64.DEFAULT))
                        .into(binding.ivPicverify);
            }
        });
    }

    private void onUserLoginResource(Resource resource) {
        resource.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                LogUtils.e("data 子账号登录-- : " + userInfoBean.getUsername());
                // clearUserInfo runs before loginSuccess writes the new session values, and the
                // loading indicator is dismissed before navigation.
                clearUserInfo();
                cancelLoading();
                loginSuccess(userInfoBean);
            }

            @Override
            public void onFailure(String code, String msg) {
                // The loading indicator is dismissed on failure as well. Code "10010" shows the
                // server message in a one-button dialog; any other code falls back to the default
                // failure handling.
                cancelLoading();
                if ("10010".equals(code)) {
                    DialogUtils.INSTANCE.showMessage(getContext(), "提示", msg, "知道了", null);
                } else {
                    super.onFailure(code, msg);
                }
            }
        });
    }

    // 登录成功回调
    private void loginSuccess(UserInfoBean data) {
        // Session values are written before LoginEvent is posted, so observers of the event read
        // the new user. The privacy agreement is stored as accepted because login cannot start
        // with the box unticked.
        SystemConst.setLocalSubareaIds(null);
        SystemConst.setUserId(String.valueOf(data.getId()));
        SystemConst.setToken(data.getToken());
        SystemConst.setIsCompany(data.getType());
        SystemConst.setPid(data.getPid());
        SystemConst.setUserInfoBean(data);
        SystemConst.setAgreePrivacyAgreement(true);

        //登录成功通知
        LiveEventBus.get(LoginEvent.class).post(new LoginEvent());
        // The user is re-read from SystemConst instead of using data. Company accounts go to
        // MainActivity with 1002; all others, including a null read, go with 1001.
        UserInfoBean userInfoBean = SystemConst.getUserInfoBean();
        if (userInfoBean != null) {
            if (userInfoBean.isCompanyAccount()) {
                MainActivity.skipToNoNewTask(this, 1002);
            } else {
                MainActivity.skipToNoNewTask(this, 1001);
            }
        } else {
            MainActivity.skipToNoNewTask(this, 1001);
        }
        // RESULT_OK lets a caller that started this screen for a result react to the login.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Returns false at the first unmet rule: a non-empty phone; when the picture row is shown, a
     * picture code of exactly mPicLen characters; and an SMS code of exactly 4 characters. It
     * returns true at once when isPwdLogin is false. For example, with the row shown, a filled
     * phone, picture "ab3" and SMS "1234" give false, since 3 differs from 4. The phone format is
     * not checked here.
     */
    public boolean canClickLogin(boolean isPwdLogin) {
        if (isPwdLogin) {
            if (TextUtils.isEmpty(mPhone)) {
                return false;
            }
            if (mCaptchaVisible && SystemConst.getConfig().getCaptcha() == 1) { // 显示图形验证码的接口，需要图形验证码不为空，否则不显示图形验证码的框
                if (TextUtils.isEmpty(mPicVerify)) { // 图形验证码不为空
                    return false;
                }

                if (mPicVerify.length() != mPicLen) { // 图形验证码长度为4
                    return false;
                }
            }
            if (TextUtils.isEmpty(mSmsCode)) {
                return false;
            }

            // The SMS length is fixed at 4 and does not follow mPicLen.
            if (mSmsCode.length() != 4) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // A registration started with REQUEST_REGISTER that ends with RESULT_OK passes the result
        // up and closes this screen. Any other result leaves it open.
        if (requestCode == REQUEST_REGISTER) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * 添加点击事件
     */
    public void setAgreement() {
        // Span offsets are tied to this exact text. 《用户协议》 starts at index 7 and spans 6
        // characters (7 to 13, end exclusive); 《隐私政策》 runs from 14 to 20, the text's length.
        // Changing the wording means moving both spans.
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append("我已阅读并同意《用户协议》和《隐私政策》");

        ClickableSpan clickableSpanAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //  跳转到用户协议的页面
                WebViewActivity.skipTo(ChildAccountLoginActivity.this,
                        "https://jobsite.example/seekwap/account/agreement?from=shanyan", "用户协议", true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);   //去掉下划线
                // Draws the link in the theme's main colour instead of the default link colour.
                ds.setColor(MyThemeUtils.mMainColorRes);
            }
        };

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //  跳转到隐私政策的页面
                WebViewActivity.skipTo(ChildAccountLoginActivity.this,
                        "https://jobsite.example/seekwap/account/privacypolicy?from=shanyan", "隐私政策", true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);   //去掉下划线
                ds.setColor(MyThemeUtils.mMainColorRes);
            }
        };

        spanStr.setSpan(clickableSpanAgreement, 7, 7 + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(clickableSpanPrivacy, 14, 14 + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvAgreement.setText(spanStr, TextView.BufferType.EDITABLE);

        // Without LinkMovementMethod the clickable spans are drawn but receive no taps.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
