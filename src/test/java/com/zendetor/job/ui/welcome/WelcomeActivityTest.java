/*
 * Covers the launch flow of the welcome screen: the privacy agreement dialog and its refusal
 * reminder, loading config and page settings from the backend, the optional guide, and the choice
 * of next screen after a timer. Tests pick a path by setting SystemConst flags (agreement, guide,
 * saved token and user) before launch and by editing the backend seed config. next() advances past
 * the timer and returns the intent the welcome screen started. Some tests then build that intent
 * into MainActivity or another screen to check its tabs or page. The last test checks MainActivity
 * uploading a saved crash file.
 */
package com.zendetor.job.ui.welcome;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.zendetor.job.R;
import com.zendetor.job.AppRule;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.MyThemeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.XPopup;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public AppRule backend = new AppRule();

    private Activity launch() {
        // Uses the package's launcher intent so the welcome screen starts as it would from the
        // home screen.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zendetor.job");
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    private static AlertDialog dialog() {
        // Casts the latest dialog to the androidx AlertDialog, so buttons can be fetched by
        // DialogInterface constants.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(int button) {
        dialog().getButton(button).performClick();
        settle(50);
    }

    /** Settles past the welcome timer and returns the screen it opened. */
    private static Intent next(Activity activity) {
        // 3000 ms must cover the welcome delay; the result is null if no screen was started.
        settle(3000);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void loginAs(String mobile) {
        JsonObject user = backend.server.login(mobile);
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
        // Besides the session, marks the agreement as accepted and the guide as seen, so a launch
        // goes past the dialog and the guide.
        SystemConst.setAgreePrivacyAgreement(true);
        SystemConst.setShowGuide(false);
    }

    private static List<String> tabs(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        List<String> tabs = new ArrayList<>();
        // Each child of the tab bar is read as a TextView, so the list keeps the tab order.
        for (int i = 0; i < main.binding.llTab.getChildCount(); i++) {
            tabs.add(((TextView) main.binding.llTab.getChildAt(i)).getText().toString());
        }
        return tabs;
    }

    @Test
    public void firstLaunchAgreeingLoadsConfigAndOpensJobSeekerMain() {
        // With no guide images in the config the guide is skipped, so next() lands on
        // MainActivity.
        backend.server.seed.getAsJsonObject("config").remove("appGuideImage");
        Activity welcome = launch();
        assertEquals("用户协议和隐私政策", ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());

        click(DialogInterface.BUTTON_POSITIVE);

        assertTrue(SystemConst.hasAgreePrivacyAgreement());
        Intent main = next(welcome);
        assertEquals("#FF6A00", SystemConst.getConfig().getSystem_app_layout().getMain_color());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // 1001 is the type for the job seeker main page; the employer test expects 1002 with a
        // different set of tabs.
        assertEquals(1001, main.getIntExtra("type", 0));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void refusingShowsTheReminderWhichCanGoBackOrGoOnWithoutAgreement() {
        backend.server.seed.getAsJsonObject("config").remove("appGuideImage");
        Activity welcome = launch();
        // Refusing opens a reminder. Its positive button returns to the agreement dialog, and its
        // negative button, pressed after a second refusal, goes on without agreeing.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("温馨提示", ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());

        click(DialogInterface.BUTTON_POSITIVE); // 我再看看
        assertEquals("用户协议和隐私政策", ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());

        click(DialogInterface.BUTTON_NEGATIVE);
        // Checks the button label to confirm this is the reminder's confirm button before pressing
        // it.
        assertEquals("确认", dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(DialogInterface.BUTTON_NEGATIVE); // 确认

        Intent main = next(welcome);
        // The agreement stays false, yet config is still loaded and the main page still opens.
        assertFalse(SystemConst.hasAgreePrivacyAgreement());
        assertEquals("#FF6A00", SystemConst.getConfig().getSystem_app_layout().getMain_color());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void privacyDialogLinksOpenTheirPages() {
        Activity welcome = launch();
        TextView message = dialog().findViewById(android.R.id.message);
        // The spans are taken in text order, and expected is indexed the same way. The length
        // check after the loop requires exactly two links.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        String[][] expected = {{"用户协议", "https://portal.example/seekwap/account/agreement?from=shanyan"},
                {"隐私政策", "https://portal.example/seekwap/account/privacypolicy?from=shanyan"}};
        for (int i = 0; i < links.length; i++) {
            // Calls onClick directly instead of simulating a touch. Each link starts the web view
            // screen, which is built to check its title and loaded URL.
            links[i].onClick(message);
            Intent intent = shadowOf(welcome).getNextStartedActivity();
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(expected[i][0], page.binding.tvTitle.getText().toString());
            assertEquals(expected[i][1], shadowOf(page.binding.webView).getLastLoadedUrl());
        }
        assertEquals(2, links.length);
    }

    @Test
    public void guideImagesShowOnceThenTheMainPageOpens() {
        SystemConst.setAgreePrivacyAgreement(true);
        Activity welcome = launch();
        // With the agreement already given, there must be no dialog, or at least none showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        Intent guideIntent = next(welcome);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        // The seeded config has two guide images.
        assertEquals(2, guide.binding.guide.getItemCount());
        // Waits for the first guide image to load.
        settle(1000);
        assertNotNull(guide.binding.guide.getItemImageView(0).getDrawable());
        // Skipping must finish the guide with RESULT_OK and clear the showGuide flag.
        guide.findViewById(R.id.tv_skip).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertFalse(SystemConst.showGuide());

        // Robolectric does not deliver the guide's result by itself, so it is passed back by hand
        // for the welcome screen to go on to the main page.
        shadowOf(welcome).receiveResult(guideIntent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // A second launch goes straight to the main page because showGuide is now false.
        Intent again = next(launch());
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void serverPageConfigsSetListStylesAndConfigColourSetsTheme() {
        // Sets the statics to values unlike the seed, so the assertions pass only if the server
        // page configs overwrite them.
        WelcomeActivity.jobListViewType = "1";
        WelcomeActivity.companyListViewType = "1";
        WelcomeActivity.resumeListViewType = "1";
        WelcomeActivity.isShowTopJob = false;
        SystemConst.setAgreePrivacyAgreement(true);
        next(launch());
        assertEquals("2", WelcomeActivity.jobListViewType);
        assertTrue(WelcomeActivity.isShowTopJob);
        assertEquals("3", WelcomeActivity.companyListViewType);
        assertEquals("2", WelcomeActivity.resumeListViewType);
        // The config's main colour must reach both the app theme and XPopup's primary colour.
        assertEquals(Color.parseColor("#FF6A00"), MyThemeUtils.mMainColorRes);
        assertEquals(Color.parseColor("#FF6A00"), XPopup.getPrimaryColor());
    }

    @Test
    public void savedEmployerAccountOpensEmployerTabs() {
        loginAs("13800000002");
        Intent main = next(launch());
        assertEquals(1002, main.getIntExtra("type", 0));
        assertEquals(List.of("简历", "我的"), tabs(main));
    }

    @Test
    public void savedJobSeekerOpensJobSeekerTabsAndLogsLoginOnceADay() {
        loginAs("13800000001");
        Intent main = next(launch());
        assertEquals(1001, main.getIntExtra("type", 0));
        assertEquals(List.of("首页", "职位", "企业", "消息", "我的"), tabs(main));
        // The first launch records one login log for user "1", and a second launch in the same
        // test adds no entry.
        assertEquals(List.of("1"), backend.server.loginLogs);

        next(launch());
        assertEquals(List.of("1"), backend.server.loginLogs);
    }

    @Test
    public void siteWithoutAnonymousEntryOpensLogin() {
        // The flag turns off anonymous entry, so without a saved token the welcome screen opens
        // login.
        backend.server.seed.getAsJsonObject("config").addProperty("unlogin_no_auth_entry_app", true);
        SystemConst.setAgreePrivacyAgreement(true);
        SystemConst.setShowGuide(false);
        Intent next = next(launch());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unreachableServerStillOpensTheMainPage() {
        // With the server stopped, every request fails, yet the job seeker main page still opens.
        backend.server.stop();
        SystemConst.setAgreePrivacyAgreement(true);
        Intent main = next(launch());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1001, main.getIntExtra("type", 0));
    }

    @Test
    public void customerServicePhoneComesFromTheServer() {
        // Clears the number so the assertion proves that launch fetched it from the server.
        SystemConst.mExclusiveKeFuMobile = "";
        launch();
        settle(500);
        assertEquals("400-800-1234", SystemConst.mExclusiveKeFuMobile);
    }

    @Test
    public void crashReportIsUploadedByTheMainPageAndThenRemoved() {
        // The crash file is written before MainActivity is created. The main page must upload its
        // text to errorLogs and then delete the file.
        File report = new File(SystemConst.getCrashDir(), "crash.txt");
        FileIOUtils.writeFileFromString(report, "java.lang.IllegalStateException: boom");
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 1001)).setup();
        settle(500);
        assertEquals(List.of("java.lang.IllegalStateException: boom"), backend.server.errorLogs);
        assertFalse(report.exists());
    }
}
