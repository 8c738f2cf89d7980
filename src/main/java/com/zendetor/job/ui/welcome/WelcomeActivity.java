/*
 * Runs the launch screen. It stops on rooted devices and on duplicate launcher starts, asks for
 * privacy consent, loads the app config, and then, after a 2.5-second timer, opens the guide, the
 * login page or the main page. The steps are chained: the consent dialog or earlier consent
 * triggers getConfig, whose completion in handleConfigResource calls initPage, which requests the
 * list-page styles and starts the timer. The style handlers write public static fields, and the
 * config is kept both in mConfigBean and in SystemConst. The push and WeChat SDKs are set up only
 * in skipMainPage, and only once consent is recorded.
 */
package com.zendetor.job.ui.welcome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.ActivityWelcomeBinding;
import com.zendetor.job.push.PushHelper;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.RootCheckUtils;
import com.zendetor.job.utils.wechat.WeChatUtils;
import com.zendetor.job.widget.popup.OnPrivacyPolicyListener;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.popup.TaskRunnable;
import com.lxj.xpopup.XPopup;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 启动页
 */
public class WelcomeActivity extends BaseActivity<MainViewModel, ActivityWelcomeBinding> {

    /**
     * Request code passed to GuideActivity and matched in onActivityResult; this class handles no
     * other request code.
     */
    public static final int REQUEST_GUIDE = 1;
    /**
     * 职位列表显示样式
     */
    public static String jobListViewType = "1";
    /**
     * 简历列表显示样式
     */
    public static String resumeListViewType = "1";
    /**
     * 企业列表显示样式
     */
    public static String companyListViewType = "1";

    /**
     * 是否显示置顶职位
     */
    public static boolean isShowTopJob = false;

    /**
     * Holds the launch timer; it is created only in initPage, so it stays null until config
     * loading completes, and onDestroy checks for that.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Set only on config success; skipMainPage treats null as no login requirement for a
     * signed-out user.
     */
    private ConfigBean mConfigBean;

    @Override
    public ActivityWelcomeBinding getViewBinding() {
        return ActivityWelcomeBinding.inflate(getLayoutInflater());
    }

