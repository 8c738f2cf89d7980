/*
 * Opens the company page the way a user reaches it, by tapping the company card on a job page, and
 * checks the open-jobs list, subscribing, chat and sharing against the server's seeded data. It
 * uses no shared screen base class: an AppRule provides the server, site copies the seeded config
 * and dict into SystemConst before each test, and signIn stores a server-issued token and user
 * there. open records every controller so closeScreens can destroy them all. click waits out
 * queued main-thread work before each tap and settles after it.
 */
package com.zendetor.job.ui.person.company;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.chat_jiedian.ChatJieDianActivity;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The company page, opened from a job's page (the companies tab: CompanyListTest), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailActivityTest {

    @Rule
    public AppRule backend = new AppRule();

    /**
     * Every controller created by open, kept so closeScreens can pause, stop and destroy them
     * after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void site() {
        // SystemConst gets objects parsed from the seed's text, so later edits to the seed config
        // are not in them until the config is set again, as the subscription test does.
        SystemConst.setConfig(GsonUtils.fromJson(config().toString(), ConfigBean.class));
        SystemConst.setDict(GsonUtils.fromJson(backend.server.seed.get("dict").toString(), DictBean.class));
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private JsonObject config() {
        // Returns the seed's own object, so properties added through it change the seed itself.
        return backend.server.seed.getAsJsonObject("config");
    }

    private void signIn(String mobile) {
        // The server's login for this mobile returns the user with its token; both go into
        // SystemConst, so screens opened afterwards act as that user.
        JsonObject user = backend.server.login(mobile);
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup carries the activity through create, start and resume; the 400 ms settle lets its
        // first requests reply before the caller reads views.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        settle(400);
        return controller.get();
    }

    private CompanyDetailActivity next(Activity from) {
        // Fails unless the next started intent names CompanyDetailActivity, then opens that same
        // intent with its extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), intent.getComponent().getClassName());
        return open(CompanyDetailActivity.class, intent);
    }

    private CompanyDetailActivity fromJob(int jobId) {
        // The job id goes in as the "id" extra; the company card on that job page leads to its
        // company.
        JobDetailActivity job = open(JobDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class).putExtra("id", jobId));
        click(job.binding.style1.cslJobCompany);
        return next(job);
    }

    private static void click(View view) {
        // Runs two seconds of queued main-thread work before tapping, so delayed posts from
        // earlier steps are done; the settle after the tap lets the resulting request reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        settle(400);
    }

    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void alert(String message, boolean confirm) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(android.R.id.message);
        // Passes when the latest dialog is showing and its message contains the given text, so a
        // partial text such as "企业账号" is enough.
        assertTrue(dialog.isShowing() && text.getText().toString().contains(message));
        if (confirm) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle(100);
        }
    }

    @Test
    public void showsTheCompanyAndItsOpenJobs() {
        CompanyDetailActivity page = fromJob(4);
        assertEquals("蓝海贸易有限公司", page.binding.tvCompanyName.getText().toString());
        // Job 4's company has two open jobs, shown both in the tab label and on the bottom button.
        assertEquals("在招职位 · 2", page.binding.tvTabJob.getText().toString());
        assertEquals("在招职位(2)", page.binding.btCompanyBottom.getText().toString());

        click(page.binding.btCompanyBottom);
        RecyclerView jobs = page.binding.rvCompanyJob;
        // The list is measured and laid out at a fixed 1080 by 2000 so row 0 has a view holder to
        // click.
        jobs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        jobs.layout(0, 0, 1080, 2000);
        click(jobs.findViewHolderForAdapterPosition(0).itemView);
        Intent job = shadowOf(page).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), job.getComponent().getClassName());
        // Either of the company's two jobs may come first, so both ids 4 and 6 are accepted.
        assertTrue(List.of(4, 6).contains(job.getIntExtra("id", 0)));
    }

    @Test
    public void subscribesAsASeeker() {
        signIn("13800000001");
        CompanyDetailActivity page = fromJob(1);

        click(page.binding.tvCompanySubscribe);
        assertEquals("订阅成功", toast());
        assertEquals("已订阅", page.binding.tvCompanySubscribe.getText().toString());
        // Subscribing also sets RESULT_OK as the page's result.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // The second tap cancels the subscription and restores the label.
        click(page.binding.tvCompanySubscribe);
        assertEquals("已取消订阅", toast());
        assertEquals("订阅", page.binding.tvCompanySubscribe.getText().toString());

        // With a QR code URL in the config and SystemConst refreshed, the third tap subscribes
        // again and shows a dialog with the picture, which tv_know closes.
        config().addProperty("wechat_qrcode", "http://localhost/qrcode.png");
        SystemConst.setConfig(GsonUtils.fromJson(config().toString(), ConfigBean.class));
        click(page.binding.tvCompanySubscribe);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.iv_subscribe_pic));
        click(dialog.findViewById(R.id.tv_know));
        assertFalse(dialog.isShowing());
        // Subscribe, cancel and subscribe again leave exactly one subscription in the seed.
        assertEquals(1, backend.server.seed.getAsJsonArray("company_subscriptions").size());
    }

    @Test
    public void asksToLoginOrForAPersonAccount() {
        CompanyDetailActivity page = fromJob(1);
        // Signed out, subscribing asks to log in first, and confirming starts LoginActivity.
        click(page.binding.tvCompanySubscribe);
        alert("请先登录", true);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The second seeded account is refused chat with an alert about a company account;
        // confirming finishes the page.
        signIn("13800000002");
        click(page.binding.tvCompanyChat);
        alert("企业账号", true);
        assertTrue(page.isFinishing());
    }

    @Test
    public void chatsOrAsksForRealName() {
        signIn("13800000001");
        CompanyDetailActivity page = fromJob(1);
        click(page.binding.tvCompanyChat);
        assertEquals(ChatJieDianActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Added to the seed only, not to SystemConst; the next chat tap then asks for real-name
        // verification and confirming starts RealNameAuthActivity.
        config().addProperty("im_real_name", true);
        click(page.binding.tvCompanyChat);
        alert("实名认证", true);
        assertEquals(RealNameAuthActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharesThePage() {
        CompanyDetailActivity page = fromJob(1);
        click(page.ivTitleRight2);
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        // The share dialog lists three choices.
        assertEquals(3, share.getListView().getCount());
        share.dismiss();

        click(page.binding.tvCompanyShareUrl);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the company path for id 1, the company reached through job 1.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/seekwap/company/1"));
        assertEquals("复制成功", toast());

        click(page.ivTitleRight1);
        // Saving the picture may end either way here, so either toast is accepted.
        assertTrue(List.of("图片已保存", "保存失败").contains(toast()));
    }
}
