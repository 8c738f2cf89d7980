package com.zendetor.job.ui.login;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zendetor.job.SmartCaptchaActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.my.kefu.KefuActivity;
import com.zendetor.job.ui.my.settings.ChangeAccountInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends LoginFlow {

    /**
     * Password mode is reached through tvSwitchMode; the two asserts check that the SMS part has
     * gone.
     */
    private Intent loginWithPassword(String phone, String password) {
        LoginActivity login = launchLogin();
        click(login.binding.tvSwitchMode);
        assertEquals(View.VISIBLE, login.binding.etPassword.getVisibility());
        assertEquals(View.GONE, login.binding.sms.getRoot().getVisibility());
        login.binding.etPhone.setText(phone);
        login.binding.etPassword.setText(password);
        login.binding.cbAgreement.setChecked(true);
        click(login.binding.btLogin);
        // A successful sign-in finishes LoginActivity before MainActivity's intent is read.
        assertTrue(login.isFinishing());
        return started(login, MainActivity.class);
    }

    @Test
    public void jobSeekerLogsInWithAnSmsCode() {
        Intent main = loginWithCode("13800000001");
        // The seeded job-seeker phone opens MainActivity with type 1001; the employer phone in the
        // next test gives 1002.
        assertEquals(1001, main.getIntExtra("type", 0));
        assertEquals("1", SystemConst.getUserInfoBean().getId());
        assertFalse(SystemConst.getToken().isEmpty());
    }

    @Test
    public void employerLogsInWithAnSmsCode() {
        Intent main = loginWithCode("13800000002");
        assertEquals(1002, main.getIntExtra("type", 0));
        assertEquals("2", SystemConst.getUserInfoBean().getId());
    }

    @Test
    public void jobSeekerLogsInWithAPassword() {
        assertEquals(1001, loginWithPassword("13800000001", "123456").getIntExtra("type", 0));
        assertFalse(SystemConst.getToken().isEmpty());
    }

    @Test
    public void wrongCodeOrPasswordIsRefused() {
        LoginActivity login = openLogin();
        String code = sendCode(login, "13800000001");
        assertEquals("发送成功", toast());
        // After a successful send, the send button is disabled.
        assertFalse(login.binding.sms.tvSend.isEnabled());
        // This always picks a code that differs from the one sent: 1111 when the server sent 0000,
        // and 0000 otherwise.
        login.binding.sms.etCode.setText(code.equals("0000") ? "1111" : "0000");
        click(login.binding.btLogin);
        assertEquals("短信验证码错误", toast());

        // This uses the same phone, now with a password other than 123456, the one the password
        // test uses.
        click(login.binding.tvSwitchMode);
        login.binding.etPassword.setText("654321");
        click(login.binding.btLogin);
        assertEquals("手机号或密码错误", toast());
        assertFalse(login.isFinishing());
        // Neither attempt may leave a token behind.
        assertTrue(SystemConst.getToken().isEmpty());
    }

    @Test
    public void emptyOrMalformedPhoneIsRefused() {
        LoginActivity login = openLogin();
        // Nothing is sent for an empty or 7-digit phone, so sendCode returns null.
        assertNull(sendCode(login, ""));
        assertEquals("请输入手机号", toast());
        assertNull(sendCode(login, "1380000"));
        assertEquals("请输入正确的手机号", toast());
        // The login button checks the phone too, before any code.
        click(login.binding.btLogin);
        assertEquals("请输入正确的手机号", toast());
    }

    @Test
    public void untickedAgreementAsksForItFirst() {
        LoginActivity login = openLogin();
        login.binding.etPhone.setText("13800000001");
        click(login.binding.sms.tvSend);
        // Without the agreement ticked, the send tap only shows the agreement dialog and no code
        // is sent.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("服务协议及隐私保护", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertNull(backend.server.smsCode("13800000001"));

        // Agreeing ticks the box but does not send; a second tap is needed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(50);
        assertTrue(login.binding.cbAgreement.isChecked());
        click(login.binding.sms.tvSend);
        assertNotNull(backend.server.smsCode("13800000001"));
    }

    @Test
    public void unregisteredPhoneLeadsToRegistrationWithThatPhone() {
        LoginActivity login = openLogin();
        // An unregistered phone gets no code but a popup offering registration. Confirming closes
        // LoginActivity and carries the phone on.
        assertNull(sendCode(login, "13900000009"));
        assertEquals("您的手机号13900000009尚未注册", popupText());
        confirmPopup();
        Intent choose = started(login, ChooseAccountTypeActivity.class);
        assertEquals("13900000009", choose.getStringExtra("phone"));
        assertTrue(login.isFinishing());
        ChooseAccountTypeActivity screen = open(ChooseAccountTypeActivity.class, choose);
        assertEquals("请选择您的身份", screen.binding.titleChoose.tvTitle.getText().toString());
        assertEquals("我要找工作", screen.binding.person.tvType.getText().toString());
        assertEquals("我要招人", screen.binding.company.tvType.getText().toString());
    }

    @Test
    public void wrongPictureCodeIsRefusedAndRefreshed() {
        // Captcha 1 shows the picture code field on the login screen.
        config("captcha", 1);
        LoginActivity login = openLogin();
        assertEquals(View.VISIBLE, login.binding.llPicVerify.getVisibility());
        String picture = backend.server.picVerifyText();
        // This text is taken as never matching the server's picture text.
        login.binding.etPicVerify.setText("ZZZZ");
        assertNull(sendCode(login, "13800000001"));
        assertEquals("请输入正确的图形验证码", toast());
        // A refused picture code clears the field and makes the server draw a new picture.
        assertEquals("", login.binding.etPicVerify.getText().toString());
        assertNotEquals(picture, backend.server.picVerifyText());

        // Tapping the picture loads the new one, and the server's current text is then typed.
        click(login.binding.ivPicVerify);
        login.binding.etPicVerify.setText(backend.server.picVerifyText());
        assertNotNull(sendCode(login, "13800000001"));
        assertEquals("发送成功", toast());
    }

    @Test
    public void smartCaptchaTicketSendsTheCode() {
        // Captcha 2 hides the picture field; sending opens SmartCaptchaActivity instead of sending
        // the code at once.
        config("captcha", 2);
        LoginActivity login = openLogin();
        assertEquals(View.GONE, login.binding.llPicVerify.getVisibility());
        assertNull(sendCode(login, "13800000002"));
        SmartCaptchaActivity captcha = next(login, SmartCaptchaActivity.class);
        assertEquals("file:///android_asset/smart_captcha.html", shadowOf(captcha.binding.webview).getLastLoadedUrl());
        SmartCaptchaActivity.JsBridge bridge = (SmartCaptchaActivity.JsBridge)
                shadowOf(captcha.binding.webview).getJavascriptInterface("jsBridge");
        // This calls the "jsBridge" interface as the page does when the check passes. The captcha
        // screen closes and the code is then sent.
        bridge.getData("t-123--,--r-456");
        settle(500);
        assertTrue(captcha.isFinishing());
        assertNotNull(backend.server.smsCode("13800000002"));
        assertEquals("发送成功", toast());
    }

    @Test
    public void smartCaptchaCanBeClosed() {
        config("captcha", 2);
        LoginActivity login = openLogin();
        sendCode(login, "13800000002");
        SmartCaptchaActivity captcha = next(login, SmartCaptchaActivity.class);
        ((SmartCaptchaActivity.JsBridge) shadowOf(captcha.binding.webview).getJavascriptInterface("jsBridge")).getData("close");
        assertTrue(captcha.isFinishing());
        assertNull(backend.server.smsCode("13800000002"));
    }

    @Test
    public void childAccountLogsInUnderItsMainAccount() {
        LoginActivity login = openLogin();
        click(login.binding.tvChildAccount);
        ChildAccountLoginActivity child = next(login, ChildAccountLoginActivity.class);
        assertEquals("子账号登录", child.binding.titleLogin.tvTitle.getText().toString());
        child.binding.cbAgreement.setChecked(true);
        child.binding.etPhone.setText("13800000003");
        click(child.binding.sms.tvSend);
        String code = backend.server.smsCode("13800000003");
        assertEquals("发送成功", toast());
        child.binding.sms.etCode.setText(code);
        // The button is enabled without the main account ID; that ID is only checked on the tap.
        assertTrue(child.binding.btChildAccountLogin.isEnabled());

        click(child.binding.btChildAccountLogin);
        assertEquals("请输入主账号ID", toast());
        // Seed user 2 is the employer, hence type 1002 and pid 2 for child user 3.
        child.binding.etMainAccountId.setText("2");
        click(child.binding.btChildAccountLogin);
        assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
        assertEquals(1002, started(child, MainActivity.class).getIntExtra("type", 0));
        assertEquals("3", SystemConst.getUserInfoBean().getId());
        assertEquals("2", SystemConst.getUserInfoBean().getPid());
    }

    @Test
    public void forgottenPasswordOpensTheResetScreen() {
        LoginActivity login = openLogin();
        // The forgotten-password link only shows in password mode.
        assertEquals(View.GONE, login.binding.tvForgetPassword.getVisibility());
        click(login.binding.tvSwitchMode);
        click(login.binding.tvForgetPassword);
        Intent reset = started(login, ChangeAccountInfoActivity.class);
        assertEquals(ChangeAccountInfoActivity.TYPE_RESET_PSW, reset.getIntExtra(ChangeAccountInfoActivity.TYPE, 0));
    }

    @Test
    public void customerServiceShowsAndDialsTheSitePhone() {
        LoginActivity login = openLogin();
        click(login.binding.tvKefu);
        // This is cleared between the tap and opening KefuActivity, so the screen shows the site
        // phone checked below.
        SystemConst.mExclusiveKeFuMobile = "";
        KefuActivity kefu = next(login, KefuActivity.class);
        assertEquals("联系客服", kefu.binding.tvTitle.getText().toString());
        assertEquals("400-800-1234", kefu.binding.tvPhone.getText().toString());
        click(kefu.binding.btCall);
        Intent dial = shadowOf(kefu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void registerLinkOpensTheAccountTypeChoice() {
        LoginActivity login = openLogin();
        // The typed phone is handed on to the account type choice.
        login.binding.etPhone.setText("13900000009");
        click(login.binding.tvRegister);
        assertEquals("13900000009", started(login, ChooseAccountTypeActivity.class).getStringExtra("phone"));
    }
}