    @SuppressLint("ResourceType")
    @Override
    public void initData(final Bundle savedInstanceState) {
        // A positive result from either su check ends the launch before any consent, config or
        // timer work starts.
        if (RootCheckUtils.checkRootPathSU() || RootCheckUtils.checkRootWhichSU()) {
            ToastUtils.showLong("ROOT设备无法登陆");
            finish();
            return;
        }

        // Tapping the launcher icon while the app already runs can stack a new launch screen on an
        // existing task; finishing it here returns the user to that task instead of rerunning the
        // flow.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        LogUtils.v(" BuildConfig.FLAVOR : b83dd6bc04f5176eccf2d7d9c6510d44");
        if (StringUtils.isEmpty("b83dd6bc04f5176eccf2d7d9c6510d44")) {
            SystemConst.getConfig().setMap_switch(false);
        } else {
            SystemConst.getConfig().setMap_switch(true);
        }
        // Registers the config observer before showAgreePrivacyDialog, which calls getConfig
        // straight away when consent was already given.
        initDataCallback();
        showAgreePrivacyDialog();
        // The observer below copies the adminKeFuTel reply to SystemConst.mExclusiveKeFuMobile
        // only when it is non-empty, so an empty or null reply keeps the previous value.
        mViewModel.adminKeFuTel();
        mViewModel.getAdminKeFuMobileBeanLiveData().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                LogUtils.v("--------------stringResource.data : " + stringResource.data);
                if (!StringUtils.isEmpty(stringResource.data)) {
                    SystemConst.mExclusiveKeFuMobile = stringResource.data;
                }
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {

    }

    /**
     * 初始化观察者
     */
    private void initDataCallback() {
        // Type 3 makes WelcomeObserver send every config update to handleConfigResource.
        mViewModel.getConfigLiveData().observe(this, new WelcomeObserver(this, 3));
    }

    void handleConfigResource(Resource resource) {
        // On success the config is stored in this class and in SystemConst, and its main colour is
        // applied to the theme and to XPopup. onError and onFailure do nothing. initPage is
        // started from onCompleted rather than onSuccess.
        resource.handler(new OnCallback<ConfigBean>() {

            @Override
            public void onSuccess(ConfigBean data) {
                mConfigBean = data;
                SystemConst.setConfig(mConfigBean);
                MyThemeUtils.setMainColor(mConfigBean.getSystem_app_layout().getMain_color());
                XPopup.setPrimaryColor(MyThemeUtils.mMainColorRes);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                initPage();
            }
        });
    }

    private void initPage() {
        // Starts the three list-page style requests; the observers added right after use types 0,
        // 1 and 2, which send app, company and resume page data to the job, company and resume
        // handlers.
        mViewModel.getJobListPageData();
        mViewModel.getResumeListPageData();
        mViewModel.getCompanyListPageData();

        mViewModel.getAppPageConfigDataLiveData().observe(this, new WelcomeObserver(this, 0));
        mViewModel.getCompanyListPageConfigDataLiveData().observe(this, new WelcomeObserver(this, 1));
        mViewModel.getResumeListPageConfigDataLiveData().observe(this, new WelcomeObserver(this, 2));

        mCompositeDisposable = new CompositeDisposable();
        // After 2500 ms the timer fires on the main thread and skipAfterTimer picks the next
        // screen; adding it to mCompositeDisposable lets onDestroy cancel it if the activity goes
        // away first.
        Disposable disposable = Observable.timer(2500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> skipAfterTimer(aLong));
        mCompositeDisposable.add(disposable);
        // The daily key is marked before loginLog is sent, so a later check sees it marked
        // whatever loginLog's outcome.
        if (isLogin() && SystemConst.isFirstDaily("firstDailyLogin")) {
            SystemConst.setFirstDaily("firstDailyLogin");
            mViewModel.loginLog();
        }
    }

    void handleJobListPage(Resource resource) {
        // Only onSuccess is handled, and data must be a JSON object string. A missing key keeps
        // the previous static value, and a parse error keeps what was set before the failing key:
        // {"style":"2","isShowTopJob":"x"} sets jobListViewType to "2" but leaves isShowTopJob
        // unchanged.
        resource.handler(new OnCallback<String>() {

            @Override
            public void onSuccess(String data) {
                LogUtils.v("1111---职位列表、简历列表、企业列表 data : " + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("style")) {
                        jobListViewType = jsonObject.getString("style");
                    }
                    if (jsonObject.has("isShowTopJob")) {
                        isShowTopJob = jsonObject.getBoolean("isShowTopJob");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.v("1111---职位列表、简历列表、企业列表 jobListViewType : " + jobListViewType);
            }
        });
    }

    void handleCompanyListPage(Resource resource) {
        // Same parsing as handleJobListPage, but only style is read, into companyListViewType;
        // without that key the default "1" stays.
        resource.handler(new OnCallback<String>() {

            @Override
            public void onSuccess(String data) {
                LogUtils.v("22222-----职位列表、简历列表、企业列表 data : " + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("style")) {
                        companyListViewType = jsonObject.getString("style");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.v("22222-----职位列表、简历列表、企业列表 companyListViewType : " + companyListViewType);
            }
        });
    }

    void handleResumeListPage(Resource resource) {
        // Same parsing again, writing only resumeListViewType from style; a JSON error leaves the
        // earlier value in place.
        resource.handler(new OnCallback<String>() {

            @Override
            public void onSuccess(String data) {
                LogUtils.v("33333-----职位列表、简历列表、企业列表 data : " + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("style")) {
                        resumeListViewType = jsonObject.getString("style");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.v("33333-----职位列表、简历列表、企业列表 resumeListViewType : " + resumeListViewType);
            }
        });
    }

    void skipAfterTimer(final Long aLong) throws Exception {
        // The guide opens only when the flag allows it and the current config has at least one
        // guide image; a null or empty list goes straight to skipMainPage.
        if (SystemConst.showGuide() && SystemConst.getConfig().getAppGuideImage() != null && SystemConst.getConfig().getAppGuideImage().size() > 0) {
            GuideActivity.skipTo(WelcomeActivity.this, REQUEST_GUIDE);
        } else {
            skipMainPage();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as leaving the guide without RESULT_OK, leaves this screen open,
        // because the one-shot timer has already fired.
        if (requestCode == REQUEST_GUIDE && resultCode == RESULT_OK) {
            skipMainPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes the pending timer, so skipAfterTimer cannot open another screen after
        // this one is destroyed.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.clear();
        }
    }

    void initPushHelper() {
        PushHelper.init(getApplicationContext(), "");
    }

    /**
     * Static bridge to the instance initPushHelper, which calls PushHelper.init with the
     * application context and an empty string.
     */
    public static void initPushHelper(WelcomeActivity activity) {
        activity.initPushHelper();
    }

    private void initSdk() {
        LogUtils.v("SystemConst.hasAgreePrivacyAgreement() : " + SystemConst.hasAgreePrivacyAgreement());
        // Without recorded consent, the launch continues with no push or WeChat setup.
        if (SystemConst.hasAgreePrivacyAgreement()) {
            // 推送初始化
            initPushSDK();
            UMConfigure.setLogEnabled(false);

            // 微信【初始化微信】
            WeChatUtils.init(getApplicationContext());
        }
    }

    private void initPushSDK() {
        // preInit runs first; full init follows on a new thread through TaskRunnable in the main
        // process, and directly on the calling thread in other processes.
        PushHelper.preInit(getApplicationContext());
        if (SystemConst.hasAgreePrivacyAgreement()) {
            if (UMUtils.isMainProgress(this)) {
                // 主进程中在子线程初始化
                new Thread(new TaskRunnable<>(TaskRunnable.ACTION_WELCOME_ACTIVITY, this)).start();
            } else {
                // 非主进程直接初始化
                PushHelper.init(getApplicationContext(), "");
            }
        }
    }

    void showAgreePrivacy() {
        showAgreePrivacyDialog();
    }

    void getConfigAfterReject() {
        // Loads config without recording consent, so the privacy dialog appears again on the next
        // launch while this launch goes on.
        mViewModel.getConfig();
    }

    private void showAgreePrivacyDialog() {
        // Without consent, getConfig waits for the confirm button, and cancel opens the rejection
        // prompt; with earlier consent, getConfig runs at once.
        if (!SystemConst.hasAgreePrivacyAgreement()) {
            DialogUtils.INSTANCE.showPrivacyPolicyDialog(getContext(),
                    "https://portal.example/seekwap/account/agreement?from=shanyan",
                    "https://portal.example/seekwap/account/privacypolicy?from=shanyan",
                    new OnPrivacyPolicyListener() {
                        @Override
                        public void onSkipPage(String title, String url) {
                            // Agreement links open in WebViewActivity on top of this screen.
                            WebViewActivity.skipTo(WelcomeActivity.this, url, title, true);
                        }

                        @Override
                        public void onBtnCancel() {
                            showRejectAgreePrivacyDialog();
                        }

                        @Override
                        public void onBtnConfirm() {
                            // Consent is saved before getConfig, so the later initSdk call in
                            // skipMainPage sees it and starts the SDKs.
                            SystemConst.setAgreePrivacyAgreement(true);
                            mViewModel.getConfig();
                        }
                    });
        } else {
            mViewModel.getConfig();
        }
    }

    private void showRejectAgreePrivacyDialog() {
        // Separate PrivacyDialogListener instances serve the two callbacks: onCancel loads config
        // without consent, and onConfirm brings the privacy dialog back.
        DialogUtils.INSTANCE.showMessage(getContext(), "温馨提示",
                "我们非常重视对您个人信息的保护，值得您信赖。如果不同意该政策，部分功能将无法使用。",
                "我再看看", "确认", new PrivacyDialogListener(this), new PrivacyDialogListener(this));
    }

    /**
     * Starts WelcomeActivity from the given context with a plain intent and no extra flags, which
     * reruns the launch flow.
     */
    public static void skip(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    private void skipMainPage() {
        // initSdk runs on every path to the next screen, including the return from the guide.
        initSdk();
        // With a stored token, MainActivity opens with 1002 for company accounts and 1001
        // otherwise. With no user or an empty token, a config with isUnlogin_no_auth_entry_app set
        // sends the user to LoginActivity, and otherwise to MainActivity with 1001. For example,
        // an empty token with that flag true leads to login.
        UserInfoBean userInfoBean = SystemConst.getUserInfoBean();
        if (userInfoBean != null) {
            if (!StringUtils.isEmpty(userInfoBean.getToken())) {
                if (userInfoBean.isCompanyAccount()) {
                    MainActivity.skipToNoNewTask(this, 1002);
                } else {
                    MainActivity.skipToNoNewTask(this, 1001);
                }
            } else {
                if (mConfigBean != null && mConfigBean.isUnlogin_no_auth_entry_app()) {
                    LoginActivity.skipTo(WelcomeActivity.this, "", -1);
                } else {
                    MainActivity.skipToNoNewTask(this, 1001);
                }
            }
        } else {
            if (mConfigBean != null && mConfigBean.isUnlogin_no_auth_entry_app()) {
                LoginActivity.skipTo(WelcomeActivity.this, "", -1);
            } else {
                MainActivity.skipToNoNewTask(this, 1001);
            }
        }
        // Finishing takes the launch screen off the back stack, so pressing back on the next
        // screen does not return here.
        finish();
    }

}
