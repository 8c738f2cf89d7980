/*
 * Checks real-name verification started from the settings row, with the config's real_name_auth
 * switched on before sign-in. Each test sets real_name_auth_type, taps the row and accepts the
 * consent dialog through agree, then follows the screen that was started. Success is judged in
 * three places: the toast, the first seeded user's real_name_auth flag on the server and, once the
 * form's result is handed back, the row value on the settings screen. The settings screen is
 * opened the same way as in the account change tests and shared by the helpers of a test.
 */
package com.zendetor.job.ui.my.settings;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.company.guide_register.CompanyScreens;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthByFaceActivity;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthSelectActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * Real-name verification from the settings row "实名认证": the consent dialog, then the screen that the config's
 * real_name_auth_type picks (1 SMS form, 2 face, else the select screen).
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest extends CompanyScreens {

    /**
     * Opened fresh before each test by openSettings and used by every helper that taps a row.
     */
    private AccountSettingActivity settings;

    @Before
    public void openSettings() {
        // Written into the seed before sign-in and before any screen opens, so those screens
        // already see it.
        backend.server.seed.getAsJsonObject("config").addProperty("real_name_auth", true);
        loginAs("13800000001");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", 1001));
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof BaseFragment) {
                AccountSettingActivity.skipTo((BaseFragment<?, ?>) tab, 2);
                break;
            }
        }
        settings = open(AccountSettingActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
    }

    /** Taps the row with this config type and agrees in the consent dialog. */
    private void agree(int type) {
        // Set on each call before the tap, so one settings screen can open different targets in
        // one test: type 2 starts the face screen, then type 1 the SMS form.
        config("real_name_auth_type", type);
        settings.binding.cardVerify.cslMenu.performClick();
        confirm();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short settle lets whatever the button starts or shows be recorded before the caller
        // looks.
        settle(50);
    }

    private static String dialogMessage() {
        // Used where the app reports in a dialog rather than a toast, such as a wrong SMS code or
        // the phone change warning.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private boolean verified() {
        // Reads the server's record, so this holds only once the verification request has been
        // stored.
        return backend.server.seed.getAsJsonArray("users").get(0).getAsJsonObject().get("real_name_auth").getAsInt() == 1;
    }

    @Test
    public void smsFormChecksAndSavesAndSettingsShowIt() {
        assertEquals("未认证", text(settings.binding.cardVerify.tvSettingValue));
        agree(2);
        assertEquals(RealNameAuthByFaceActivity.class.getName(),
                shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());
        agree(1);
        IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        // The form is started for result with request code 3; its result later reaches settings
        // through receiveResult.
        assertEquals(3, started.requestCode);
        RealNameAuthActivity form = open(RealNameAuthActivity.class, started.intent);
        // The signed-in phone 13800000001 shows as 138****0001: the first three and last four
        // digits kept, the middle four masked.
        assertEquals("138****0001", text(form.binding.tvCurrentPhone));

        // Each press stops at the first missing or invalid field, in order: name, ID number, ID
        // format, SMS code; a 16-character number fails the format check while an 18-character one
        // ending in X passes it.
        form.binding.btVerify.performClick();
        assertEquals("请输入您的姓名", toast());
        form.binding.etName.setText("张三");
        form.binding.btVerify.performClick();
        assertEquals("请输入您的身份证号码", toast());
        form.binding.etCardNo.setText("1101051949123100");
        form.binding.btVerify.performClick();
        assertEquals("请输入正确的身份证号码", toast());
        form.binding.etCardNo.setText("11010519491231002X");
        form.binding.btVerify.performClick();
        assertEquals("请输入短信验证码", toast());

        form.binding.tvSmsCodeSend.performClick();
        settle(500);
        assertEquals("发送成功", toast());
        String code = backend.server.smsCode("13800000001");
        // Picks whichever of "0000" and "1111" differs from the issued code, so this entry is
        // always wrong.
        form.binding.etSmsCode.setText(code.equals("0000") ? "1111" : "0000");
        form.binding.btVerify.performClick();
        settle(500);
        // A wrong code is reported in a dialog, which confirm closes before the real code is
        // entered.
        assertEquals("短信验证码错误", dialogMessage());
        confirm();
        form.binding.etSmsCode.setText(code);
        form.binding.btVerify.performClick();
        settle(500);
        assertEquals("认证成功", toast());
        assertTrue(form.isFinishing());
        assertTrue(verified());

        // Handing the form's result code back to settings makes the row value change to the
        // verified label.
        shadowOf(settings).receiveResult(started.intent, shadowOf(form).getResultCode(), null);
        settle(300);
        assertEquals("已认证", text(settings.binding.cardVerify.tvSettingValue));
        // Once verified, the phone row first warns in a dialog; only after confirming is the phone
        // change screen, type 2, started.
        settings.binding.changePhone.cslMenu.performClick();
        assertEquals("修改手机号会导致实名认证状态丢失，是否确认修改", dialogMessage());
        confirm();
        assertEquals(2, shadowOf(settings).getNextStartedActivityForResult().intent.getIntExtra(ChangeAccountInfoActivity.TYPE, 0));
    }

    @Test
    public void selectScreenOpensTheFormsAndTheFaceCheckVerifies() {
        // Type 3 opens the select screen, whose two rows start the SMS form and the face screen.
        agree(3);
        RealNameAuthSelectActivity select = next(settings, RealNameAuthSelectActivity.class);
        select.binding.rl1.performClick();
        assertEquals(RealNameAuthActivity.class.getName(), started(select).getComponent().getClassName());
        select.binding.rl2.performClick();
        Intent intent = started(select);
        assertEquals(RealNameAuthByFaceActivity.class.getName(), intent.getComponent().getClassName());

        // The face screen gets its own controller so the test can pause and resume it, and is torn
        // down by that controller at the end of this test.
        ActivityController<RealNameAuthByFaceActivity> controller = Robolectric.buildActivity(RealNameAuthByFaceActivity.class, intent).setup();
        RealNameAuthByFaceActivity face = controller.get();
        face.binding.btVerify.performClick();
        assertEquals("请填写名字", toast());
        face.binding.etName.setText("张三");
        face.binding.btVerify.performClick();
        assertEquals("请填写身份证号", toast());
        // With name and ID filled, the press starts WebViewActivity once the request settles.
        face.binding.etCardNo.setText("110105194912310021");
        face.binding.btVerify.performClick();
        settle(500);
        assertEquals(WebViewActivity.class.getName(), started(face).getComponent().getClassName());

        // Pausing and resuming models coming back from the web page; after resume the face screen
        // shows success, both it and the select screen are finishing, and the server flag is set.
        controller.pause().resume();
        settle(500);
        assertEquals("认证成功", toast());
        assertTrue(face.isFinishing());
        assertTrue(select.isFinishing());
        assertTrue(verified());
        controller.pause().stop().destroy();
    }
}
