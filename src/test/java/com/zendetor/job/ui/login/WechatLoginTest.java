/*
 * Tests signing in with WeChat from the login screen: no client installed, a known account, a
 * denied or failed answer, and an unknown account that either binds a phone or registers. WeChat's
 * reply is simulated by opening a WXEntryActivity with the Intent that
 * LoginFlow.wechatAuthResponse builds. The entry screen handles the reply and closes, and the
 * login screen, which is still open, then finishes or starts the next screen. The tests use two
 * different WXEntryActivity classes, and the open login screen responds after either one.
 */
package com.zendetor.job.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.WechatUserInfoBean;
import com.zendetor.job.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest extends LoginFlow {

    /** WeChat answers the authorisation through the app's WXEntryActivity, which closes. */
    private void wechatAnswers(Class<? extends android.app.Activity> entry, String code) {
        // The entry screen must finish once it has handed on the answer; if it stays open, the
        // test fails here.
        android.app.Activity activity = open(entry, wechatAuthResponse(entry, code));
        assertTrue(activity.isFinishing());
    }

    /**
     * Linear search of the backend's users by phone, returning the first match or null.
     */
    private JsonObject user(String phone) {
        for (JsonElement user : backend.server.seed.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void wechatButtonSaysWhenWeChatIsNotInstalled() {
        LoginActivity login = openLogin();
        login.binding.cbAgreement.setChecked(true);
        // No WeChat client package is installed in the test environment, so the tap only shows a
        // toast.
        click(login.binding.ivWechatLogin);
        assertEquals("您还未安装微信客户端", toast());
    }

    @Test
    public void knownWechatAccountLogsIn() {
        LoginActivity login = openLogin();
        wechatAnswers(com.prisatro.job.wxapi.WXEntryActivity.class, "wx_zhangsan");
        assertTrue(login.isFinishing());
        // A known account finishes the login screen and starts MainActivity with type 1001, where
        // a phone bind gives 1002.
        assertEquals(1001, started(login, MainActivity.class).getIntExtra("type", 0));
        // The backend maps the code wx_zhangsan to the user with id 1.
        assertEquals("1", SystemConst.getUserInfoBean().getId());
    }

    @Test
    public void deniedOrFailedAuthorisationLogsNobodyIn() {
        LoginActivity login = openLogin();
        // The error code is put after the response extras, so the Intent carries this value for
        // that key.
        Intent denied = wechatAuthResponse(com.prisatro.job.wxapi.WXEntryActivity.class, null)
                .putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertTrue(open(com.prisatro.job.wxapi.WXEntryActivity.class, denied).isFinishing());
        // A denied authorisation closes quietly, without any toast.
        assertNull(toast());
        // An empty code, unlike a denial, is answered with the failure toast.
        wechatAnswers(com.telvolio.kcdkfss.wxapi.WXEntryActivity.class, "");
        assertEquals("微信用户信息获取失败，请稍后再试", toast());
        // Neither answer starts a screen or closes the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void unknownWechatAccountBindsAPhone() {
        LoginActivity login = openLogin();
        wechatAnswers(com.telvolio.kcdkfss.wxapi.WXEntryActivity.class, "newcomer");
        Intent intent = started(login, LoginBindWechatActivity.class);
        // The unionid derived from the code reaches the bind screen inside a Serializable extra.
        assertEquals("u_newcomer", ((WechatUserInfoBean) intent.getSerializableExtra("WechatUserInfoBean")).getUnionid());
        LoginBindWechatActivity bind = open(LoginBindWechatActivity.class, intent);

        bind.binding.etPhone.setText("13800000002");
        // A wrong picture code is refused before any SMS is sent; the correct text is then read
        // from the backend and the send is repeated.
        bind.binding.picVerify.etVerify.setText("ZZZZ");
        click(bind.binding.sms.tvSend);
        assertEquals("请输入正确的图形验证码", toast());
        bind.binding.picVerify.etVerify.setText(backend.server.picVerifyText());
        click(bind.binding.sms.tvSend);
        assertEquals("发送成功", toast());
        bind.binding.sms.etCode.setText(backend.server.smsCode("13800000002"));
        click(bind.binding.btBind);

        assertEquals(1002, started(bind, MainActivity.class).getIntExtra("type", 0));
        assertTrue(bind.isFinishing());
        // The bind attaches the WeChat unionid to the existing phone account in the backend.
        assertEquals("u_newcomer", user("13800000002").get("unionid").getAsString());
    }

    @Test
    public void unknownWechatAccountRegistersWithIt() {
        config("register_guide", 0);
        LoginActivity login = openLogin();
        wechatAnswers(com.prisatro.job.wxapi.WXEntryActivity.class, "freshman");
        LoginBindWechatActivity bind = next(login, LoginBindWechatActivity.class);
        click(bind.binding.tvRegister);
        ChooseAccountTypeActivity choose = next(bind, ChooseAccountTypeActivity.class);
        click(choose.binding.person.cslType);
        RegisterActivity register = next(choose, RegisterActivity.class);

        register.binding.etName.setText("微信新人");
        register.binding.etPhone.setText("13900000005");
        register.binding.cbAgreement.setChecked(true);
        click(register.binding.msgVerify.tvSend);
        register.binding.msgVerify.etCode.setText(backend.server.smsCode("13900000005"));
        click(register.binding.btRegister);

        // The account registered after a WeChat answer carries that unionid, so the WeChat
        // identity survives the bind, account type and register screens.
        assertEquals("u_freshman", user("13900000005").get("unionid").getAsString());
    }

    @Test
    public void bindingAnUnregisteredPhoneOffersRegistration() {
        LoginActivity login = openLogin();
        wechatAnswers(com.prisatro.job.wxapi.WXEntryActivity.class, "stranger");
        LoginBindWechatActivity bind = next(login, LoginBindWechatActivity.class);
        // 13900000006 is not among the backend's users, so tapping send brings up a popup instead
        // of sending a code.
        bind.binding.etPhone.setText("13900000006");
        click(bind.binding.sms.tvSend);
        assertEquals("您的手机号13900000006尚未注册", popupText());
        confirmPopup();
        // Confirming the popup carries the phone over to the account type choice.
        assertEquals("13900000006", started(bind, ChooseAccountTypeActivity.class).getStringExtra("phone"));
    }
}
