/*
 * Exercises the robot check screen in its two modes. In one, a picture code is typed and checked
 * against the backend; in the other, a smart captcha is run by a separate activity whose outcome
 * arrives through LiveEventBus. The screen is started directly with a plain intent. Its controller
 * is kept in a field so the @After method can finish its lifecycle. Success in both modes is seen
 * as the screen finishing with RESULT_OK.
 */
package com.zendetor.job.ui.verify;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.AppRule;
import com.zendetor.job.SmartCaptchaActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.event.SmartCaptchaEvent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * RobotVerifyActivity has no caller in the app yet: it is started directly.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotVerifyTest {

    @Rule
    public AppRule backend = new AppRule();

    private ActivityController<RobotVerifyActivity> controller;

    @After
    public void close() {
        // Runs the rest of the lifecycle so each test's activity is destroyed before the next one
        // starts.
        controller.pause().stop().destroy();
    }

    private RobotVerifyActivity open() {
        controller = Robolectric.buildActivity(RobotVerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RobotVerifyActivity.class)).setup();
        settle(300);
        return controller.get();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // There is no null check here, so a test in which no toast appeared fails with a
        // NullPointerException.
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void pictureCodeVerifiesTheUser() {
        RobotVerifyActivity verify = open();
        assertEquals("安全验证", verify.binding.tvTitle.getText().toString());
        String picture = backend.server.picVerifyText();
        // A wrong code must keep the screen open and make the backend issue a new picture, which
        // the next assertion checks.
        verify.binding.picVerify.etVerify.setText("ZZZZ");
        verify.binding.btConfirm.performClick();
        settle(300);
        assertEquals("请输入正确的图形验证码", toast());
        assertNotEquals(picture, backend.server.picVerifyText());
        assertFalse(verify.isFinishing());

        // Reads the code again because the failed attempt replaced it.
        picture = backend.server.picVerifyText();
        verify.binding.tvRefresh.performClick();
        settle(300);
        assertNotEquals(picture, backend.server.picVerifyText());
        // Types the backend's current code after the refresh, so this confirm passes.
        verify.binding.picVerify.etVerify.setText(backend.server.picVerifyText());
        verify.binding.btConfirm.performClick();
        settle(300);
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    @Test
    public void smartCaptchaVerifiesTheUser() {
        // A captcha value of 2 selects the smart captcha mode, and it is set before the screen is
        // built so the screen reads it at creation.
        SystemConst.setConfig(GsonUtils.fromJson("{\"captcha\":2}", ConfigBean.class));
        RobotVerifyActivity verify = open();
        verify.binding.btConfirm.performClick();
        // No settle is needed, because the click starts the captcha activity at once.
        assertEquals(SmartCaptchaActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        // Posts the SmartCaptchaEvent directly; the verify screen must react to it by finishing
        // with RESULT_OK.
        LiveEventBus.get(SmartCaptchaEvent.class).post(new SmartCaptchaEvent("c-1"));
        settle(100);
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }
}
