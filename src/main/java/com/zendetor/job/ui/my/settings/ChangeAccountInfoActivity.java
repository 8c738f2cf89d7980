/*
 * Drives one screen that, depending on the integer passed under TYPE, changes the username,
 * changes or binds the account phone, changes, sets or resets the password, or changes the resume
 * phone. Each flow first obtains an SMS code. The send button checks the phone, then either passes
 * a picture captcha (config value 1) or opens SmartCaptchaActivity (config value 2), and calls
 * sendSmsCode once a captcha token comes back. The main button then checks the form and starts the
 * server call for the mode, and LiveData observers chain the follow-up calls and finish with
 * RESULT_OK on success. mType, mPhone, mSmsCode and the captcha fields are shared between click
 * handlers and observers, so a handler must store its values before the reply arrives.
 */
package com.zendetor.job.ui.my.settings;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.SmartCaptchaActivity;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CaptchaBean;
import com.zendetor.job.bean.ChangePswBean;
import com.zendetor.job.bean.ExistPhoneBean;
import com.zendetor.job.bean.PicVerifyBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.event.SmartCaptchaEvent;
import com.zendetor.job.databinding.ActivityChangeAccountInfoBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.kefu.KefuActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.PhoneFormatCheckUtils;
import com.zendetor.job.widget.popup.OnAgreeOrDisAgreeListener;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Gets MainViewModel and the inflated binding through BaseActivity. initData registers observers,
 * partly per mode, and setListener wires the taps. Every network reply is consumed through
 * Resource.handler callbacks.
 */
public class ChangeAccountInfoActivity extends BaseActivity<MainViewModel, ActivityChangeAccountInfoBinding> {
    /**
     * 1修改用户名 2修改手机 3修改密码 4 绑定手机号 5 设置密码 6 重置密码 7 修改简历手机号
     */
    public static final String TYPE = "type";
    /**
     * Modes 1 to 7. Each drives a case in initData, in the send-code handler and in the main
     * button handler, and selects its own mCodeType.
     */
    public static final int TYPE_CHANGE_NAME = 1;
    public static final int TYPE_CHANGE_PHONE = 2;
    public static final int TYPE_CHANGE_PSW = 3;
    public static final int TYPE_BIND_PHONE = 4;
    public static final int TYPE_SET_PSW = 5;
    public static final int TYPE_RESET_PSW = 6;
    public static final int TYPE_CHANGE_RESUME_PHONE = 7;

    /**
     * Read once in initData. Every observer and click handler switches on it.
     */
    private int mType;
    /**
     * Only caps how many characters the phone field accepts through a LengthFilter; the format
     * check is the regex match done on tap.
     */
    private int mPhoneLength = 11;
    /**
     * Caps the picture field and is the exact length the send path demands. It is also the
     * argument to getPicVerify and the third argument of sendSmsCode.
     */
    private int mPicLen = 4;
    /**
     * Caps the SMS field at 4 characters. Before submitting, only emptiness of the SMS code is
     * checked.
     */
    private int mSmsLen = 4;

    /**
     * The picture code as typed, re-read from the field on each send or submit tap.
     */
    private String mPicVerify;
    /**
     * Target phone for the SMS and submit calls. It comes from user info for modes 1, 3 and 5 and
     * from the phone field for the rest, and the verify-SMS observers read it after the server
     * replies.
     */
    private String mPhone;
    /**
     * Kept as a field because the verify-SMS observers pass it to changeUserPhone after
     * verifySmsCode succeeds.
     */
    private String mSmsCode;
    /**
     * Code delivered with the current picture image. It is sent with mPicVerify to getCaptcha and
     * replaced each time a new picture loads.
     */
    private String mPicCode;
    /**
     * Every phone must fully match this through String.matches before a code is sent or a form
     * submitted.
     */
    private String mPhoneRegex = SystemConst.PHONE_REGEX;
    /**
     * Set per mode in initData and passed unchanged to sendSmsCode. It stays 0 if the mode matches
     * no case.
     */
    private int mCodeType;
    /**
     * Set only by the name-check observer. The mode 1 submit also requires the field text to still
     * equal mName.
     */
    private boolean checkName;//验证新的用户名是否可用
    /**
     * The name last sent to checkNameExist, which is what gets submitted.
     */
    private String mName;//新的用户名
    /**
     * Phone passed in the extras. When non-empty, the send path refuses to send a code to this
     * same number.
     */
    private String mOldPhone;

