/*
 * Collects a name, an ID card number and an SMS code, and submits them as real-name verification
 * for the phone bound to the current user. initData attaches observers to MainViewModel LiveData,
 * asks whether a captcha is required and loads the user info, which supplies the phone and
 * triggers the first picture captcha. Sending the SMS code goes through the picture captcha, the
 * smart captcha screen, or straight to the server, depending on that flag and the config; a
 * successful send starts a 60-second countdown on the send button. A successful submission returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.zendetor.job.ui.my.settings.realname;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.zendetor.job.bean.ExistPhoneBean;
import com.zendetor.job.bean.PicVerifyBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.event.SmartCaptchaEvent;
import com.zendetor.job.databinding.ActivityRealNameAuthBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.settings.ChangeAccountInfoActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.OnDialogListener;
import com.zendetor.job.utils.PhoneFormatCheckUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

public class RealNameAuthActivity extends BaseActivity<MainViewModel, ActivityRealNameAuthBinding> {


    /**
     * Request code for the account-change screen; onActivityResult compares against the literal 1,
     * which equals this value.
     */
    public static final int REQUEST_CHANGE = 1;

    /**
     * Stays false until onCaptchaVisibleResult succeeds, so a send tap before then goes straight
     * to sendSmsCode with an empty captcha.
     */
    private boolean mCaptchaVisible = false;
    private String mPhone;
    private String mName;
    private String mCard;
    private int mCodeType;
    private String mPicVerify;
    private int mPicLen = 4;
    private int mSmsLen = 4;
    /**
     * Token returned with the current picture captcha; getCaptcha sends it along with the typed
     * answer, and each new picture replaces it.
     */
    private String mPicCode;
    private String mSmsCode;

    /**
     * A code of 1 opens this screen and any other value opens the face verification screen, with
     * no result expected back.
     */
    public static void ship(BaseActivity act, int code) {
        act.startActivity(code == 1 ? new Intent(act, RealNameAuthActivity.class) : new Intent(act, RealNameAuthByFaceActivity.class));
    }

    /**
     * The config's auth type picks the screen: 1 opens this one and 2 the face screen, both for a
     * result under the given code. Any other value opens the selection screen without a request
     * code, so no result comes back to the caller.
     */
    public static void skipTo(BaseActivity act, int code) {
        if (SystemConst.getConfig().getReal_name_auth_type() == 1) {
            act.skipIntentForResult(RealNameAuthActivity.class, code);
        } else if (SystemConst.getConfig().getReal_name_auth_type() == 2) {
            act.skipIntentForResult(RealNameAuthByFaceActivity.class, code);
        } else {
            RealNameAuthSelectActivity.Companion.ship(act);
        }
    }

    /**
     * Same choice as the activity overload. The selection screen is started from the fragment's
     * context, so it needs an attached fragment.
     */
    public static void skipTo(BaseFragment act, int code) {
        if (SystemConst.getConfig().getReal_name_auth_type() == 1) {
            act.skipIntentForResult(RealNameAuthActivity.class, code);
        } else if (SystemConst.getConfig().getReal_name_auth_type() == 2) {
            act.skipIntentForResult(RealNameAuthByFaceActivity.class, code);
        } else {
            RealNameAuthSelectActivity.Companion.ship(act.requireContext());
        }
    }

    @Override
    public ActivityRealNameAuthBinding getViewBinding() {
        return ActivityRealNameAuthBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Passed unchanged to every sendSmsCode call from this screen.
        mCodeType = 93;
        binding.titleRealNameAuth.tvTitle.setText("实名认证");
        // 18 is the longest number the ID pattern in onSubmitClick accepts.
        binding.etCardNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        binding.etPicCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPicLen)});
        binding.etSmsCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mSmsLen)});
        MyThemeUtils.setTextViewColor(binding.tvCurrentPhoneEdit);
        MyThemeUtils.setTextViewColor(binding.tvSmsCodeSend);
        MyThemeUtils.setButtonBackground(binding.btVerify);

        // The visibility request is sent before its observer is attached. A value that is already
        // present is still delivered once the observer is registered and the screen is active.
        mViewModel.captcha_visible();
        mViewModel.getCaptchaVisibleLiveData().observe(this, this::onCaptchaVisibleResult);
        mViewModel.getUserInfoLiveData().observe(this, this::onUserInfoResult);
        mViewModel.getPicVerifyLiveData().observe(this, this::onPicVerifyResult);
        mViewModel.getExistPhoneLiveData().observe(this, this::onExistPhoneResult);
        // Receives the result of SmartCaptchaActivity and sends the SMS code with its token.
        // mPhone is only set after user info has loaded.
        LiveEventBus.get(SmartCaptchaEvent.class).observe(this, new Observer<SmartCaptchaEvent>() {
            @Override
            public void onChanged(SmartCaptchaEvent o) {
                mViewModel.sendSmsCode(mPhone, o.getCaptcha(), mPicLen, mCodeType);
            }
        });
        mViewModel.getCaptchaLiveData().observe(this, this::onCaptchaResult);
        mViewModel.getSmsCodeLiveData().observe(this, this::onSmsSendResult);
        mViewModel.getCountDownLivaData().observe(this, this::onCountDownChanged);
        mViewModel.getRealNameAuthLiveData().observe(this, RealNameAuthActivity.this::onRealNameAuthResult);
        // Starts the chain: user info, then the phone, then the first picture captcha.
        loadData();
    }

    @Override
    public void loadData() {
        mViewModel.getUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the account-change screen succeeds, the phone is reloaded and RESULT_OK is set
        // right away. The caller therefore sees a change even if the user leaves without
        // verifying.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadData();
            setResult(Activity.RESULT_OK);
        }
    }

    private void onCaptchaVisibleResult(Resource<Boolean> result) {
        result.handler(new OnCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                mCaptchaVisible = data;
                // The picture row shows only when the server requires a captcha and the config
                // selects type 1. Type 2 uses the separate smart captcha screen, so the row stays
                // hidden.
                if (mCaptchaVisible && SystemConst.getConfig().getCaptcha() == 1) {
                    binding.cslPic.setVisibility(View.VISIBLE);
                } else {
                    binding.cslPic.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setListener() {
        binding.titleRealNameAuth.ivLeft.setOnClickListener(view -> onBackClick(view));
        binding.tvCurrentPhoneEdit.setOnClickListener(view -> onChangeAccountClick(view));
        binding.ivPicCode.setOnClickListener(view -> onPicCodeRefreshClick(view));
        binding.tvSmsCodeSend.setOnClickListener(view -> onSendCodeClick(view));
        binding.btVerify.setOnClickListener(view -> onSubmitClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onChangeAccountClick(View view) {
        ChangeAccountInfoActivity.skipTo(this, 2, REQUEST_CHANGE);
    }

    private void onPicCodeRefreshClick(View view) {
        mViewModel.getPicVerify(mPicLen);
    }

    /**
     * There are three paths. Type 1 checks the picture answer locally and then validates it
     * through getCaptcha, and onCaptchaResult sends the SMS. Type 2 opens the smart captcha
     * screen, whose event sends it. With no captcha, the code is sent directly.
     */
    private void onSendCodeClick(View view) {
        KeyboardUtils.hideSoftInput(view);
        mPicVerify = getStringByUI(binding.etPicCode);
        if (mCaptchaVisible) {
            if (SystemConst.getConfig().getCaptcha() == 1) {
                if (TextUtils.isEmpty(mPicVerify)) {
                    ToastUtils.showShort("请输入图形验证码");
                    return;
                }
                // With mPicLen 4, an answer like "ab3" is rejected here before any request is
                // made.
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

    private void onSubmitClick(View view) {
        mName = getStringByUI(binding.etName);
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showShort("请输入您的姓名");
            return;
        }
        mCard = getStringByUI(binding.etCardNo);
        if (TextUtils.isEmpty(mCard)) {
            ToastUtils.showShort("请输入您的身份证号码");
            return;
        }
        // Upper-casing lets a lowercase check character pass. For example, "11010519491231002x"
        // becomes "…002X" and matches the 17-digits-plus-X form, while a 16-digit number matches
        // neither form.
        if (!mCard.toUpperCase().matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)")) {
            ToastUtils.showShort("请输入正确的身份证号码");
            return;
        }

        // This check only blocks submission when the picture field is empty. The request below
        // carries the name, card number and SMS code.
        if (mCaptchaVisible && SystemConst.getConfig().getCaptcha() == 1) {
            mPicVerify = getStringByUI(binding.etPicCode);
            if (TextUtils.isEmpty(mPicVerify)) {
                ToastUtils.showShort("请输入图形验证码");
                return;
            }
        }

        mSmsCode = getStringByUI(binding.etSmsCode);
        if (TextUtils.isEmpty(mSmsCode)) {
            ToastUtils.showShort("请输入短信验证码");
            return;
        }

        mViewModel.realNameAuth(mName, mCard, mSmsCode);
    }


    private void onUserInfoResult(Resource<UserInfoBean> result) {
        result.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // The SMS step needs a bound phone, so a user without one is told to bind one and
                // the screen closes.
                if (TextUtils.isEmpty(data.getPhone())) {
                    ToastUtils.showShort("请先绑定手机号");
                    finish();
                } else {
                    mPhone = data.getPhone();
                    // The masked phone is shown, while the full number is kept in mPhone for
                    // sendSmsCode.
                    binding.tvCurrentPhone.setText(PhoneFormatCheckUtils.hidePhone(mPhone));

                    mViewModel.getPicVerify(mPicLen);
                }
            }
        });
    }

    private void onPicVerifyResult(Resource<PicVerifyBean> result) {
        result.handler(new OnCallback<PicVerifyBean>() {
            @Override
            public void onSuccess(PicVerifyBean data) {
                mPicCode = data.getCode();
                // Expects a prefix ending in a comma before the image data, as in a data URI. It
                // decodes the Base64 text after that comma and passes the bytes to Glide.
                Glide.with(getContext()).load(Base64.decode(data.getImage().split(",")[1], Base64.DEFAULT)).into(binding.ivPicCode);
            }
        });
    }

    private void onExistPhoneResult(Resource<ExistPhoneBean> result) {
        result.handler(new OnCallback<ExistPhoneBean>() {
            @Override
            public void onSuccess(ExistPhoneBean data) {
                // When the result's flag is set, this follows the same captcha branching as
                // onSendCodeClick. It reuses the mPicVerify value stored there instead of reading
                // the field again.
                if (data.isId()) {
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
            }
        });
    }

    private void onCaptchaResult(Resource<CaptchaBean> result) {
        result.handler(new OnCallback<CaptchaBean>() {
            @Override
            public void onSuccess(CaptchaBean data) {
                // The server-issued captcha token from the verified picture answer is forwarded to
                // the SMS request.
                mViewModel.sendSmsCode(mPhone, data.getCaptcha(), mPicLen, mCodeType);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A wrong answer clears the field and fetches a new picture, so the retry is made
                // against a fresh token in mPicCode.
                binding.etPicCode.setText("");
                ToastUtils.showShort("请输入正确的图形验证码");
                mViewModel.getPicVerify(mPicLen);
            }
        });
    }

    private void onSmsSendResult(Resource<Object> result) {
        result.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The button is disabled before the countdown starts so it cannot be tapped again
                // during the 60 seconds. onCountDownChanged re-enables it.
                binding.tvSmsCodeSend.setEnabled(false);
                mViewModel.countDown(60);
                ToastUtils.showShort("发送成功");
            }
        });
    }

    private void onCountDownChanged(CountDownBean bean) {
        if (bean.isCompleted()) {
            binding.tvSmsCodeSend.setEnabled(true);
            binding.tvSmsCodeSend.setText("获取验证码");
        } else {
            // Each tick shows the remaining value from the bean, for example "59s后重试", until the
            // bean reports completion.
            binding.tvSmsCodeSend.setText(bean.getMsg() + "s后重试");
        }
    }

    private void onRealNameAuthResult(Resource<Object> result) {
        result.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("认证成功");
                // RESULT_OK tells the screen that started this one for a result that verification
                // succeeded.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                // A "400" failure is shown in a dialog with the server's message, and confirming
                // it only closes the dialog. Other codes fall through to the callback's default
                // failure handling.
                if (code.equals("400")) {
                    DialogUtils.INSTANCE.showMessage(getContext(), "提示", msg, "确认", new OnDialogListener() {
                        @Override
                        public void onConfirm() {
                        }
                    });
                } else {
                    super.onFailure(code, msg);
                }
            }
        });
    }

}
