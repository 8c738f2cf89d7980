/*
 * Drives the account settings screen through its rows and checks which change screen each row
 * starts and what a finished phone change does to sign-in. Each test signs in, opens MainActivity,
 * lets skipTo start AccountSettingActivity from the first BaseFragment, then clicks rows and reads
 * each started intent back with change. Each change call consumes the next started-for-result
 * intent, so there must be one call per click. The change screen's result code is handed back with
 * receiveResult so the settings screen reacts as on a real return. Sign-in with the old and new
 * numbers is then tried through MainViewModel, using the SMS codes the server issued.
 */
package com.zendetor.job.ui.my.settings;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.company.guide_register.CompanyScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * The account rows of the settings screen (opened as the My tab opens it) leading to ChangeAccountInfoActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeAccountInfoTest extends CompanyScreens {

    @Before
    public void pictureCaptcha() {
        // Set before each test, ahead of any screen opening; sendAndSubmit matches it by filling
        // the picture verification field with the server's text.
        config("captcha", 1);
    }

    private AccountSettingActivity settings() {
        // Type 1001 is passed as it stands; the first BaseFragment in the fragment list goes to
        // skipTo with 2, and the loop stops there so only one settings screen is started.
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", 1001));
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof BaseFragment) {
                AccountSettingActivity.skipTo((BaseFragment<?, ?>) tab, 2);
                break;
            }
        }
        // The settings screen is built from the intent main recorded as started for result, so
        // skipTo has to start it that way for this lookup to find it.
        return open(AccountSettingActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
    }

    /** The change screen that the settings started for request 1, with this type. */
    private static IntentForResult change(Activity settings, int type) {
        // Takes the next recorded intent, so after several row clicks the calls must follow in
        // click order.
        IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(ChangeAccountInfoActivity.class.getName(), started.intent.getComponent().getClassName());
        // A missing TYPE extra reads as 0, which matches none of the types 1 to 4 that the tests
        // expect.
        assertEquals(type, started.intent.getIntExtra(ChangeAccountInfoActivity.TYPE, 0));
        assertEquals(1, started.requestCode);
        return started;
    }

    /**
     * Phone and picture text must be set before Send, and the SMS code is read from the server
     * only after the 500 ms settle, once the send request has produced it; the submit gets its own
     * settle before the caller reads the toast or result.
     */
    private void sendAndSubmit(ChangeAccountInfoActivity screen, String phone) {
        screen.binding.etPhone.setText(phone);
        screen.binding.etPic.etVerify.setText(backend.server.picVerifyText());
        screen.binding.etSms.tvSend.performClick();
        settle(500);
        screen.binding.etSms.etCode.setText(backend.server.smsCode(phone));
        screen.binding.bt.performClick();
        settle(500);
    }

    /** Signs in with an SMS code through the app's own calls; true when the server accepts it. */
    private boolean smsLogsIn(String phone) {
        // A fresh view model per call keeps an earlier call's login state out of the LiveData
        // value read at the end.
        MainViewModel viewModel = new MainViewModel(app());
        viewModel.sendSmsCode(phone, "", 4, 1);
        settle(300);
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smscode", backend.server.smsCode(phone));
        viewModel.login(params);
        settle(300);
        // Only a SUCCESS state counts, so any other outcome for the old number after the change
        // makes this false.
        return viewModel.getLoginLiveData().getValue().state == Resource.SUCCESS;
    }

    @Test
    public void rowsOpenTheirChangeAndTheNewPhoneSignsIn() {
        // User name opens type 1, password type 3 and phone type 2, each checked right after its
        // click; only the phone screen is then opened and completed.
        loginAs("13800000001");
        AccountSettingActivity settings = settings();
        settings.binding.changeUserName.cslMenu.performClick();
        change(settings, 1);
        settings.binding.changePsw.cslMenu.performClick();
        change(settings, 3);
        settings.binding.changePhone.cslMenu.performClick();
        IntentForResult started = change(settings, 2);

        ChangeAccountInfoActivity screen = open(ChangeAccountInfoActivity.class, started.intent);
        sendAndSubmit(screen, "13900000001");
        assertEquals("修改成功", toast());
        // The change screen's result goes back to settings with the same intent, and settings then
        // sets RESULT_OK as its own result, checked next.
        shadowOf(settings).receiveResult(started.intent, shadowOf(screen).getResultCode(), null);
        settle(300);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The new number signs in and the old one no longer does, so the change replaced the
        // account's phone rather than adding one.
        assertTrue(smsLogsIn("13900000001"));
        assertFalse(smsLogsIn("13800000001"));
    }

    @Test
    public void withoutAPhoneTheRowsAskToBindOne() {
        loginAs("13800000001");
        // Blanks the phone of the first seeded user after sign-in but before settings opens, so
        // the settings screen meets an account with an empty phone.
        backend.server.seed.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("phone", "");
        AccountSettingActivity settings = settings();
        settings.binding.changePsw.cslMenu.performClick();
        // Instead of a change screen, the password row shows an alert; its positive button starts
        // the bind screen, type 4.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的账号尚未绑定手机号", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        IntentForResult started = change(settings, 4);

        ChangeAccountInfoActivity bind = open(ChangeAccountInfoActivity.class, started.intent);
        sendAndSubmit(bind, "13700000001");
        assertEquals("绑定成功", toast());
        shadowOf(settings).receiveResult(started.intent, shadowOf(bind).getResultCode(), null);
        settle(300);
        // After the bind result returns, the same row opens the password change, type 3, with no
        // alert, so settings took in the newly bound phone.
        settings.binding.changePsw.cslMenu.performClick();
        change(settings, 3);
    }
}
