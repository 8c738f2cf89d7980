/*
 * Opens account settings as the My tab does and checks the states shown, the rows hidden for
 * account 13800000003, the resume privacy choice, WeChat unbind and bind, the WeChat number,
 * logout and log-off. openSettings signs a mobile in, loads the seeded config, builds MainActivity
 * type 1001 and calls reopen. reopen calls AccountSettingActivity.skipTo from the visible tab and
 * builds the screen it started. Tests change the backend seed and then call reopen, so the screen
 * reads the new data from a fresh load.
 */
package com.zendetor.job.ui.my.settings;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.login.LoginFlow;
import com.zendetor.job.ui.my.settings.logoff.LogOffActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Account settings opened as the My tab opens them (AccountSettingActivity.skipTo(fragment, 2)), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest extends LoginFlow {

    /**
     * Set by openSettings; reopen and the logout test depend on it.
     */
    private MainActivity main;

    /** Signed in with this mobile; the employer's tabs have no fragment yet, so a seeker's tab hosts the call. */
    private AccountSettingActivity openSettings(String mobile) {
        JsonObject user = backend.server.login(mobile);
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
        // The config is loaded from the seed into SystemConst before the settings screen is built.
        SystemConst.setConfig(GsonUtils.fromJson(backend.server.seed.get("config").toString(), ConfigBean.class));
        main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 1001));
        return reopen();
    }

    private AccountSettingActivity reopen() {
        // Uses the first BaseFragment that is visible; if none is visible the test fails with "no
        // tab shown".
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isVisible()) {
                AccountSettingActivity.skipTo((BaseFragment<?, ?>) fragment, 2);
                // startedAmong consumes main's started intents up to and including the settings
                // one, so intents from earlier calls are not picked up again.
                return open(AccountSettingActivity.class, startedAmong(main, AccountSettingActivity.class));
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** The next started screen of this class, past the permission requests the main screen makes. */
    private static Intent startedAmong(Activity from, Class<?> cls) {
        // Reads and discards started intents until one targets cls. It calls fail once the queue
        // is empty.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        fail("not started: " + cls.getName());
        // Never reached, because fail throws; the return only satisfies the compiler.
        return null;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        // Allows for the request the button triggers before its toast and screen text are checked.
        settle(500);
    }

    private JsonObject seeker() {
        // The first user in the seed is the one the tests change for mobile 13800000001.
        return backend.server.seed.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @Test
    public void showsRealNameWechatAndPrivacyStates() {
        AccountSettingActivity settings = openSettings("13800000001");
        assertEquals("未认证", settings.binding.cardVerify.tvSettingValue.getText().toString());
        assertEquals("已绑定", settings.binding.wechatBind.tvSettingValue.getText().toString());
        assertEquals("公开", settings.binding.resumePrivacyStatus.tvSettingValue.getText().toString());
        assertEquals(View.GONE, settings.binding.resumeLabel.cslMenu.getVisibility());

        // The flag is changed only in the seed; the new state shows on a freshly loaded screen.
        seeker().addProperty("real_name_auth", 1);
        assertEquals("已认证", reopen().binding.cardVerify.tvSettingValue.getText().toString());
    }

    @Test
    public void childAccountHidesTheAccountEntries() {
        AccountSettingActivity settings = openSettings("13800000003");
        for (View row : new View[]{settings.binding.changeUserName.cslMenu, settings.binding.changePhone.cslMenu,
                settings.binding.changePsw.cslMenu, settings.binding.wechatBind.cslMenu, settings.binding.userDelete.cslMenu,
                settings.binding.resumeLabel.cslMenu, settings.binding.push}) {
            assertEquals(View.GONE, row.getVisibility());
        }
        assertEquals(View.VISIBLE, settings.binding.userFeedback.cslMenu.getVisibility());
    }

    @Test
    public void resumePrivacyChoiceIsSavedAndShown() {
        AccountSettingActivity settings = openSettings("13800000001");
        click(settings.binding.resumePrivacyStatus.cslMenu);
        ArrayList<View> rows = new ArrayList<>();
        // Finds the view showing "隐藏" in the privacy dialog and clicks its parent row.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, "隐藏", View.FIND_VIEWS_WITH_TEXT);
        ((View) rows.get(0).getParent()).performClick();
        settle(500);
        assertEquals("修改简历隐私状态成功", toast());
        // The choice is stored on resume 1 as privacy 2.
        assertEquals(2, backend.server.seed.getAsJsonObject("resumes").getAsJsonObject("1").get("privacy").getAsInt());
        assertEquals("隐藏", settings.binding.resumePrivacyStatus.tvSettingValue.getText().toString());
        click(settings.binding.resumePrivacyStatus.cslMenu);
        rows.clear();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, "隐藏", View.FIND_VIEWS_WITH_TEXT);
        // Opening the dialog again shows the check mark on the saved row.
        assertEquals(View.VISIBLE, ((View) rows.get(0).getParent()).findViewById(com.zendetor.job.R.id.check_view).getVisibility());
        assertEquals("隐藏", reopen().binding.resumePrivacyStatus.tvSettingValue.getText().toString());
    }

    @Test
    public void wechatIsUnboundThenBoundThroughWechatsAnswer() {
        AccountSettingActivity settings = openSettings("13800000001");
        click(settings.binding.wechatBind.getRoot());
        // Confirming the dialog sends the unbind request; unionid is then removed from the seeded
        // user.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("解绑成功", toast());
        assertEquals("未绑定", settings.binding.wechatBind.tvSettingValue.getText().toString());
        assertFalse(seeker().has("unionid"));

        click(settings.binding.wechatBind.getRoot());
        // Binding finishes through the WeChat entry activity with the auth response for "newwx".
        // The server stores it as unionid "u_newwx".
        open(com.prisatro.job.wxapi.WXEntryActivity.class,
                wechatAuthResponse(com.prisatro.job.wxapi.WXEntryActivity.class, "newwx"));
        settle(1000);
        assertEquals("绑定成功", toast());
        assertEquals("已绑定", settings.binding.wechatBind.tvSettingValue.getText().toString());
        assertEquals("u_newwx", seeker().get("unionid").getAsString());
    }

    @Test
    public void wechatNumberIsSetAndMayNotBeEmpty() {
        AccountSettingActivity settings = openSettings("13800000001");
        click(settings.binding.changeWechatNum.cslMenu);
        BindWechatNumActivity bind = next(settings, BindWechatNumActivity.class);
        assertEquals("当前微信号：", bind.binding.tvShowWechatNum.getText().toString());
        click(bind.binding.tvBindWechatNum);
        // An empty field is rejected by a toast before any request is sent.
        assertEquals("请输入微信号", toast());

        bind.binding.etInputWechatNum.setText("zhangsan_88");
        click(bind.binding.tvBindWechatNum);
        assertTrue(bind.isFinishing());
        assertEquals("zhangsan_88", seeker().get("wechat_num").getAsString());
        // The new number is written both to the server and to the cached user bean in SystemConst.
        assertEquals("zhangsan_88", SystemConst.getUserInfoBean().getWechat_num());
    }

    @Test
    public void logoutClearsTheAccountAndOpensLogin() {
        AccountSettingActivity settings = openSettings("13800000001");
        click(settings.binding.btLogout);
        assertEquals("是否退出登录", popupText());
        confirmPopup();
        // Logout clears the token to an empty string and the user bean to null, finishes main and
        // starts login.
        assertEquals("", SystemConst.getToken());
        assertNull(SystemConst.getUserInfoBean());
        assertTrue(main.isFinishing());
        started(settings, LoginActivity.class);
    }

    @Test
    public void logOffWithSmsCodeRemovesTheAccount() {
        AccountSettingActivity settings = openSettings("13800000001");
        click(settings.binding.userDelete.getRoot());
        LogOffActivity logOff = next(settings, LogOffActivity.class);
        click(logOff.binding.etSms.tvSend);
        // The log-off reason is checked before the picture and SMS codes.
        assertEquals("请输入注销原因", toast());

        logOff.binding.etLogOff.setText("已找到工作");
        // The picture code the server currently expects is entered, so the SMS request goes
        // through.
        logOff.binding.etPic.etVerify.setText(backend.server.picVerifyText());
        click(logOff.binding.etSms.tvSend);
        assertEquals("发送成功", toast());
        click(logOff.binding.btLogOff);
        assertEquals("请输入短信验证码", toast());

        logOff.binding.etSms.etCode.setText(backend.server.smsCode("13800000001"));
        click(logOff.binding.btLogOff);
        // Here the negative button is the one that goes ahead with the log-off.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("账号注销已申请", toast());
        // After log-off the server no longer signs this mobile in.
        assertNull(backend.server.login("13800000001"));
        assertEquals(1001, started(logOff, MainActivity.class).getIntExtra("type", 0));
    }
}
