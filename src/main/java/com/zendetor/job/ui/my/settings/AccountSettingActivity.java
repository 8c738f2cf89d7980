/*
 * Builds the account settings screen and routes each row to its follow-up page or dialog. initData
 * labels the rows and shows or hides them by account kind, server config flags and whether the
 * user is a child user, then subscribes to view-model LiveData and to WeChat response events.
 * loadData requests user info and the resume; their results set hasBindPhone, hasRealName,
 * hasBindWechat and mPrivacyCode, which the click handlers read to choose between opening a page,
 * prompting for phone binding or asking for confirmation. WeChat binding runs from
 * WeChatUtils.login through a WechatRespEvent code, a user lookup, bindWechatByToken and a reload.
 * Logout clears user state, closes the socket, finishes every activity and opens a landing page.
 */
package com.zendetor.job.ui.my.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.bean.WechatUserInfoBean;
import com.zendetor.job.bean.event.WechatRespEvent;
import com.zendetor.job.chat_util.IMNodetechUtils;
import com.zendetor.job.databinding.ActivityAccountSettingBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.my.FeedBackActivity;
import com.zendetor.job.ui.my.company.resumelabel.ResumeLabelSettingActivity;
import com.zendetor.job.ui.my.company.verification.PlatformVerificationActivity;
import com.zendetor.job.ui.my.settings.autoreply.AutoReplyPhraseActivity;
import com.zendetor.job.ui.my.settings.greet.GreetPhraseActivity;
import com.zendetor.job.ui.my.settings.logoff.LogOffActivity;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.wechat.WeChatUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.lxj.xpopup.XPopup;

public class AccountSettingActivity extends BaseActivity<MainViewModel, ActivityAccountSettingBinding> {

    /**
     * Request codes for the pages this screen starts; onActivityResult acts only on REQUEST_CHANGE
     * and REQUEST_REAL_NAME, so results returned under the other two change nothing here.
     */
    public static final int REQUEST_CHANGE = 1;
    public static final int REQUEST_RESUME_LABEL = 2;
    public static final int REQUEST_REAL_NAME = 3;
    public static final int REQUEST_LOG_OFF = 4;
    /**
     * Resume privacy code kept as a string to match CodeValueBean codes; while it is empty, before
     * the resume loads, getSelectIndex finds no match and the popup preselects index 0.
     */
    private String mPrivacyCode = "";
    /**
     * Gates the user name, phone, password and real-name rows; it stays false until user info
     * arrives, so a click before then opens the bind-phone dialog.
     */
    private boolean hasBindPhone;
    /**
     * Set from user info; when true, changing the phone shows a warning and the real-name row does
     * nothing on click.
     */
    private boolean hasRealName;
    /**
     * Read once in initData; onResume and logout read SystemConst.getConfig() afresh instead of
     * using this copy.
     */
    private ConfigBean mConfigBean;
    /**
     * Created in handleWechatResp on the observer's thread, so the failure toast from the WeChat
     * lookup callback is posted back to that thread.
     */
    private Handler mHandler;
    /**
     * Boxed so it can be null before user info arrives; onWechatBindClick treats null the same as
     * not bound and starts WeChat login.
     */
    private Boolean hasBindWechat;

    /**
     * Opens this screen from a fragment with the caller's request code; this screen sets RESULT_OK
     * after a successful change or real-name step so the caller can refresh.
     */
    public static void skipTo(BaseFragment fragment, int request) {
        fragment.skipIntentForResult(AccountSettingActivity.class, request);
    }

    @Override
    public ActivityAccountSettingBinding getViewBinding() {
        return ActivityAccountSettingBinding.inflate(getLayoutInflater());
    }

