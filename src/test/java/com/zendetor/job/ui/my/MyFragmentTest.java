/*
 * Exercises the My tab of MainActivity for a seeker (type 1001) and an employer (type 1002), with
 * AppRule's server behind it. A test signs in by writing the login response into SystemConst,
 * opens MainActivity with the type extra and clicks the matching tab. It then reads the fragment's
 * header and rows through its BinderAdapter. Navigation is checked by tapping a view and reading
 * the short class name of the activity this starts. Server data is edited between steps and the
 * page is reloaded with pause and resume.
 */
package com.zendetor.job.ui.my;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.MySettingBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.MainActivity;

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
import java.time.LocalDate;
import java.util.List;

/**
 * The "我的" tab of MainActivity (1001 seeker, 1002 employer) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Supplies backend.server with its seed data and the records that requests create.
     */
    @Rule
    public AppRule backend = new AppRule();

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private MyFragment my;

    /**
     * Puts the seeded config into SystemConst before any activity is built, since the screens read
     * it when they are created.
     */
    @Before
    public void config() {
        SystemConst.setConfig(GsonUtils.fromJson(backend.server.seed.get("config").toString(), ConfigBean.class));
    }

    /**
     * Logs in on the server, then stores the token and the whole response parsed as UserInfoBean.
     * Call it before open(), or follow it with pause and resume, for the tab to show the logged-in
     * state.
     */
    private void signIn(String mobile) {
        JsonObject user = backend.server.login(mobile);
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
    }

    /**
     * The seeker's My tab is tab index 4 with fragment tag "/mine", and the employer's is index 1
     * with tag "/companyMine". The settles let the first layout and then the fragment's loading
     * finish before the fragment is looked up.
     */
    private void open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", type);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        settle(200);
        main.binding.llTab.getChildAt(type == 1001 ? 4 : 1).performClick();
        settle(600);
        my = (MyFragment) main.getSupportFragmentManager().findFragmentByTag(type == 1001 ? "/mine" : "/companyMine");
        // Drains every intent started so far, so the first getNextStartedActivity in tap() or
        // row() sees only what that click started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // PermissionX requests
        }
    }

    /**
     * The header layout of the list adapter holds the profile, the score and the counter views
     * that the tests read.
     */
    private View header() {
        return ((BinderAdapter) my.binding.rl.getAdapter()).getHeaderLayout();
    }

    private String text(int id) {
        return ((TextView) header().findViewById(id)).getText().toString();
    }

    /**
     * Counters are included layouts, so the number is the tv_num view inside the include with the
     * given id.
     */
    private String num(int id) {
        return text(id, R.id.tv_num);
    }

    private String text(int include, int id) {
        return ((TextView) header().findViewById(include).findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper by two seconds, clicks, settles 400 ms, then returns the started
     * activity's class name with everything up to the last dot removed. For example
     * ".ui.login.LoginActivity" becomes "LoginActivity". It returns null when the click starts
     * nothing.
     */
    private String tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        settle(400);
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private String tap(int include, int id) {
        return tap(header().findViewById(include).findViewById(id));
    }

    /**
     * Every data item is cast to MySettingBean, so the adapter must hold only those. The first row
     * whose name matches gets the adapter's own item click listener with its position, and the
     * result is returned as in tap(). If no name matches, an AssertionError is thrown.
     */
    private String row(String name) {
        BinderAdapter adapter = (BinderAdapter) my.binding.rl.getAdapter();
        List<?> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (((MySettingBean) rows.get(i)).getName().equals(name)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                adapter.getOnItemClickListener().onItemClick(adapter, my.binding.rl, i);
                settle(400);
                Intent next = shadowOf(main).getNextStartedActivity();
                return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The latest dialog must be an AlertDialog showing exactly this message. Its positive button
     * is pressed and the result is allowed to settle.
     */
    private void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(400);
    }

    @Test
    public void unloggedPageOpensLoginThenShowsTheAccount() {
        // Opened with nobody signed in, so the unlogged layout shows and the list is hidden.
        open(1001);
        assertEquals(View.VISIBLE, my.binding.fragmentsMyUnlogin.cslUnlogin.getVisibility());
        assertEquals(View.GONE, my.binding.rl.getVisibility());
        assertEquals("LoginActivity", tap(my.binding.unlogin.btLogin));
        assertEquals("LoginActivity", tap(my.binding.fragmentsMyUnlogin.tvResumeManager));

        signIn("13800000001");
        // Pausing and resuming makes the fragment load again, now with the token that signIn
        // stored.
        controller.pause().resume();
        settle(600);
        assertEquals(View.VISIBLE, my.binding.rl.getVisibility());
        assertEquals("张三", text(R.id.tv_my_name));
    }

    @Test
    public void seekerSeesScoreAndCountersOpenTheirLists() {
        // The application is added before login, so the seeker's deliver counter reads 1 and the
        // invite counter reads 0.
        JsonObject application = new JsonObject();
        application.addProperty("info_id", 1);
        application.addProperty("company_id", "1");
        application.addProperty("user_id", "1");
        backend.server.applications().add(application);
        signIn("13800000001");
        open(1001);

        assertEquals("张三", text(R.id.tv_my_name));
        assertEquals("80分", text(R.id.tv_resume_score));
        assertEquals("待优化1项", text(R.id.tv_resume_complete_level));
        assertEquals(View.VISIBLE, header().findViewById(R.id.item_complete_resume_root).getVisibility());
        assertEquals(View.VISIBLE, header().findViewById(R.id.rl_guide).getVisibility());
        assertEquals("1", num(R.id.deliver));
        assertEquals("0", num(R.id.invite));

        assertEquals("ResumeDeliveryListActivity", tap(R.id.deliver, R.id.csl_menu));
        assertEquals("ReceiveInterviewActivity", tap(R.id.invite, R.id.csl_menu));
        assertEquals("StaringJobsActivity", tap(R.id.collect, R.id.csl_menu));
        // The communicate counter starts no activity.
        assertNull(tap(R.id.communicate, R.id.csl_menu));
        assertEquals("MyResumeActivity", tap(header().findViewById(R.id.csl_resume)));
    }

    @Test
    public void settingRowsOpenTheirScreens() {
        signIn("13800000001");
        open(1001);
        assertEquals("SubscribeActivity", row("我的订阅"));
        assertEquals("BrowsingRecordsActivity", row("浏览记录"));
        assertEquals("ShieldCompanyActivity", row("屏蔽企业"));
        assertEquals("BasicPersonInfoActivity", row("求职状态"));
        View footer = ((BinderAdapter) my.binding.rl.getAdapter()).getFooterLayout();
        assertEquals("AccountSettingActivity", tap(footer.findViewById(R.id.account_setting).findViewById(R.id.csl_menu)));
        assertEquals("AboutUsActivity", tap(footer.findViewById(R.id.about_us).findViewById(R.id.csl_menu)));
        assertNull(tap(footer.findViewById(R.id.clear_cache).findViewById(R.id.csl_menu)));
        confirm("是否清除缓存");
    }

    @Test
    public void refreshResumeFollowsTheResumeState() {
        signIn("13800000001");
        open(1001);
        // This is the live seed object, so changes the server makes to it (refreshed_at) show
        // here, and removals made here change later responses.
        JsonObject resume = backend.server.seed.getAsJsonObject("resumes").getAsJsonObject("1");
        // With a complete resume, refreshing stays on the page, shows a success toast and stamps
        // the resume on the server.
        assertNull(tap(header().findViewById(R.id.ll_refresh_resume)));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("刷新成功", ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
        assertTrue(resume.has("refreshed_at"));

        // Without works and educations, the refresh entry leads to the resume editor. Once the
        // resume is removed entirely, it leads to the basic info form.
        resume.remove("works");
        resume.remove("educations");
        controller.pause().resume();
        settle(600);
        assertEquals("MyResumeActivity", tap(header().findViewById(R.id.ll_refresh_resume)));

        backend.server.seed.getAsJsonObject("resumes").remove("1");
        controller.pause().resume();
        settle(600);
        assertEquals("BasicPersonInfoActivity", tap(header().findViewById(R.id.ll_refresh_resume)));
    }

    @Test
    public void employerSeesCompanyAndMenuOpensScreens() {
        signIn("13800000002");
        open(1002);
        assertEquals("星辰科技有限公司", text(R.id.tv_hearder_company_my_name));
        assertEquals("VIP套餐", text(R.id.layout_my_vip, R.id.tv_hearder_company_my_vip_name));
        // Reads the E-coin balance counter in the employer header.
        assertEquals("20", num(R.id.e_balance_header_company_my));

        assertEquals("CompanyReceiveResumeActivity", tap(R.id.receive_hearder_company_my, R.id.csl));
        assertEquals("CompanyViewResumeActivity", tap(R.id.view_hearder_company_my, R.id.csl));
        assertEquals("CompanyPositionReleaseActivity", tap(R.id.relese_hearder_company_my, R.id.csl));
        assertEquals("CompanyReceiveInterviewActivity", row("面试邀请"));
        assertEquals("CompanyMoneyManageActivity", row("财务管理"));
        assertEquals("CompanyInfoActivity", row("公司信息"));
        assertEquals("CompanyDetailActivity", row("分享主页"));
        assertEquals("VipRightsActivity", tap(R.id.layout_my_vip, R.id.tv_hearder_company_my_vip_btn));

        // A VIP expiring in three days switches the button to the renew label, which opens the buy
        // screen. Before this change the same button opened the VIP rights screen.
        backend.server.companyOf("13800000002").addProperty("vip_expired_at", LocalDate.now().plusDays(3).toString());
        controller.pause().resume();
        settle(600);
        assertEquals("立即续费", text(R.id.layout_my_vip, R.id.tv_hearder_company_my_vip_btn));
        assertEquals("BuyVipActivity", tap(R.id.layout_my_vip, R.id.tv_hearder_company_my_vip_btn));

        // A company that is not VIP also gets the buy screen from this button.
        backend.server.companyOf("13800000002").addProperty("is_vip", false);
        controller.pause().resume();
        settle(600);
        assertEquals("BuyVipActivity", tap(R.id.layout_my_vip, R.id.tv_hearder_company_my_vip_btn));
    }

    @Test
    public void switchIdentityReopensMainAsTheOtherType() {
        signIn("13800000002");
        open(1002);
        // The employer's switch entry only shows a confirmation. After confirming, MainActivity
        // restarts as a seeker (type 1001) and the stored user id becomes 5.
        assertNull(tap(header().findViewById(R.id.csl_hearder_company_my_job)));
        confirm("确定切换吗？");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, next.getIntExtra("type", 0));
        assertEquals("5", SystemConst.getUserId());
    }

    @Test
    public void switchWithoutTheOtherAccountOffersRegistering() {
        signIn("13800000001");
        open(1001);
        // The seeker account has no employer side, so the dialog message says the account does not
        // exist, and confirming starts registration.
        assertNull(tap(header().findViewById(R.id.csl_my_zhaoren)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("不存在"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(200);
        assertEquals("RegisterActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }
}
