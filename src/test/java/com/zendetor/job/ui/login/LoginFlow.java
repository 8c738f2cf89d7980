package com.zendetor.job.ui.login;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.blankj.utilcode.util.GsonUtils;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in screens as a user goes through them: the app started from WelcomeActivity on a site that
 * needs an account (unlogin_no_auth_entry_app), against the backend stand-in.
 */
public abstract class LoginFlow {

    /**
     * JUnit builds a new instance for each test, so each test gets its own AppRule and seed.
     */
    @Rule
    public AppRule backend = new AppRule();

    /**
     * Every screen opened through open() is kept here so closeScreens can destroy it after the
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * These statics keep their values from one test to the next in the same run, so each is put
     * back first. The config flag is what makes the welcome screen send launchLogin on to
     * LoginActivity.
     */
    @Before
    public void freshStatics() {
        LoginActivity.mCaptchaVisible = false;
        ChildAccountLoginActivity.mCaptchaVisible = false;
        RegisterActivity.GUIDE_REGISTER = false;
        SystemConst.mExclusiveKeFuMobile = "";
        backend.server.seed.getAsJsonObject("config").addProperty("unlogin_no_auth_entry_app", true);
    }

    /** Destroyed, so that their LiveEventBus observers do not outlive the test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * This writes into the seed, so it must come before openLogin or launchLogin, which read the
     * config when the screen opens. Any non-zero captcha value also turns captcha_visible on, so 1
     * and 2 both give true.
     */
    protected void config(String key, int value) {
        backend.server.seed.getAsJsonObject("config").addProperty(key, value);
        if (key.equals("captcha")) {
            backend.server.seed.addProperty("captcha_visible", value != 0);
        }
    }

    /** LoginActivity as the app opens it (LoginActivity.skipTo), with the site's config loaded as the welcome screen does. */
    protected LoginActivity openLogin() {
        // The config is read from the seed here, once. config() calls made after this do not reach
        // the open screen.
        SystemConst.setConfig(GsonUtils.fromJson(backend.server.seed.get("config").toString(), ConfigBean.class));
        return open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("phone", ""));
    }

    /** Starts the app; the site wants an account, so the welcome screen opens LoginActivity. */
    protected LoginActivity launchLogin() {
        // Both are set so the welcome screen skips its privacy and guide steps.
        SystemConst.setAgreePrivacyAgreement(true);
        SystemConst.setShowGuide(false);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zendetor.job");
        WelcomeActivity welcome = open(WelcomeActivity.class, launch);
        // This waits long enough for the welcome screen to start LoginActivity before next() looks
        // for it.
        settle(3000);
        return next(welcome, LoginActivity.class);
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs the activity through create, start and resume before it is tracked.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        settle(300);
        return controller.get();
    }

    /** The screen that `from` started last, which must be a `cls`, opened. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = started(from, cls);
        return open(cls, intent);
    }

    protected static Intent started(Activity from, Class<?> cls) {
        // Each call takes the next started intent off the queue. If nothing was started,
        // getComponent below fails with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A tap; the app lets one tap per view through per second. */
    protected static void click(View view) {
        // This moves the main looper clock 3 s on, so this tap is never within a second of the
        // previous one on the same view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        view.performClick();
        settle(300);
    }

    /** The text of the last toast (Blankj's ToastUtils shows it in the toast's own view), or null. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // This assumes the toast carries its own view with android.R.id.message.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The message of the XPopup confirm popup on screen. */
    protected static String popupText() {
        // This fails if no dialog is showing or if the latest one has no tv_content.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    protected static void confirmPopup() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle(100);
    }

    /** Types the phone, ticks the agreement and has the code sent; the code the server "sent". */
    protected String sendCode(LoginActivity login, String phone) {
        login.binding.etPhone.setText(phone);
        login.binding.cbAgreement.setChecked(true);
        click(login.binding.sms.tvSend);
        // This is null when the app refused and no code reached the server; the tests assert on
        // that.
        return backend.server.smsCode(phone);
    }

    /** Signs in with an SMS code and returns the screen that opens. */
    protected Intent loginWithCode(String phone) {
        LoginActivity login = launchLogin();
        login.binding.sms.etCode.setText(sendCode(login, phone));
        click(login.binding.btLogin);
        // The result is set before MainActivity is started, and both are checked.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        return started(login, com.zendetor.job.ui.MainActivity.class);
    }

    /** WeChat's answer to an authorisation, as WeChat hands it to the app's WXEntryActivity. */
    protected static Intent wechatAuthResponse(Class<? extends Activity> entry, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // The code may be null or empty; the failure tests pass both.
        resp.code = code;
        resp.state = "wechat_login";
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // content and sdkVersion are locals because each goes into its own extra and into
        // _mmessage_checksum as well. Change them together or the extras disagree.
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 638067200;
        return new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"));
    }
}
