/*
 * Exercises ChangeAccountInfoActivity in each of its modes: reset, change and set password, change
 * user name, change phone, bind phone and change resume phone. Every test runs with config captcha
 * 1, so the picture code field is in use. sendCode types the picture code the server expects, asks
 * for an SMS and reads back the code sent to that phone, or null when none was sent.
 * passwordLogsIn calls MainViewModel.login directly to prove which password the server accepts.
 * user finds a seeded account by id, so each test can check what the server stored.
 */
package com.zendetor.job.ui.my.settings;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zendetor.job.R;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.company.guide_register.CompanyScreens;
import com.zendetor.job.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * Account changes (user name, phone, password, bound phone, resume phone) and the forgotten-password reset,
 * with the picture code the site asks for (config captcha 1) and the SMS code the server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeAccountInfoActivityTest extends CompanyScreens {

    /**
     * Runs before every test, so every screen in this class expects the picture code.
     */
    @Before
    public void pictureCaptcha() {
        config("captcha", 1);
    }

    private ChangeAccountInfoActivity openType(int type, String oldPhone) {
        Intent intent = new Intent(app(), ChangeAccountInfoActivity.class).putExtra(ChangeAccountInfoActivity.TYPE, type);
        // The old phone is passed only in resume-phone mode; the screen compares it with the
        // number typed.
        if (oldPhone != null) {
            intent.putExtra("phone", oldPhone);
        }
        return open(ChangeAccountInfoActivity.class, intent);
    }

    /** Types the picture code shown and asks for the SMS code; returns the code the server sent to `phone`. */
    private String sendCode(ChangeAccountInfoActivity screen, String phone) {
        screen.binding.etPic.etVerify.setText(backend.server.picVerifyText());
        screen.binding.etSms.tvSend.performClick();
        settle(500);
        // Returns null when the screen sent no SMS request, for example while the agreement is
        // unticked.
        return backend.server.smsCode(phone);
    }

    private JsonObject user(String id) {
        // A linear search by id string; it returns null when no seeded user matches.
        for (JsonElement user : backend.server.seed.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsString().equals(id)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** Logs in through the app's own password login call; true when the server accepts it. */
    private boolean passwordLogsIn(String phone, String password) {
        // A new view model is used, so its login LiveData holds only the result of this call.
        MainViewModel viewModel = new MainViewModel(app());
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        viewModel.login(params);
        settle(500);
        return viewModel.getLoginLiveData().getValue().state == Resource.SUCCESS;
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewPasswordLogsIn() {
        LoginActivity login = open(LoginActivity.class, new Intent(app(), LoginActivity.class));
        // The mode switch comes first; the forgotten-password link is clicked after it.
        login.binding.tvSwitchMode.performClick();
        login.binding.tvForgetPassword.performClick();
        Intent intent = started(login);
        assertEquals(ChangeAccountInfoActivity.TYPE_RESET_PSW, intent.getIntExtra(ChangeAccountInfoActivity.TYPE, 0));
        ChangeAccountInfoActivity reset = open(ChangeAccountInfoActivity.class, intent);
        assertEquals("找回密码", text(reset.binding.titleAccount.tvTitle));
        assertEquals(View.VISIBLE, reset.binding.cbAgreement.getVisibility());

        reset.binding.etPhone.setText("13800000001");
        reset.binding.cbAgreement.setChecked(true);
        String code = sendCode(reset, "13800000001");
        assertNotNull(code);
        assertEquals("发送成功", toast());
        reset.binding.etSms.etCode.setText(code);
        reset.binding.etNewPsw.setText("abc12345");
        reset.binding.etPswAgain.setText("abc12345");
        reset.binding.bt.performClick();
        settle(500);

        assertEquals("修改成功", toast());
        assertTrue(reset.isFinishing());
        // Hands the reset screen's result back to the login screen, as it would arrive on a real
        // device.
        shadowOf(login).receiveResult(intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        // The new password is accepted and the seeded "123456" is not.
        assertTrue(passwordLogsIn("13800000001", "abc12345"));
        assertFalse(passwordLogsIn("13800000001", "123456"));
    }

    @Test
    public void resetRefusesBadInputAWrongCodeAndAnUntickedAgreement() {
        ChangeAccountInfoActivity reset = openType(ChangeAccountInfoActivity.TYPE_RESET_PSW, null);
        // Checks run in this order before any request: empty phone, malformed phone, empty picture
        // code, picture code not four characters, then a picture code the server rejects.
        reset.binding.etSms.tvSend.performClick();
        assertEquals("请输入手机号", toast());
        reset.binding.etPhone.setText("12345");
        reset.binding.etSms.tvSend.performClick();
        assertEquals("请输入正确的手机号", toast());
        reset.binding.etPhone.setText("13800000001");
        reset.binding.etSms.tvSend.performClick();
        assertEquals("请输入图形验证码", toast());
        reset.binding.etPic.etVerify.setText("zz");
        reset.binding.etSms.tvSend.performClick();
        assertEquals("请输入4位图形验证码", toast());
        // Chooses whichever of "0000" and "1111" differs from the real picture code, so the server
        // always rejects it.
        reset.binding.etPic.etVerify.setText("0000".equals(backend.server.picVerifyText()) ? "1111" : "0000");
        reset.binding.etSms.tvSend.performClick();
        settle(500);
        assertEquals("请输入正确的图形验证码", toast());
        // A rejected picture code clears the field.
        assertEquals("", text(reset.binding.etPic.etVerify));

        // With the agreement unticked no SMS is sent, and the agreement dialog appears instead;
        // its positive button ticks the box.
        assertNull(sendCode(reset, "13800000001"));
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(50);
        assertTrue(reset.binding.cbAgreement.isChecked());
        // Tapping the picture loads a new code, so sendCode must read picVerifyText again after
        // the refresh.
        reset.binding.etPic.ivVerify.performClick();
        settle(300);
        String code = sendCode(reset, "13800000001");
        assertNotNull(code);

        // On submit the order is new password, repeat, match, picture code present, SMS code
        // present, then the server's SMS check.
        reset.binding.bt.performClick();
        assertEquals("请输入新的密码", toast());
        reset.binding.etNewPsw.setText("abc12345");
        reset.binding.bt.performClick();
        assertEquals("再次输入新的密码", toast());
        reset.binding.etPswAgain.setText("abc1234");
        reset.binding.bt.performClick();
        assertEquals("两次密码不一致", toast());
        reset.binding.etPswAgain.setText("abc12345");
        reset.binding.etPic.etVerify.setText("");
        reset.binding.bt.performClick();
        assertEquals("请输入图形验证码", toast());
        // "abcd" passes the local four-character check, so the next missing field is reported.
        reset.binding.etPic.etVerify.setText("abcd");
        reset.binding.bt.performClick();
        assertEquals("请输入手机验证码", toast());
        reset.binding.etSms.etCode.setText(code.equals("0000") ? "1111" : "0000");
        reset.binding.bt.performClick();
        settle(500);
        assertEquals("短信验证码错误", toast());
        // A wrong SMS code keeps the screen open and leaves the password at "123456".
        assertFalse(reset.isFinishing());
        assertEquals("123456", user("1").get("password").getAsString());
    }

    @Test
    public void userNameIsCheckedThenChanged() {
        loginAs("13800000001");
        ChangeAccountInfoActivity screen = openType(ChangeAccountInfoActivity.TYPE_CHANGE_NAME, null);
        assertEquals("修改用户名", text(screen.binding.titleAccount.tvTitle));
        assertEquals("张三", text(screen.binding.tvSubContent));
        // In name mode the phone field shows the masked number and cannot be edited.
        assertEquals("138****0001", text(screen.binding.etPhone));
        assertFalse(screen.binding.etPhone.isEnabled());

        screen.binding.etName.tvSend.performClick();
        assertEquals("请输入新的用户名", toast());
        screen.binding.etName.etCode.setText("李经理");
        screen.binding.etName.tvSend.performClick();
        settle(500);
        // "李经理" is taken, and submit refuses a name that has not passed the check.
        assertEquals("该用户名已存在，请更换", toast());
        screen.binding.bt.performClick();
        assertEquals("请检查新的用户名是否可用", toast());

        screen.binding.etName.etCode.setText("张三丰");
        screen.binding.etName.tvSend.performClick();
        settle(500);
        assertEquals("新的用户名可用", toast());
        String code = sendCode(screen, "13800000001");
        screen.binding.bt.performClick();
        assertEquals("请输入手机验证码", toast());
        screen.binding.etSms.etCode.setText(code);
        // Typing the taken name after the check makes submit refuse again. The checked name "张三丰"
        // is then accepted without another check.
        screen.binding.etName.etCode.setText("李经理");
        screen.binding.bt.performClick();
        assertEquals("请检查新的用户名是否可用", toast());
        screen.binding.etName.etCode.setText("张三丰");
        screen.binding.bt.performClick();
        settle(500);
        assertEquals("修改成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("张三丰", user("1").get("username").getAsString());
    }

    @Test
    public void sendCodeForAnAccountWithoutAPhoneAsksForOne() {
        loginAs("13800000001");
        // With no phone on the account, sending a code is refused as an invalid number.
        user("1").remove("phone");
        ChangeAccountInfoActivity screen = openType(ChangeAccountInfoActivity.TYPE_CHANGE_NAME, null);
        screen.binding.etSms.tvSend.performClick();
        assertEquals("请输入正确的手机号", toast());
    }

    @Test
    public void employerChangesPhoneAndTheResumeCanFollow() {
        loginAs("13800000002");
        ChangeAccountInfoActivity screen = openType(ChangeAccountInfoActivity.TYPE_CHANGE_PHONE, null);
        assertEquals("修改手机号", text(screen.binding.titleAccount.tvTitle));
        assertEquals("138****0002", text(screen.binding.tvSubContent));
        // The sync-phone row shows in change-phone mode for this employer account.
        assertEquals(View.VISIBLE, screen.binding.llSyncPhone.getVisibility());

        screen.binding.etSms.tvSend.performClick();
        assertEquals("请输入新的手机号", toast());
        screen.binding.etPhone.setText("1390000");
        screen.binding.etSms.tvSend.performClick();
        assertEquals("请输入正确的手机号", toast());
        screen.binding.etPhone.setText("13900000002");
        String code = sendCode(screen, "13900000002");
        // A code that differs from the one sent is rejected, and the stored phone stays
        // 13800000002.
        screen.binding.etSms.etCode.setText(code.equals("0000") ? "1111" : "0000");
        screen.binding.bt.performClick();
        settle(500);
        assertEquals("短信验证码错误", toast());
        assertEquals("13800000002", user("2").get("phone").getAsString());

        screen.binding.etSms.etCode.setText(code);
        screen.binding.bt.performClick();
        settle(500);
        assertEquals("修改成功", toast());
        assertTrue(screen.isFinishing());
        assertEquals("13900000002", user("2").get("phone").getAsString());
    }

    @Test
    public void passwordIsChangedAndSet() {
        loginAs("13800000002");
        ChangeAccountInfoActivity change = openType(ChangeAccountInfoActivity.TYPE_CHANGE_PSW, null);
        assertEquals("修改密码", text(change.binding.titleAccount.tvTitle));
        change.binding.etNewPsw.setText("new123456");
        change.binding.etPswAgain.setText("new12345");
        change.binding.bt.performClick();
        assertEquals("两次密码不一致", toast());
        change.binding.etPswAgain.setText("new123456");
        change.binding.etSms.etCode.setText(sendCode(change, "13800000002"));
        // The token is saved so the test can show that changing the password replaces it.
        String oldToken = SystemConst.getToken();
        change.binding.bt.performClick();
        settle(500);
        assertEquals("修改成功", toast());
        assertTrue(change.isFinishing());
        assertFalse(oldToken.equals(SystemConst.getToken()));
        assertTrue(passwordLogsIn("13800000002", "new123456"));

        // Set-password mode follows the same new-password and SMS steps, and then the new password
        // logs in.
        ChangeAccountInfoActivity set = openType(ChangeAccountInfoActivity.TYPE_SET_PSW, null);
        assertEquals("设置密码", text(set.binding.titleAccount.tvTitle));
        set.binding.etNewPsw.setText("set123456");
        set.binding.etPswAgain.setText("set123456");
        set.binding.etSms.etCode.setText(sendCode(set, "13800000002"));
        set.binding.bt.performClick();
        settle(500);
        assertEquals("设置成功", toast());
        assertTrue(passwordLogsIn("13800000002", "set123456"));
    }

    @Test
    public void accountWithoutPhoneBindsOne() {
        loginAs("13800000001");
        // An empty phone string puts the account in the no-phone state that bind mode handles; the
        // sync row stays hidden.
        user("1").addProperty("phone", "");
        ChangeAccountInfoActivity bind = openType(ChangeAccountInfoActivity.TYPE_BIND_PHONE, null);
        assertEquals("绑定手机号", text(bind.binding.titleAccount.tvTitle));
        assertEquals("立即绑定", text(bind.binding.bt));
        assertEquals(View.GONE, bind.binding.llSyncPhone.getVisibility());
        bind.binding.bt.performClick();
        assertEquals("请输入手机号", toast());
        bind.binding.etPhone.setText("13700000001");
        bind.binding.etSms.etCode.setText(sendCode(bind, "13700000001"));
        bind.binding.bt.performClick();
        settle(500);
        assertEquals("绑定成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("13700000001", user("1").get("phone").getAsString());
    }

    @Test
    public void resumePhoneChangeAsksWhetherTheResumeFollows() {
        loginAs("13800000001");
        ChangeAccountInfoActivity screen = openType(ChangeAccountInfoActivity.TYPE_CHANGE_RESUME_PHONE, "13800000001");
        screen.binding.etPhone.setText("13800000001");
        screen.binding.etSms.tvSend.performClick();
        // The old number passed in the intent cannot be used again as the new one.
        assertEquals("请输入不同的手机号", toast());

        screen.binding.etPhone.setText("13600000001");
        screen.binding.etSms.etCode.setText(sendCode(screen, "13600000001"));
        screen.binding.bt.performClick();
        settle(500);
        // The account phone changes before the popup appears; confirming the popup also copies the
        // number to resume 1.
        assertEquals("13600000001", user("1").get("phone").getAsString());
        android.app.Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("同步修改简历中的号码吗？", text((android.widget.TextView) popup.findViewById(R.id.tv_content)));
        popup.findViewById(R.id.tv_confirm).performClick();
        settle(500);
        assertEquals("修改成功", toast());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("13600000001", backend.server.seed.getAsJsonObject("resumes").getAsJsonObject("1").get("phone").getAsString());
    }

    @Test
    public void resumePhoneChangeCanLeaveTheResumeAsItIs() {
        loginAs("13800000001");
        ChangeAccountInfoActivity screen = openType(ChangeAccountInfoActivity.TYPE_CHANGE_RESUME_PHONE, "13800000001");
        screen.binding.etPhone.setText("13600000001");
        screen.binding.etSms.etCode.setText(sendCode(screen, "13600000001"));
        screen.binding.bt.performClick();
        settle(500);
        // Cancelling still finishes with a success toast, but resume 1 is left without the new
        // number.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        settle(50);
        assertEquals("修改成功", toast());
        assertTrue(screen.isFinishing());
        JsonElement resumePhone = backend.server.seed.getAsJsonObject("resumes").getAsJsonObject("1").get("phone");
        assertTrue(resumePhone == null || !"13600000001".equals(resumePhone.getAsString()));
    }
}