    /**
     * Scans the whole list and keeps the last index whose code equals value, returning 0 for an
     * empty list or no match; for codes "0","1","2" and value "2" the result is 2.
     */
    public int getSelectIndex(String value, List<CodeValueBean> list) {
        int selectIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equals(value)) {
                selectIndex = i;
            }
        }
        return selectIndex;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The config flags read below decide which rows exist, so it must be loaded before any
        // visibility is set.
        mConfigBean = SystemConst.getConfig();
        binding.title.tvTitle.setText("账号设置");
        binding.changeUserName.ivSetting.setVisibility(View.GONE);
        binding.changeUserName.tvSettingName.setText("修改用户名");
        binding.changePhone.ivSetting.setVisibility(View.GONE);
        binding.changePhone.tvSettingName.setText("修改手机号");
        binding.changeWechatNum.tvSettingName.setText("修改微信号");
        binding.changeWechatNum.ivSetting.setVisibility(View.GONE);
        binding.changePsw.ivSetting.setVisibility(View.GONE);
        binding.changePsw.tvSettingName.setText("修改密码");
        // Non-person accounts hide resume privacy and get resume label, auto reply and, when the
        // config flag is set, platform verification; person accounts get privacy status and the
        // real-name row, the latter only when the config enables real-name auth.
        if (!isPersonAccount()) {
            binding.resumePrivacyStatus.cslMenu.setVisibility(View.GONE);
            binding.resumeLabel.ivSetting.setVisibility(View.GONE);
            binding.resumeLabel.tvSettingName.setText("简历标签设置");
            binding.resumeLabel.cslMenu.setVisibility(View.VISIBLE);
            binding.autoReply.cslMenu.setVisibility(View.VISIBLE);
            binding.autoReply.ivSetting.setVisibility(View.GONE);
            binding.autoReply.tvSettingName.setText("自动回复语设置");
            if (mConfigBean.isPlatform_verification()) {
                binding.platformVerification.cslMenu.setVisibility(View.VISIBLE);
                binding.platformVerification.ivSetting.setVisibility(View.GONE);
                binding.platformVerification.tvSettingName.setText("平台核验");
            } else {
                binding.platformVerification.cslMenu.setVisibility(View.GONE);
            }
        } else {
            binding.resumePrivacyStatus.ivSetting.setVisibility(View.GONE);
            binding.resumePrivacyStatus.tvSettingName.setText("简历隐私状态");
            binding.cardVerify.ivSetting.setVisibility(View.GONE);
            binding.cardVerify.tvSettingName.setText("实名认证");
            // Placeholder value until handleUserInfo reports the real status.
            binding.cardVerify.tvSettingValue.setText("未认证");
            binding.cardVerify.cslMenu.setVisibility(mConfigBean.getReal_name_auth() ? View.VISIBLE : View.GONE);
        }
        binding.zhaohu.ivSetting.setVisibility(View.GONE);
        binding.zhaohu.tvSettingName.setText("打招呼语设置");
        boolean pushOpen = SystemConst.getPushOpen();
        binding.swPush.setChecked(pushOpen);
        binding.wechatBind.ivSetting.setVisibility(View.GONE);
        binding.wechatBind.cslMenu.setVisibility(View.VISIBLE);
        binding.wechatBind.tvSettingName.setText("绑定微信");
        binding.ivWechatTips.setVisibility(View.VISIBLE);
        binding.tvWechatTips.setVisibility(View.VISIBLE);
        binding.ivAccountSettingLine2.setVisibility(View.VISIBLE);

        MyThemeUtils.setButton(binding.btLogout, 0.1F);

        // Each observer hands its Resource to a handler method that unpacks it through an
        // OnCallback.
        mViewModel.getUserInfoLiveData().observe(this, value -> {
            handleUserInfo(value);
        });

        // The event carries the code WeChat returned after WeChatUtils.login; handleWechatResp
        // turns it into a user lookup.
        LiveEventBus.get(WechatRespEvent.class).observe(this, value -> {
            handleWechatResp(value);
        });

        mViewModel.getBindWechatByTokenLiveData().observe(this, value -> {
            handleBindResult(value);
        });

        mViewModel.getWechatUnBindLiveData().observe(this, value -> {
            handleUnbindResult(value);
        });

        // A missing close_account flag counts as enabled, so the delete-account row is hidden only
        // when the config explicitly says false.
        if (mConfigBean.getClose_account() == null || mConfigBean.getClose_account()) {
            binding.userDelete.getRoot().setVisibility(View.VISIBLE);
            binding.userDelete.ivSetting.setVisibility(View.GONE);
            binding.userDelete.tvSettingName.setText("注销账户");
        } else {
            binding.userDelete.getRoot().setVisibility(View.GONE);
        }

        binding.userFeedback.getRoot().setVisibility(View.VISIBLE);
        binding.userFeedback.ivSetting.setVisibility(View.GONE);
        binding.userFeedback.tvSettingName.setText("意见反馈");

        // A child user account gets no account management entries
        if (StringUtils.isEmpty(SystemConst.getUserInfoBean().getChildUserId())) {
            // Only a user without a child id loads data here; for a child user the flags keep
            // their defaults unless onResume reloads.
            loadData();
        } else {
            // A child user keeps only the title, WeChat number, feedback and logout entries from
            // the rows set up above.
            binding.changeUserName.cslMenu.setVisibility(View.GONE);
            binding.changePhone.cslMenu.setVisibility(View.GONE);
            binding.changePsw.cslMenu.setVisibility(View.GONE);
            binding.resumePrivacyStatus.cslMenu.setVisibility(View.GONE);
            binding.cardVerify.cslMenu.setVisibility(View.GONE);
            binding.resumeLabel.cslMenu.setVisibility(View.GONE);
            binding.autoReply.cslMenu.setVisibility(View.GONE);
            binding.zhaohu.cslMenu.setVisibility(View.GONE);
            binding.push.setVisibility(View.GONE);
            binding.platformVerification.cslMenu.setVisibility(View.GONE);
            binding.wechatBind.cslMenu.setVisibility(View.GONE);
            binding.wechatBind.cslMenu.setVisibility(View.GONE);
            binding.ivWechatTips.setVisibility(View.GONE);
            binding.tvWechatTips.setVisibility(View.GONE);
            binding.ivAccountSettingLine.setVisibility(View.GONE);
            binding.ivAccountSettingLine2.setVisibility(View.GONE);
            binding.userDelete.cslMenu.setVisibility(View.GONE);
        }

        // Resume results fill the privacy row and mPrivacyCode; privacy updates only toast on
        // success.
        mViewModel.getResumeLiveData().observe(this, value -> {
            handleResumeData(value);
        });

        mViewModel.getChangeResumeLiveData().observe(this, value -> {
            handlePrivacyUpdate(value);
        });
    }

    private void handleUserInfo(Resource value) {
        // Only success is overridden; cancelLoading here also ends the loading shown during WeChat
        // binding, since a successful bind reloads user info.
        value.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                cancelLoading();
                // TextUtils.isEmpty treats null and "" alike, so a missing phone counts as
                // unbound.
                hasBindPhone = !TextUtils.isEmpty(data.getPhone());
                // Only the value 1 counts as verified; any other number shows the unverified
                // label.
                hasRealName = data.getReal_name_auth() == 1;
                if (hasRealName) {
                    binding.cardVerify.tvSettingValue.setText("已认证");
                } else {
                    binding.cardVerify.tvSettingValue.setText("未认证");
                }
                // A non-empty unionid marks WeChat as bound and is what onWechatBindClick checks
                // before offering to unbind.
                hasBindWechat = !TextUtils.isEmpty(data.getUnionid());
                if (hasBindWechat) {
                    binding.wechatBind.tvSettingValue.setText("已绑定");
                } else {
                    binding.wechatBind.tvSettingValue.setText("未绑定");
                }
            }
        });
    }

    /**
     * Callback of the lookup by code; a null bean means it failed, otherwise unionid, openid and
     * headimgurl go to bindWechatByToken, whose result reaches handleBindResult.
     */
    private void handleWechatUserInfo(WechatUserInfoBean bean) {
        if (bean != null) {
            mViewModel.bindWechatByToken(bean.getUnionid(), bean.getOpenid(), bean.getHeadimgurl());
        } else {
            // Posted so the toast and cancelLoading run on the handler's thread rather than on
            // whichever thread the lookup callback used.
            mHandler.post(() -> {
                ToastUtils.showShort("微信用户信息获取失败，请稍后再试");
                cancelLoading();
            });
        }
    }

    private void handleWechatResp(WechatRespEvent value) {
        // Created before the lookup starts so handleWechatUserInfo always finds it set when the
        // callback fires.
        mHandler = new Handler();
        // Stays shown until handleUserInfo succeeds after binding or the lookup fails.
        showLoading();
        WeChatUtils.getWechatUserByCode(value.code, bean -> handleWechatUserInfo(bean));
    }

    private void handleBindResult(Resource value) {
        value.handler(new OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                ToastUtils.showShort("绑定成功");
                // Reloading refreshes hasBindWechat so the row switches to the bound label.
                loadData();
            }
        });
    }

    private void handleUnbindResult(Resource value) {
        value.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("解绑成功");
                // Reloading clears hasBindWechat when the new user info has no unionid, so the
                // next click starts login again.
                loadData();
            }
        });
    }

    private void handleResumeData(Resource value) {
        value.handler(new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean data) {
                // For a privacy value of 2 this stores "2", which getSelectIndex later matches
                // against the privacy codes.
                mPrivacyCode = String.valueOf(data.getPrivacy());
                binding.resumePrivacyStatus.tvSettingValue.setText(SystemConst.getPrivacyName(data.getPrivacy()));
            }

            // Failure leaves the row text and mPrivacyCode as they were.
            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    private void handlePrivacyUpdate(Resource value) {
        value.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("修改简历隐私状态成功");
            }
        });
    }

    @Override
    public void loadData() {
        // Two independent requests; their results come back through the observers registered in
        // initData, in no fixed order.
        mViewModel.getUserInfo();
        mViewModel.getResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a name, phone, password or phone-binding change the flags are reloaded and
        // RESULT_OK is passed back to whoever opened this screen.
        if (requestCode == REQUEST_CHANGE && resultCode == Activity.RESULT_OK) {
            loadData();
            setResult(Activity.RESULT_OK);
        }
        if (requestCode == REQUEST_REAL_NAME && resultCode == Activity.RESULT_OK) {
            loadData();
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when the config's real-name auth type equals 3 does every return to this screen
        // reload; otherwise refreshes come from onActivityResult and the bind results.
        if (SystemConst.getConfig().getReal_name_auth_type() == 3) {
            loadData();
        }
    }

    private void onChangeUserNameClick(View v) {
        if (hasBindPhone) {
            ChangeAccountInfoActivity.skipTo(this, ChangeAccountInfoActivity.TYPE_CHANGE_NAME, AccountSettingActivity.REQUEST_CHANGE);
        } else {
            showBindPhone();
        }
    }

    /**
     * Used as the confirm callback of the phone-change warning dialog.
     */
    private void skipToChangeAccountInfo() {
        ChangeAccountInfoActivity.skipTo(this, ChangeAccountInfoActivity.TYPE_CHANGE_PHONE, AccountSettingActivity.REQUEST_CHANGE);
    }

    private void onChangePhoneNumberClick(View v) {
        if (hasBindPhone) {
            // The warning appears only when the real-name feature is on and the user is already
            // verified, since the dialog says changing the phone drops that status.
            if (mConfigBean.getReal_name_auth() && hasRealName) {
                DialogUtils.INSTANCE.showMessage(getContext(), "修改手机号", "修改手机号会导致实名认证状态丢失，是否确认修改", "确认去修改", "取消", this::skipToChangeAccountInfo);
            } else {
                ChangeAccountInfoActivity.skipTo(this, ChangeAccountInfoActivity.TYPE_CHANGE_PHONE, AccountSettingActivity.REQUEST_CHANGE);
            }
        } else {
            showBindPhone();
        }
    }

    private void onChangeSettingClick(View v) {
        if (hasBindPhone) {
            ChangeAccountInfoActivity.skipTo(this, ChangeAccountInfoActivity.TYPE_CHANGE_PSW, AccountSettingActivity.REQUEST_CHANGE);
        } else {
            showBindPhone();
        }
    }

    private void onRealNameClick(View v) {
        if (hasBindPhone) {
            // An already verified user gets no response from this row.
            if (!hasRealName) {
                DialogUtils.INSTANCE.showMessage(getContext(),
                        "提示",
                        "实名认证需要输入您的姓名与身份证信息。但是本平台不会存储您的身份信息，仅用于校验账号实名认证。\n\n您是否同意进行实名认证？",
                        "同意",
                        "取消",
                        this::skipToRealNameAuth,
                        null);
            }
        } else {
            showBindPhone();
        }
    }

    private void skipToRealNameAuth() {
        RealNameAuthActivity.skipTo(this, REQUEST_REAL_NAME);
    }

    private void onResumeLabelClick(View v) {
        skipToResumeLabelSetting();
    }

    private void onGreetPhraseClick(View v) {
        skipToGreetPhraseSetting();
    }

    private void skipToGreetPhraseSetting() {
        GreetPhraseActivity.skipTo(this);
    }

    private void skipToResumeLabelSetting() {
        ResumeLabelSettingActivity.skipTo(this, REQUEST_RESUME_LABEL);
    }

    private void onAutoReplyClick(View v) {
        skipToAutoReplySetting();
    }

    private void onPlatformVerificationClick(View v) {
        skipToPlatformVerificationSetting();
    }

    /**
     * The result reaches handleUnbindResult through the unbind LiveData.
     */
    private void unbindWechat() {
        mViewModel.wechatUnBind();
    }

    private void onWechatBindClick(View v) {
        // Null-safe unboxing; a null flag falls through to login.
        if (hasBindWechat != null && hasBindWechat) {
            DialogUtils.INSTANCE.showMessage(this, "微信绑定", "当前账号已绑定微信，确认解绑吗？", this::unbindWechat);
        } else {
            // The login result returns as a WechatRespEvent, which starts the bind flow in
            // handleWechatResp.
            WeChatUtils.login();
        }
    }

    private void onLogOffClick(View v) {
        skipToLogOffPage();
    }

    private void skipToLogOffPage() {
        LogOffActivity.skipTo(this, REQUEST_LOG_OFF);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void skipToAutoReplySetting() {
        AutoReplyPhraseActivity.skipTo(this);
    }

    private void skipToPlatformVerificationSetting() {
        PlatformVerificationActivity.skipTo(this);
    }

    /**
     * Restores the theme color first because the logout dialog switched XPopup to red.
     */
    private void logout() {
        XPopup.setPrimaryColor(MyThemeUtils.mMainColorRes);
        clearUserInfo();
        // Marks the privacy agreement as accepted again after user info is cleared.
        SystemConst.setAgreePrivacyAgreement(true);
        IMNodetechUtils.closeSocket();
        // Finishes every open activity, this one included, with no transition animation, so the
        // landing page starts on an empty stack.
        for (Activity activity : (LinkedList<Activity>) ActivityUtils.getActivityList()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
        // The config flag chooses whether logout lands on the login page or the main page.
        if (SystemConst.getConfig().isUnlogin_no_auth_entry_app()) {
            LoginActivity.skipTo(this, "", -1);
        } else {
            MainActivity.skipTo(this, "", 1001);
        }
    }

    // The popup color turns red while the logout dialog is shown and is restored on cancel or confirm
    private void onLogoutClick(View v) {
        XPopup.setPrimaryColor(getResources().getColor(R.color.color_E84C3D));
        Context context = getContext();
        PopupInfo popupInfo = new PopupInfo();
        Boolean disabled = Boolean.FALSE;
        popupInfo.c = null;
        popupInfo.d = 15.0F;
        popupInfo.e = disabled;
        popupInfo.f = null;
        popupInfo.g = true;
        popupInfo.h = false;
        popupInfo.i = true;
        popupInfo.j = false;
        popupInfo.k = false;
        popupInfo.b = disabled;
        popupInfo.a = disabled;
        popupInfo.d = DensityUtil.dp2px(getContext(), 8.0F);
        ConfirmPopupView confirmPopupView = new ConfirmPopupView(context);
        confirmPopupView.title = "提示";
        confirmPopupView.content = "是否退出登录";
        confirmPopupView.cancelText = "取消";
        confirmPopupView.confirmText = "退出";
        // The cancel path needs the static color reset because logout, which resets it otherwise,
        // only runs on confirm.
        confirmPopupView.cancelListener = AccountSettingActivity::setMainColor;
        confirmPopupView.confirmListener = this::logout;
        confirmPopupView.isHideCancel = false;
        confirmPopupView.popupInfo = popupInfo;
        setConfirmPopupView(confirmPopupView);
        confirmPopupView.show();
    }

    /**
     * Static because it touches only XPopup and MyThemeUtils; it serves as the dialog's cancel
     * listener and backs onDialogCancelled.
     */
    private static void setMainColor() {
        XPopup.setPrimaryColor(MyThemeUtils.mMainColorRes);
    }

    /**
     * Reuses the change page with REQUEST_CHANGE, so a successful binding reloads user info and
     * sets hasBindPhone.
     */
    private void onBindPhoneClick(View v) {
        ChangeAccountInfoActivity.skipTo(this, ChangeAccountInfoActivity.TYPE_BIND_PHONE, AccountSettingActivity.REQUEST_CHANGE);
    }

    @Override
    public void setListener() {
        binding.title.ivLeft.setOnClickListener(this::onBackClick);
        // Most rows listen on their cslMenu view, while WeChat binding, account deletion and
        // feedback listen on their root views.
        binding.changeUserName.cslMenu.setOnClickListener(this::onChangeUserNameClick);
        binding.changePhone.cslMenu.setOnClickListener(this::onChangePhoneNumberClick);
        binding.changeWechatNum.cslMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindWechatNumActivity.show(getContext());
            }
        });
        binding.changePsw.cslMenu.setOnClickListener(this::onChangeSettingClick);
        binding.cardVerify.cslMenu.setOnClickListener(this::onRealNameClick);
        binding.resumeLabel.cslMenu.setOnClickListener(this::onResumeLabelClick);
        binding.zhaohu.cslMenu.setOnClickListener(this::onGreetPhraseClick);
        binding.autoReply.cslMenu.setOnClickListener(this::onAutoReplyClick);
        // Each toggle is written to SystemConst at once; there is no server call here.
        binding.swPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SystemConst.setPushOpen(isChecked);
            }
        });
        binding.platformVerification.cslMenu.setOnClickListener(this::onPlatformVerificationClick);
        binding.wechatBind.getRoot().setOnClickListener(this::onWechatBindClick);
        binding.userDelete.getRoot().setOnClickListener(this::onLogOffClick);
        binding.btLogout.setOnClickListener(this::onLogoutClick);
        binding.userFeedback.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedBackActivity.Companion.toFeedBackActivity(getContext());
            }
        });
        binding.resumePrivacyStatus.cslMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy keys supply the labels and the privacy values the codes, matched by
                // position; the preselected index comes from mPrivacyCode.
                DialogUtils.INSTANCE.showPrivacySelectPopView(getContext(), binding.resumePrivacyStatus.tvSettingValue, SystemConst.getPrivacyKeys(), getSelectIndex(mPrivacyCode, SystemConst.getPrivacyValues()), new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        Map<String, Object> params = new HashMap<>();
                        // position indexes the values list, so both lists must keep the same order
                        // and length for the chosen label to map to the sent code.
                        params.put("privacy", SystemConst.getPrivacyValues().get(position).getCode());
                        // Stored before the request so the next popup preselects this choice; a
                        // failed update does not roll it back.
                        mPrivacyCode = SystemConst.getPrivacyValues().get(position).getCode();
                        mViewModel.updateResume(params);
                    }
                });
            }
        });
    }

    /**
     * Static forwarders that take an activity and call one of its private instance methods, so
     * code holding only the activity reference can trigger these actions.
     */
    static void logout(AccountSettingActivity activity) {
        activity.logout();
    }

    static void skipToChangeAccountInfo(AccountSettingActivity activity) {
        activity.skipToChangeAccountInfo();
    }

    static void skipToRealNameAuth(AccountSettingActivity activity) {
        activity.skipToRealNameAuth();
    }

    static void unbindWechat(AccountSettingActivity activity) {
        activity.unbindWechat();
    }

    static void handleWechatUserInfo(AccountSettingActivity activity, WechatUserInfoBean bean) {
        activity.handleWechatUserInfo(bean);
    }

    static void onBackClick(AccountSettingActivity activity, View view) {
        activity.onBackClick(view);
    }

    static void onLogOffClick(AccountSettingActivity activity, View view) {
        activity.onLogOffClick(view);
    }

    static void onLogoutClick(AccountSettingActivity activity, View view) {
        activity.onLogoutClick(view);
    }

    static void onChangePhoneClick(AccountSettingActivity activity, View view) {
        activity.onChangeUserNameClick(view);
    }

    static void onChangePhoneNumberClick(AccountSettingActivity activity, View view) {
        activity.onChangePhoneNumberClick(view);
    }

    static void onChangeSettingClick(AccountSettingActivity activity, View view) {
        activity.onChangeSettingClick(view);
    }

    static void onRealNameClick(AccountSettingActivity activity, View view) {
        activity.onRealNameClick(view);
    }

    static void onResumeLabelClick(AccountSettingActivity activity, View view) {
        activity.onResumeLabelClick(view);
    }

    static void onGreetPhraseClick(AccountSettingActivity activity, View view) {
        activity.onGreetPhraseClick(view);
    }

    static void onAutoReplyClick(AccountSettingActivity activity, View view) {
        activity.onAutoReplyClick(view);
    }

    static void onPlatformVerificationClick(AccountSettingActivity activity, View view) {
        activity.onPlatformVerificationClick(view);
    }

    static void onWechatBindClick(AccountSettingActivity activity, View view) {
        activity.onWechatBindClick(view);
    }

    static void onBindPhoneClick(AccountSettingActivity activity, View view) {
        activity.onBindPhoneClick(view);
    }

    static void handleUserInfo(AccountSettingActivity activity, Resource value) {
        activity.handleUserInfo(value);
    }

    static void handleWechatResp(AccountSettingActivity activity, WechatRespEvent value) {
        activity.handleWechatResp(value);
    }

    static void handleBindResult(AccountSettingActivity activity, Resource value) {
        activity.handleBindResult(value);
    }

    static void handleUnbindResult(AccountSettingActivity activity, Resource value) {
        activity.handleUnbindResult(value);
    }

    static void handleResumeData(AccountSettingActivity activity, Resource value) {
        activity.handleResumeData(value);
    }

    static void handlePrivacyUpdate(AccountSettingActivity activity, Resource value) {
        activity.handlePrivacyUpdate(value);
    }

    /**
     * Resets the popup color after the logout dialog is dismissed without confirming.
     */
    static void onDialogCancelled() {
        setMainColor();
    }

    /**
     * Shared fallback for the rows that need a bound phone; its button opens the phone-binding
     * page through onBindPhoneClick.
     */
    public void showBindPhone() {
        DialogUtils.INSTANCE.showPicDialog(getContext(), R.drawable.bindphone, "您的账号尚未绑定手机号", "", "立即绑定", this::onBindPhoneClick);
    }

}
