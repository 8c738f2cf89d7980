/*
 * Drives the employer's platform-verification screen along the route a user takes: config loaded
 * from the backend seed, the main page, account settings, then the verification row. Each test
 * logs in as seeded employer 13800000004 and may change the backend seed before opening the
 * screen, and the assertions show the screen reflecting that change. The tests check the three
 * status labels and which child rows are visible. They also check that tapping a passed check
 * starts nothing while tapping an unpassed one opens its flow, and that a user without a phone
 * number is turned away.
 */
package com.zendetor.job.ui.my.company;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.company.guide_register.CompanyScreens;
import com.zendetor.job.ui.my.company.verification.PlatformVerificationActivity;
import com.zendetor.job.ui.my.settings.AccountSettingActivity;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The employer's platform verification from the settings row "平台核验": seeded employer 13800000004's company has passed
 * the company check only.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformVerificationTest extends CompanyScreens {

    /**
     * The config must be in SystemConst before the main page opens. Both later hops are taken with
     * next, given the screen that did the starting and the class it must have started.
     */
    private PlatformVerificationActivity openFromSettings() {
        SystemConst.setConfig(GsonUtils.fromJson(backend.server.seed.get("config").toString(), ConfigBean.class));
        // Extra type 1001 is the same value the fast-registration test expects the app to send
        // when it opens the main page.
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", 1001));
        // Drops whatever the main page started while opening, so the next started activity read
        // afterwards is the settings screen and not a start-up leftover.
        shadowOf(main).clearNextStartedActivities();
        // Request code 2 is passed through. The cast to BaseFragment throws if the fragment tagged
        // "/" is of another type.
        AccountSettingActivity.skipTo((BaseFragment) main.getSupportFragmentManager().findFragmentByTag("/"), 2);
        AccountSettingActivity settings = next(main, AccountSettingActivity.class);
        settings.binding.platformVerification.cslMenu.performClick();
        return next(settings, PlatformVerificationActivity.class);
    }

    @Test
    public void showsTheChecksAndOpensRealNameAuth() {
        loginAs("13800000004");
        PlatformVerificationActivity screen = openFromSettings();
        // Seeded state: the company check has passed, while real-name and on-site have not.
        assertEquals("已核验", text(screen.binding.tvCompanyVerificationStatus));
        assertEquals("未核验", text(screen.binding.tvRealNameVerificationStatus));
        assertEquals("未核验", text(screen.binding.tvOnSiteVerificationStatus));
        // The description ends with the login phone masked to its first three and last four
        // digits, so 13800000004 shows as 138****0004.
        assertTrue(text(screen.binding.tvRealNameDes).endsWith("138****0004"));
        // A passed check hides its child row and an unpassed one shows it.
        assertEquals(View.GONE, screen.binding.rlCompanyVerificationChild.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.rlRealNameChild.getVisibility());

        // Tapping the already passed company check must start nothing. Tapping real-name starts
        // RealNameAuthActivity for a result.
        screen.binding.rlCompanyVerification.performClick();
        assertNull(started(screen));
        screen.binding.rlRealName.performClick();
        assertEquals(RealNameAuthActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void companyCheckOpensTheAlipayPage() {
        loginAs("13800000004");
        // Flipping companyAuth to false before the screen opens turns the company check into an
        // unpassed one with its child row shown.
        backend.server.companyOf("13800000004").getAsJsonObject("verification").addProperty("companyAuth", false);
        PlatformVerificationActivity screen = openFromSettings();
        assertEquals("未核验", text(screen.binding.tvCompanyVerificationStatus));
        assertEquals(View.VISIBLE, screen.binding.rlCompanyVerificationChild.getVisibility());

        screen.binding.rlCompanyVerification.performClick();
        // Gives the tap's queued work 500 ms of looper time before the started web page is read.
        settle(500);
        Intent web = next(screen, WebViewActivity.class).getIntent();
        // Only the URL prefix is checked: an Alipay render page whose query carries a URL-encoded
        // alipays scheme.
        assertTrue(web.getStringExtra("url").startsWith("https://render.alipay.com/p/s/i/?scheme=alipays%3A%2F%2Fplatformapi"));
    }

    @Test
    public void withoutABoundPhoneItCloses() {
        loginAs("13800000004");
        // The test relies on index 3 of the seeded users being the account logged in above. An
        // empty phone makes the screen toast and finish as soon as it opens.
        backend.server.seed.getAsJsonArray("users").get(3).getAsJsonObject().addProperty("phone", "");
        PlatformVerificationActivity screen = openFromSettings();
        assertEquals("请先绑定手机号", toast());
        assertTrue(screen.isFinishing());
    }
}