    /**
     * Starts the screen for a result with only the mode. mOldPhone then defaults to empty, so the
     * same-number check is off.
     */
    public static void skipTo(BaseActivity activity, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        activity.skipIntentForResult(ChangeAccountInfoActivity.class, bundle, requestCode);
    }

    /**
     * Fragment variant of the launch above. The result goes back through the fragment's
     * skipIntentForResult.
     */
    public static void skipTo(BaseFragment fragment, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.skipIntentForResult(ChangeAccountInfoActivity.class, bundle, requestCode);
    }

    /**
     * Also puts the current phone under "phone". initData stores it in mOldPhone, so the send path
     * rejects that number as a target.
     */
    public static void skipTo(BaseActivity activity, String phone, int type, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString("phone", phone);
        activity.skipIntentForResult(ChangeAccountInfoActivity.class, bundle, requestCode);
    }

    /**
     * Package-level read of mPhone. In mode 7 the activity instance is handed to
     * ChangeResumePhoneCallback.
     */
    static String getPhone(ChangeAccountInfoActivity activity) {
        return activity.mPhone;
    }

    /**
     * Requests a new picture captcha. The picture observer then replaces both the image and
     * mPicCode. It runs at start and when the image is tapped, and the captcha-failure observer
     * makes the same request itself.
     */
    public void getPic() {
        mViewModel.getPicVerify(mPicLen);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Almost all setup needs the extras. With no extras, only the smart-captcha bus observer
        // is registered and mType stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getInt(TYPE);
            // Only password reset shows the agreement checkbox. The captcha observer and the bus
            // observer hold back the SMS send until the box is ticked.
            if (mType == 6) {//重置密码
                binding.tvAgreement.setVisibility(View.VISIBLE);
                binding.cbAgreement.setVisibility(View.VISIBLE);
                setAgreement();
            } else {
                binding.tvAgreement.setVisibility(View.GONE);
                binding.cbAgreement.setVisibility(View.GONE);
            }

            // The empty default keeps the same-number check disabled for callers that pass no
            // phone.
            mOldPhone = bundle.getString("phone", "");
            // Config value 1 shows the picture captcha row. Any other value hides it, and value 2
            // goes through SmartCaptchaActivity instead.
            if (SystemConst.getConfig().getCaptcha() == 1) {
                binding.etPic.csl.setVisibility(View.VISIBLE);
            } else {
                binding.etPic.csl.setVisibility(View.GONE);
            }
            // Fills the header. For modes 1, 3 and 5 it also fixes mPhone to the account phone and
            // locks the phone field, which shows the hidePhone form while mPhone keeps the full
            // number.
            mViewModel.getUserInfoLiveData().observe(this, resource -> resource.handler(new OnCallback<UserInfoBean>() {
                @Override
                public void onSuccess(UserInfoBean data) {
                    switch (mType) {
                        case TYPE_CHANGE_NAME://1修改用户名:
                        case TYPE_CHANGE_PSW://3修改密码:
                        case TYPE_SET_PSW://5设置密码:
                            binding.tvSubContent.setText(data.getUsername());
                            mPhone = data.getPhone();
                            binding.etPhone.setText(PhoneFormatCheckUtils.hidePhone(mPhone));
                            binding.etPhone.setEnabled(false);
                            break;
                        case TYPE_CHANGE_PHONE://2修改手机:
                            // Only the current number is shown here. mPhone is left for the user
                            // to type the new number.
                            binding.tvSubContent.setText(PhoneFormatCheckUtils.hidePhone(data.getPhone()));
                            break;
                        case TYPE_BIND_PHONE://4 绑定手机号
                            break;
                        case TYPE_RESET_PSW://6 重置密码
                            break;
                        case TYPE_CHANGE_RESUME_PHONE://7 修改简历手机号
                            break;
                    }
                }
            }));
            mViewModel.getPicVerifyLiveData().observe(this, resource -> resource.handler(new OnCallback<PicVerifyBean>() {
                @Override
                public void onSuccess(PicVerifyBean data) {
                    // The image string must contain a comma: only the text after the first comma
                    // is Base64-decoded into bytes for Glide, and anything before it is dropped.
                    mPicCode = data.getCode();
                    Glide.with(getContext())
                            .load(Base64.decode(data.getImage().split(",")[1], Base64.DEFAULT))
                            .into(binding.etPic.ivVerify);
                }
            }));
            // When a phone-existence result arrives, a positive isId leads into the same captcha
            // step as the send button, including the picture checks when config is 1.
            mViewModel.getExistPhoneLiveData().observe(this, resource -> resource.handler(new OnCallback<ExistPhoneBean>() {
                @Override
                public void onSuccess(ExistPhoneBean data) {
                    switch (mType) {
                        case TYPE_CHANGE_NAME://1修改用户名:
                        case TYPE_CHANGE_PHONE://2修改手机:
                        case TYPE_CHANGE_PSW://3修改密码:
                        case TYPE_BIND_PHONE://4 绑定手机号
                        case TYPE_SET_PSW://5设置密码:
                        case TYPE_RESET_PSW://6 重置密码
                        case TYPE_CHANGE_RESUME_PHONE://7 修改简历手机号
                            // A false isId ends here with no toast and no request.
                            if (data.isId()) {
                                if (SystemConst.getConfig().getCaptcha() == 1) {
                                    if (TextUtils.isEmpty(mPicVerify)) {
                                        ToastUtils.showShort("请输入图形验证码");
                                        return;
                                    } else if (mPicVerify.length() != mPicLen) {
                                        ToastUtils.showShort("请输入" + mPicLen + "位图形验证码");
                                        return;
                                    }
                                    mViewModel.getCaptcha(mPicVerify, mPicCode);
                                } else if (SystemConst.getConfig().getCaptcha() == 2) {
                                    SmartCaptchaActivity.show(getContext());
                                }
                            }
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    // For the phone-entry modes 2, 4 and 7, error code 404 counts as a go-ahead to
                    // the captcha step, and any other code just shows the server message. Other
                    // modes fall back to the inherited failure handling.
                    switch (mType) {
                        case TYPE_CHANGE_PHONE://2修改手机:
                        case TYPE_BIND_PHONE://4 绑定手机号
                        case TYPE_CHANGE_RESUME_PHONE://7 修改简历手机号
                            if (errorCode.equals("404")) {
                                if (SystemConst.getConfig().getCaptcha() == 1) {
                                    if (TextUtils.isEmpty(mPicVerify)) {
                                        ToastUtils.showShort("请输入图形验证码");
                                        return;
                                    } else if (mPicVerify.length() != mPicLen) {
                                        ToastUtils.showShort("请输入" + mPicLen + "位图形验证码");
                                        return;
                                    }
                                    mViewModel.getCaptcha(mPicVerify, mPicCode);
                                } else if (SystemConst.getConfig().getCaptcha() == 2) {
                                    SmartCaptchaActivity.show(getContext());
                                }
                            } else {
                                ToastUtils.showShort(errorMessage);
                            }
                            break;
                        default:
                            super.onFailure(errorCode, errorMessage);
                            break;
                    }


                }
            }));
            mViewModel.getCaptchaLiveData().observe(this, resource -> resource.handler(new OnCallback<CaptchaBean>() {
                @Override
                public void onSuccess(CaptchaBean data) {
                    // In reset mode with an unticked agreement, the dialog's agree action only
                    // ticks the box. No SMS is sent, so the user has to tap send again.
                    if (mType == TYPE_RESET_PSW && !binding.cbAgreement.isChecked()) {
                        DialogUtils.showUnSelectPrivacyDialog(getContext(), new OnAgreeOrDisAgreeListener() {
                            @Override
                            public void onAgreeOrDisAgree() {
                                binding.cbAgreement.setChecked(true);
                            }
                        });
                        return;
                    }
                    // Worked case: mode 6 with config 1. The send tap checks the phone and a
                    // 4-character picture code, getCaptcha returns a token here, and sendSmsCode
                    // receives mPhone, that token, 4 and 83.
                    mViewModel.sendSmsCode(mPhone, data.getCaptcha(), mPicLen, mCodeType);
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    // A wrong picture code clears the field and loads a fresh image, so the next
                    // attempt pairs with a new mPicCode.
                    binding.etPic.etVerify.setText("");
                    ToastUtils.showShort("请输入正确的图形验证码");
                    mViewModel.getPicVerify(mPicLen);
                }
            }));
            mViewModel.getSmsCodeLiveData().observe(this, resource -> resource.handler(new OnCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The button stays disabled from here until the countdown observer reports
                    // completion. A failed send leaves it enabled for a retry.
                    binding.etSms.tvSend.setEnabled(false);
                    mViewModel.countDown(60);
                    ToastUtils.showShort("发送成功");
                }
            }));
            // Each tick relabels the button with getMsg plus the retry suffix. Completion restores
            // the original label and re-enables the button.
            mViewModel.getCountDownLivaData().observe(this, countDownBean -> {
                if (countDownBean.isCompleted()) {
                    binding.etSms.tvSend.setEnabled(true);
                    binding.etSms.tvSend.setText("获取验证码");
                } else {
                    binding.etSms.tvSend.setText(countDownBean.getMsg() + "s后重试");
                }
            });
            // These filters only limit length. Format and exact-length checks happen in the tap
            // handlers.
            binding.etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPhoneLength)});
            binding.etPic.etVerify.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPicLen)});
            binding.etSms.etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mSmsLen)});
            MyThemeUtils.setTextViewColor(binding.etName.tvSend);
            MyThemeUtils.setTextViewColor(binding.etSms.tvSend);
            // Applies the theme colour to both send labels and the main button.
            MyThemeUtils.setButtonBackground(binding.bt);

            // Per-mode setup sets mCodeType and the titles, shows the extra fields, and registers
            // observers only for that mode's follow-up calls. For example, changePswLiveData is
            // observed only in modes 3 and 5.
            switch (mType) {
                case TYPE_CHANGE_NAME://1修改用户名
                    mCodeType = 85;
                    binding.titleAccount.tvTitle.setText("修改用户名");
                    binding.tvSubTitle.setText("当前登录账号");
                    binding.etName.cslVerifyCode.setVisibility(View.VISIBLE);
                    binding.etName.etCode.setHint("请输入新的用户名");
                    binding.etName.etCode.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.etName.tvSend.setText("检查是否可用");
                    // A null result means the name is free and sets checkName. Any non-null result
                    // marks it taken and clears checkName.
                    mViewModel.getCheckNameExistLiveData().observe(this, resource -> resource.handler(new OnCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            if (data == null) {
                                ToastUtils.showShort("新的用户名可用");
                                checkName = true;
                            } else {
                                ToastUtils.showShort("该用户名已存在，请更换");
                                checkName = false;
                            }
                        }
                    }));
                    mViewModel.getChangeUserNameLiveData().observe(this, resource -> resource.handler(new OnCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer data) {
                            ToastUtils.showShort("修改成功");
                            // RESULT_OK is set only on these success paths. The title bar back
                            // icon finishes without setting a result.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }));
                    break;
                case TYPE_CHANGE_PHONE://2修改手机:
                    mCodeType = 86;
                    // Shows the sync-phone row only for company accounts. cbSyncPhone's checked
                    // state is later passed to changeUserPhone either way.
                    showSyncFlag();
                    binding.titleAccount.tvTitle.setText("修改手机号");
                    binding.tvSubTitle.setText("当前绑定手机号");
                    // Second step of the phone change: only after the server accepts mPhone and
                    // mSmsCode is changeUserPhone called, with the values kept from the submit
                    // tap.
                    mViewModel.getVerifySmsCodeLiveData().observe(this, resource -> resource.handler(new OnCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            mViewModel.changeUserPhone(mPhone, binding.cbSyncPhone.isChecked(), mSmsCode);
                        }
                    }));
                    mViewModel.getChangeUserPhoneLiveData().observe(this, resource -> resource.handler(new OnCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // The server's returned string is shown as the success toast.
                            ToastUtils.showShort(data);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }));

                    break;
                case TYPE_CHANGE_PSW://3修改密码:
                case TYPE_SET_PSW://5设置密码:
                    mCodeType = 84;
                    if (mType == TYPE_CHANGE_PSW) {
                        binding.titleAccount.tvTitle.setText("修改密码");
                    } else {
                        binding.titleAccount.tvTitle.setText("设置密码");
                    }
                    binding.tvSubTitle.setText("当前登录账号");
                    binding.etNewPsw.setVisibility(View.VISIBLE);
                    binding.etPswAgain.setVisibility(View.VISIBLE);
                    mViewModel.getChangePswLiveData().observe(this, resource -> resource.handler(new OnCallback<ChangePswBean>() {
                        @Override
                        public void onSuccess(ChangePswBean data) {
                            // Only a true isOk closes the screen. A false isOk gets no message
                            // from this observer and leaves the screen open.
                            if (data.isOk()) {
                                ToastUtils.showShort(mType == TYPE_CHANGE_PSW ? "修改成功" : "设置成功");
                                // The returned token replaces the stored one before the screen
                                // closes.
                                SystemConst.setToken(data.getToken());
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }));
                    break;
                case TYPE_BIND_PHONE://4绑定手机号
                    // Same verify-then-change chain as mode 2, but the user types the phone and no
                    // current number is shown.
                    mCodeType = 88;
                    showSyncFlag();
                    binding.titleAccount.tvTitle.setText("绑定手机号");
                    binding.etPhone.setHint("请输入手机号");
                    binding.bt.setText("立即绑定");
                    binding.tvSubTitle.setVisibility(View.GONE);
                    binding.tvSubContent.setVisibility(View.GONE);
                    mViewModel.getVerifySmsCodeLiveData().observe(this, resource -> resource.handler(new OnCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            mViewModel.changeUserPhone(mPhone, binding.cbSyncPhone.isChecked(), mSmsCode);
                        }
                    }));
                    mViewModel.getChangeUserPhoneLiveData().observe(this, resource -> resource.handler(new OnCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            ToastUtils.showShort(data);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }));
                    break;
                case TYPE_RESET_PSW://6 重置密码
                    // Reset starts from an unknown account, so the phone is typed and the header
                    // rows are hidden.
                    mCodeType = 83;
                    binding.titleAccount.tvTitle.setText("找回密码");
                    binding.etPhone.setHint("请输入手机号");
                    binding.tvSubTitle.setVisibility(View.GONE);
                    binding.tvSubContent.setVisibility(View.GONE);
                    binding.etNewPsw.setVisibility(View.VISIBLE);
                    binding.etPswAgain.setVisibility(View.VISIBLE);
                    mViewModel.getRestPswLiveData().observe(this, resource -> resource.handler(new OnCallback<ChangePswBean>() {
                        @Override
                        public void onSuccess(ChangePswBean data) {
                            // Unlike modes 3 and 5, a successful reset stores no token.
                            if (data.isOk()) {
                                ToastUtils.showShort("修改成功");
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }));
                    break;
                case TYPE_CHANGE_RESUME_PHONE://7 修改简历手机号
                    mCodeType = 87;
                    binding.titleAccount.tvTitle.setText("修改手机号");
                    binding.tvSubTitle.setVisibility(View.GONE);
                    binding.tvSubContent.setVisibility(View.GONE);
                    // Mode 7 chains three steps. A verified SMS leads to changeResumePhone with
                    // mPhone, whose reply goes to ChangeResumePhoneCallback, and a successful
                    // update-resume-phone result finishes with RESULT_OK.
                    mViewModel.getVerifySmsCodeLiveData().observe(this, resource -> resource.handler(new OnCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            mViewModel.changeResumePhone(mPhone);
                        }
                    }));
                    mViewModel.getChangeResumePhoneLiveData().observe(this, resource -> {
                        resource.handler(new ChangeResumePhoneCallback(this));
                    });
                    mViewModel.getUpdateResumePhoneLiveData().observe(this, new Observer<Resource>() {
                        @Override
                        public void onChanged(Resource resource) {
                            resource.handler(new OnCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    ToastUtils.showShort("修改成功");
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        }
                    });
                    break;
            }
            // Runs for every mode after the observers above are registered. User info supplies
            // mPhone for modes 1, 3 and 5, and the picture loads even when the config hides its
            // row.
            mViewModel.getUserInfo();
            getPic();
        }
        // Registered even without extras. With config 2, the captcha token arrives as a
        // SmartCaptchaEvent and goes straight to sendSmsCode, behind the same agreement gate as
        // the picture path.
        LiveEventBus.get(SmartCaptchaEvent.class).observe(this, new Observer<SmartCaptchaEvent>() {
            @Override
            public void onChanged(SmartCaptchaEvent smartCaptchaEvent) {
                if (mType == TYPE_RESET_PSW && !binding.cbAgreement.isChecked()) {
                    // Ticking the box through the dialog does not resend. The user must tap send
                    // again.
                    DialogUtils.showUnSelectPrivacyDialog(getContext(), () -> binding.cbAgreement.setChecked(true));
                    return;
                }
                // Uses whatever mPhone the send tap stored before SmartCaptchaActivity opened.
                mViewModel.sendSmsCode(mPhone, smartCaptchaEvent.getCaptcha(), mPicLen, mCodeType);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public ActivityChangeAccountInfoBinding getViewBinding() {
        return ActivityChangeAccountInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setListener() {
        binding.titleAccount.ivLeft.setOnClickListener(view -> finish());
        // The tips text opens KefuActivity.
        binding.tvTips.setOnClickListener(view -> skipIntent(KefuActivity.class));
        // Tapping the image loads a new picture and a new mPicCode.
        binding.etPic.ivVerify.setOnClickListener(view -> getPic());
        // Send-code flow: read the picture input, take the phone from the field for modes 2, 4, 6
        // and 7, then check the format, the old-number rule and the captcha in that order.
        binding.etSms.tvSend.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(view);
            // Read on every tap, so the captcha observer never sees a stale picture code.
            mPicVerify = getStringByUI(binding.etPic.etVerify);
            if (mType == TYPE_CHANGE_PHONE) {
                mPhone = getStringByUI(binding.etPhone);
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showShort("请输入新的手机号");
                    return;
                }
            } else if (mType == TYPE_BIND_PHONE) {
                mPhone = getStringByUI(binding.etPhone);
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
            } else if (mType == TYPE_RESET_PSW) {
                mPhone = getStringByUI(binding.etPhone);
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
            } else if (mType == TYPE_CHANGE_RESUME_PHONE) {
                mPhone = getStringByUI(binding.etPhone);
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
            }
            // In modes 1, 3 and 5 mPhone comes from user info, so a tap before that reply arrives
            // leaves it null and shows the wrong-number toast.
            if (mPhone == null || !mPhone.matches(mPhoneRegex)) {
                ToastUtils.showShort("请输入正确的手机号");
                return;
            }
            // For a caller that passed a number through the three-argument skipTo, typing that
            // same number stops here before any captcha request.
            if (!TextUtils.isEmpty(mOldPhone) && mOldPhone.equals(mPhone)) {
                ToastUtils.showShort("请输入不同的手机号");
                return;
            }
            // Every mode reaches the same captcha step. With a config value other than 1 or 2,
            // nothing is requested and no SMS is sent.
            switch (mType) {
                case TYPE_CHANGE_NAME://1修改用户名
                case TYPE_CHANGE_PHONE://2修改手机:
                case TYPE_CHANGE_PSW://3修改密码:
                case TYPE_BIND_PHONE://4 绑定手机号
                case TYPE_SET_PSW://5设置密码:
                case TYPE_RESET_PSW://6 重置密码
                case TYPE_CHANGE_RESUME_PHONE://7 修改简历手机号
                    if (SystemConst.getConfig().getCaptcha() == 1) {
                        if (TextUtils.isEmpty(mPicVerify)) {
                            ToastUtils.showShort("请输入图形验证码");
                            return;
                        } else if (mPicVerify.length() != mPicLen) {
                            ToastUtils.showShort("请输入" + mPicLen + "位图形验证码");
                            return;
                        }
                        mViewModel.getCaptcha(mPicVerify, mPicCode);
                    } else if (SystemConst.getConfig().getCaptcha() == 2) {
                        SmartCaptchaActivity.show(getContext());
                    }
                    break;
            }
        });
        // Records the field text in mName and asks the server about it. The answer sets checkName
        // through the observer that only mode 1 registers.
        binding.etName.tvSend.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(view);
            mName = getStringByUI(binding.etName.etCode);
            if (TextUtils.isEmpty(mName)) {
                ToastUtils.showShort("请输入新的用户名");
                return;
            }
            mViewModel.checkNameExist(mName);
        });
        // Submit checks the mode's fields in a fixed order and starts the mode's server call. The
        // outcome arrives through the observers set up in initData.
        binding.bt.setOnClickListener(v -> {
            switch (mType) {
                case TYPE_CHANGE_NAME: {//1修改用户名
                    String username = getStringByUI(binding.etName.etCode);
                    // Worked case: the user checks "alice" and gets "available", then edits the
                    // field to "alice2". mName stays "alice", the equality test fails, and the
                    // user is asked to check again.
                    if (TextUtils.isEmpty(mName)) {
                        if (TextUtils.isEmpty(username)) {
                            ToastUtils.showShort("请输入新的用户名");
                        } else {
                            ToastUtils.showShort("请检查新的用户名是否可用");
                        }
                        return;
                    } else if (!checkName || !mName.equals(username)) {
                        ToastUtils.showShort("请检查新的用户名是否可用");
                        return;
                    }
                    // Here the picture field only has to be non-empty, unlike the exact-length
                    // check in the send path.
                    if (SystemConst.getConfig().getCaptcha() == 1) {
                        mPicVerify = getStringByUI(binding.etPic.etVerify);
                        if (TextUtils.isEmpty(mPicVerify)) {
                            ToastUtils.showShort("请输入图形验证码");
                            return;
                        }
                    }
                    mSmsCode = getStringByUI(binding.etSms.etCode);
                    if (TextUtils.isEmpty(mSmsCode)) {
                        ToastUtils.showShort("请输入手机验证码");
                        return;
                    }
                    // Sends the account phone from user info and the checked name, which the test
                    // above has shown equals the field text.
                    mViewModel.changeUserName(mPhone, mSmsCode, mName);
                    break;
                }
                case TYPE_CHANGE_PHONE: {//2修改手机:
                    // The field is read again, so verification uses the number as it reads now,
                    // even if it was edited after the code was sent.
                    mPhone = getStringByUI(binding.etPhone);
                    if (TextUtils.isEmpty(mPhone)) {
                        ToastUtils.showShort("请输入新的手机号");
                        return;
                    }
                    if (!mPhone.matches(mPhoneRegex)) {
                        ToastUtils.showShort("请输入正确的手机号");
                        return;
                    }
                    if (SystemConst.getConfig().getCaptcha() == 1) {
                        mPicVerify = getStringByUI(binding.etPic.etVerify);
                        if (TextUtils.isEmpty(mPicVerify)) {
                            ToastUtils.showShort("请输入图形验证码");
                            return;
                        }
                    }
                    mSmsCode = getStringByUI(binding.etSms.etCode);
                    if (TextUtils.isEmpty(mSmsCode)) {
                        ToastUtils.showShort("请输入手机验证码");
                        return;
                    }
                    // Only starts verification. The mode's verify observer then calls
                    // changeUserPhone.
                    mViewModel.verifySmsCode(mPhone, mSmsCode);
                    break;
                }
                case TYPE_CHANGE_PSW://3修改密码:
                case TYPE_SET_PSW: {//5设置密码:
                    String newPsw = getStringByUI(binding.etNewPsw);
                    if (TextUtils.isEmpty(newPsw)) {
                        ToastUtils.showShort("请输入新的密码");
                        return;
                    }
                    String pswAgain = getStringByUI(binding.etPswAgain);
                    if (TextUtils.isEmpty(pswAgain)) {
                        ToastUtils.showShort("再次输入新的密码");
                        return;
                    }
                    // The two password fields must match exactly before any captcha or SMS field
                    // is looked at.
                    if (!newPsw.equals(pswAgain)) {
                        ToastUtils.showShort("两次密码不一致");
                        return;
                    }
                    if (SystemConst.getConfig().getCaptcha() == 1) {
                        mPicVerify = getStringByUI(binding.etPic.etVerify);
                        if (TextUtils.isEmpty(mPicVerify)) {
                            ToastUtils.showShort("请输入图形验证码");
                            return;
                        }
                    }
                    mSmsCode = getStringByUI(binding.etSms.etCode);
                    if (TextUtils.isEmpty(mSmsCode)) {
                        ToastUtils.showShort("请输入手机验证码");
                        return;
                    }
                    // mPhone here is the account phone set by the user-info observer.
                    mViewModel.changePsw(mPhone, mSmsCode, newPsw);
                    break;
                }
                case TYPE_BIND_PHONE://4 绑定手机号
                case TYPE_CHANGE_RESUME_PHONE: {//7 修改简历手机号
                    // Modes 4 and 7 share this check. The verify observer registered for the mode
                    // decides between changeUserPhone and changeResumePhone.
                    mPhone = getStringByUI(binding.etPhone);
                    if (TextUtils.isEmpty(mPhone)) {
                        ToastUtils.showShort("请输入手机号");
                        return;
                    }
                    if (!mPhone.matches(mPhoneRegex)) {
                        ToastUtils.showShort("请输入正确的手机号");
                        return;
                    }
                    if (SystemConst.getConfig().getCaptcha() == 1) {
                        mPicVerify = getStringByUI(binding.etPic.etVerify);
                        if (TextUtils.isEmpty(mPicVerify)) {
                            ToastUtils.showShort("请输入图形验证码");
                            return;
                        }
                    }
                    mSmsCode = getStringByUI(binding.etSms.etCode);
                    if (TextUtils.isEmpty(mSmsCode)) {
                        ToastUtils.showShort("请输入手机验证码");
                        return;
                    }
                    mViewModel.verifySmsCode(mPhone, mSmsCode);
                    break;
                }
                case TYPE_RESET_PSW://6 重置密码
                    // Checks the passwords first, then the phone, picture and SMS fields. The
                    // agreement box is not checked here, only before an SMS goes out.
                    String newPsw = getStringByUI(binding.etNewPsw);
                    if (TextUtils.isEmpty(newPsw)) {
                        ToastUtils.showShort("请输入新的密码");
                        return;
                    }
                    String pswAgain = getStringByUI(binding.etPswAgain);
                    if (TextUtils.isEmpty(pswAgain)) {
                        ToastUtils.showShort("再次输入新的密码");
                        return;
                    }
                    if (!newPsw.equals(pswAgain)) {
                        ToastUtils.showShort("两次密码不一致");
                        return;
                    }
                    mPhone = getStringByUI(binding.etPhone);
                    if (TextUtils.isEmpty(mPhone)) {
                        ToastUtils.showShort("请输入手机号");
                        return;
                    }
                    if (!mPhone.matches(mPhoneRegex)) {
                        ToastUtils.showShort("请输入正确的手机号");
                        return;
                    }
                    if (SystemConst.getConfig().getCaptcha() == 1) {
                        mPicVerify = getStringByUI(binding.etPic.etVerify);
                        if (TextUtils.isEmpty(mPicVerify)) {
                            ToastUtils.showShort("请输入图形验证码");
                            return;
                        }
                    }
                    mSmsCode = getStringByUI(binding.etSms.etCode);
                    if (TextUtils.isEmpty(mSmsCode)) {
                        ToastUtils.showShort("请输入手机验证码");
                        return;
                    }
                    // mPhone was just re-read from the field, so the reset targets the number
                    // currently typed.
                    mViewModel.resetPsw(mPhone, mSmsCode, newPsw);
                    break;
            }
        });
    }

    /**
     * Builds the agreement line with two clickable ranges. In the 20-character text, indices 7 to
     * 13 cover 《用户协议》 and 14 to 20 cover 《隐私政策》, counting both brackets, so the offsets must
     * change whenever the wording does.
     */
    public void setAgreement() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("我已阅读并同意《用户协议》和《隐私政策》");
        ClickableSpan userProtocolSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the user agreement page in WebViewActivity under its title.
                WebViewActivity.skipTo(ChangeAccountInfoActivity.this, "https://accounts.example/seekwap/account/agreement?from=shanyan", "用户协议", true);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default link underline and paints the span in the theme's main colour.
                ds.setUnderlineText(false);
                ds.setColor(MyThemeUtils.mMainColorRes);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the privacy policy page in WebViewActivity under its title.
                WebViewActivity.skipTo(ChangeAccountInfoActivity.this, "https://accounts.example/seekwap/account/privacypolicy?from=shanyan", "隐私政策", true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(MyThemeUtils.mMainColorRes);
            }
        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        spannableString.setSpan(userProtocolSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvAgreement.setText(spannableString, TextView.BufferType.EDITABLE);
        //一定要加这句，否则虽然item点击事件，
        //而且也变色，但是不能跳转
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 显示同步手机号选择按钮
     */
    private void showSyncFlag() {
        // isCompanyAccount is inherited. For other accounts the row is hidden, but cbSyncPhone's
        // current state is still read by changeUserPhone.
        if (isCompanyAccount()) {
            binding.llSyncPhone.setVisibility(View.VISIBLE);
        } else {
            binding.llSyncPhone.setVisibility(View.GONE);
        }
    }
}
