/*
 * Walks the sign-up path from the login screen through the account type choice into
 * RegisterActivity, fills the form, and follows where a successful register leads. The next screen
 * depends on the backend's register_guide config and on whether the person or the company card was
 * tapped. Each test sets that config before openLogin, which copies the config into SystemConst.
 * Outcomes are checked in three places: the started Intent, the backend's users array, and the
 * user and token SystemConst now holds.
 */
package com.zendetor.job.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.company.guide_register.CompanyBasicInfoActivity;
import com.zendetor.job.ui.my.person.guide_register.InputBasicInfoActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends LoginFlow {

    /** 注册 on the login screen, then the account type card. */
    private RegisterActivity openRegister(boolean company) {
        // openLogin copies the backend config into SystemConst at this point, so a config() call
        // must come before openRegister to have any effect.
        LoginActivity login = openLogin();
        click(login.binding.tvRegister);
        ChooseAccountTypeActivity choose = next(login, ChooseAccountTypeActivity.class);
        // The card tapped decides the register screen's title and whether the company name field
        // is shown.
        click(company ? choose.binding.company.cslType : choose.binding.person.cslType);
        return next(choose, RegisterActivity.class);
    }

    /**
     * Leaves the code field empty; each test reads the code the backend recorded for that phone
     * and types it in afterwards.
     */
    private void fillAndSend(RegisterActivity register, String name, String phone) {
        register.binding.etName.setText(name);
        register.binding.etPhone.setText(phone);
        register.binding.cbAgreement.setChecked(true);
        click(register.binding.msgVerify.tvSend);
    }

    /**
     * Linear search of the backend's users by phone; it returns the first match or null, and on
     * null the callers' get() calls throw NullPointerException.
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
    public void jobSeekerWithoutGuideGoesOnToFastRegistration() {
        // With register_guide at 0, a person account goes to quick registration rather than the
        // guided steps.
        config("register_guide", 0);
        RegisterActivity register = openRegister(false);
        assertEquals("注册个人帐号", register.binding.titelRegister.tvTitle.getText().toString());
        assertEquals(View.GONE, register.binding.etCompany.getVisibility());
        fillAndSend(register, "新人甲", "13900000001");
        // The toast confirms that the code was sent before it is read back from the backend.
        assertEquals("发送成功", toast());
        register.binding.msgVerify.etCode.setText(backend.server.smsCode("13900000001"));
        assertTrue(register.binding.btRegister.isEnabled());

        click(register.binding.btRegister);
        Intent next = started(register, BasicPersonInfoActivity.class);
        // The default 0 makes a missing TYPE_INFO extra fail this check instead of throwing.
        assertEquals(BasicPersonInfoActivity.QUICK_REGISTER, next.getIntExtra(BasicPersonInfoActivity.TYPE_INFO, 0));
        assertTrue(BasicPersonInfoActivity.FAST_REGISTER_SUCCESS);
        // LoginFlow resets GUIDE_REGISTER to false before each test, so this value reflects the
        // current run only.
        assertFalse(RegisterActivity.GUIDE_REGISTER);
        JsonObject user = user("13900000001");
        assertEquals("新人甲", user.get("username").getAsString());
        // The new person account is stored with type 1; the company account below is stored with
        // type 2.
        assertEquals(1, user.get("type").getAsInt());
        // The stored user's id matches the backend record and the token is non-empty, so the new
        // account is signed in right away.
        assertEquals(user.get("id").getAsString(), SystemConst.getUserInfoBean().getId());
        assertFalse(SystemConst.getToken().isEmpty());
    }

    @Test
    public void jobSeekerWithGuideGoesOnToTheGuidedSteps() {
        config("register_guide", 1);
        RegisterActivity register = openRegister(false);
        fillAndSend(register, "新人乙", "13900000002");
        register.binding.msgVerify.etCode.setText(backend.server.smsCode("13900000002"));
        click(register.binding.btRegister);
        started(register, InputBasicInfoActivity.class);
        assertTrue(RegisterActivity.GUIDE_REGISTER);
    }

    @Test
    public void employerWithGuideGoesOnToCompanyBasicInfo() {
        config("register_guide", 1);
        RegisterActivity register = openRegister(true);
        assertEquals("注册企业帐号", register.binding.titelRegister.tvTitle.getText().toString());
        // Only the company card shows the company name field, and that name is saved as the
        // company's record in the backend.
        assertEquals(View.VISIBLE, register.binding.etCompany.getVisibility());
        register.binding.etCompany.setText("新星科技有限公司");
        fillAndSend(register, "钱老板", "13900000003");
        register.binding.msgVerify.etCode.setText(backend.server.smsCode("13900000003"));
        click(register.binding.btRegister);

        started(register, CompanyBasicInfoActivity.class);
        assertEquals(2, user("13900000003").get("type").getAsInt());
        assertEquals("新星科技有限公司", backend.server.companyOf("13900000003").get("name").getAsString());
        assertTrue(SystemConst.getUserInfoBean().isCompanyAccount());
    }

    @Test
    public void registeredPhoneIsSentToLogin() {
        RegisterActivity register = openRegister(false);
        // 13800000001 is already among the backend's users, so tapping send brings up a popup that
        // offers login instead of sending a code.
        fillAndSend(register, "张三", "13800000001");
        assertEquals("手机号已存在，是否前往登录？", popupText());
        confirmPopup();
        Intent login = started(register, LoginActivity.class);
        // The phone typed on the register screen is carried to the login screen in the phone
        // extra.
        assertEquals("13800000001", login.getStringExtra("phone"));
        assertNotNull(login);
    }

    @Test
    public void malformedNameIsRefused() {
        RegisterActivity register = openRegister(false);
        // A one-letter name gets through sending and entering the code; it is refused only when
        // the register button is tapped.
        fillAndSend(register, "A", "13900000004");
        register.binding.msgVerify.etCode.setText(backend.server.smsCode("13900000004"));
        click(register.binding.btRegister);
        assertEquals("用户名格式为2-20个汉字/数字/字母或者\"·\"", toast());
    }
}
