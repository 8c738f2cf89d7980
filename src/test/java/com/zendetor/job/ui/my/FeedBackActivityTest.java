/*
 * Drives the feedback screen end to end for the seeker account 13800000001. Setup logs in and
 * opens MainActivity as a seeker (type 1001). It then jumps from the root fragment to account
 * settings, taps the feedback row and keeps the FeedBackActivity that this starts. Each test fills
 * the content field and submits, then checks the toast and what the backend server recorded.
 */
package com.zendetor.job.ui.my;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.company.guide_register.CompanyScreens;
import com.zendetor.job.ui.my.settings.AccountSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback, reached from the account settings row "意见反馈".
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest extends CompanyScreens {

    private FeedBackActivity screen;

    @Before
    public void openFromSettings() {
        loginAs("13800000001");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", 1001));
        // Clears the intents started while MainActivity came up, so the next() call that follows
        // returns the settings screen and not an earlier start.
        shadowOf(main).clearNextStartedActivities();
        // Starts account settings through its static entry point, from the fragment tagged "/".
        AccountSettingActivity.skipTo((BaseFragment) main.getSupportFragmentManager().findFragmentByTag("/"), 2);
        AccountSettingActivity settings = next(main, AccountSettingActivity.class);
        // The row label is checked before the click, so a layout change that moves the row fails
        // here rather than opening another screen.
        assertEquals("意见反馈", text(settings.binding.userFeedback.tvSettingName));
        settings.binding.userFeedback.getRoot().performClick();
        screen = next(settings, FeedBackActivity.class);
    }

    @Test
    public void feedbackIsSentAndAcknowledged() {
        assertEquals("意见反馈", text(screen.binding.title.tvTitle));
        // The contact field is already filled with the logged-in mobile, and the same value is
        // what the server receives below.
        assertEquals("13800000001", text(screen.binding.etContact));
        screen.binding.etContent.setText("希望增加夜班职位的筛选");
        screen.binding.btSubmit.performClick();
        // Gives the submit request and its callback time to run before the toast and the finish
        // state are read.
        settle(500);
        assertEquals("提交成功，感谢您的反馈", toast());
        assertTrue(screen.isFinishing());
        // Reads the first feedback the server stored, and checks content, contact and the user id
        // this login maps to.
        JsonObject sent = backend.server.feedbacks().get(0).getAsJsonObject();
        assertEquals("希望增加夜班职位的筛选", sent.get("content").getAsString());
        assertEquals("13800000001", sent.get("contact").getAsString());
        assertEquals(1, sent.get("user_id").getAsInt());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        // Whitespace-only content counts as empty. The toast is read without settling, so the
        // refusal has to happen on the click itself, before any request.
        screen.binding.etContent.setText("  ");
        screen.binding.btSubmit.performClick();
        assertEquals("请输入反馈内容", toast());
        assertEquals(0, backend.server.feedbacks().size());
    }
}
