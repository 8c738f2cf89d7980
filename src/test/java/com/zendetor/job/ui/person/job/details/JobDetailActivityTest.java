/*
 * Exercises JobDetailActivity under Robolectric against the seeded server held by AppRule. It
 * covers viewing, collecting, sharing, reporting, calling, applying with resume completion,
 * company and similar-job links, chat, verification badges and the employer preview. Before each
 * test, site() loads config and dict from the seed into SystemConst. A test may then sign in and
 * edit the seeded resume before openJob starts MyResumeActivity, calls skipTo on it and opens the
 * started intent, so sign-in and seed edits must come first. Every screen opened is kept in opened
 * and destroyed after the test, and results are read from toasts, dialogs, the page binding and
 * the server's application and star records.
 */
package com.zendetor.job.ui.person.job.details;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.chat_jiedian.ChatJieDianActivity;
import com.zendetor.job.ui.company.position.release.CompanyPositionReleaseActivity;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.ui.my.company.resume.CompanyReceiveResumeActivity;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.ui.person.report.ReportActivity;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.DatePicker;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.entity.DateEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The job page as the job lists open it: JobDetailActivity.Companion.skipTo(activity, id, requestCode) from a
 * started screen, against the backend stand-in. Seeded jobs: 1 (plain contact, similar job 4), 2 (privacy number),
 * 3 (contact only after applying), 4 (company 2), 5 (expired). A phone-sized screen, so that the resume completion
 * dialog (at most 60% of the screen high) shows all its rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class JobDetailActivityTest {

    /**
     * Mobile numbers passed to backend.server.login; the tests treat the first as a job seeker and
     * the second as an employer account.
     */
    private static final String SEEKER = "13800000001";
    private static final String EMPLOYER = "13800000002";

    @Rule
    public AppRule backend = new AppRule();

    /**
     * Controllers of every screen that open() starts, in opening order, for closeScreens().
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The latest MyResumeActivity opened as a launcher; each openJob or preview call replaces it.
     */
    private MyResumeActivity host;

    @Before
    public void site() {
        // Runs before each test, so every page opened reads the seed's config and dict and finds
        // the privacy agreement accepted.
        SystemConst.setConfig(GsonUtils.fromJson(backend.server.seed.get("config").toString(), ConfigBean.class));
        SystemConst.setDict(GsonUtils.fromJson(backend.server.seed.get("dict").toString(), DictBean.class));
        SystemConst.setAgreePrivacyAgreement(true);
    }

    /** Destroyed, so that their LiveEventBus observers do not outlive the test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Pause, stop, then destroy follows the lifecycle order for a resumed screen.
            controller.pause().stop().destroy();
        }
    }

    private void signIn(String mobile) {
        // The login reply carries the token and the user fields, and both go into SystemConst.
        // Tests call this before openJob so the page opens already signed in.
        JsonObject user = backend.server.login(mobile);
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
    }

    private JsonObject resume() {
        // Resume "1" in the seed. Tests edit it before opening a job to change what the server
        // reports, and read it afterwards to see what a save wrote.
        return backend.server.seed.getAsJsonObject("resumes").getAsJsonObject("1");
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Records the controller for closeScreens() before handing the screen back.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        settle(500);
        return controller.get();
    }

    private JobDetailActivity openJob(int id) {
        // Each call opens a new MyResumeActivity as host and starts the job with request code
        // REQUEST_JOB. It then opens the intent the host started, so the job page runs in its own
        // controller.
        host = open(MyResumeActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyResumeActivity.class));
        JobDetailActivity.Companion.skipTo(host, id, JobDetailActivity.REQUEST_JOB);
        return next(host, JobDetailActivity.class);
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // Asserts that the next started intent targets cls before opening it, so a wrong
        // destination fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** The app lets one click per view through per second. */
    private static void click(View view) {
        // Moving the main looper clock on by two seconds, more than the one-second window, lets
        // back-to-back clicks within one test all take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        settle(500);
    }

    private static String toast() {
        // Null when no toast has been shown; otherwise the text of the latest toast's message
        // view, so a test sees only the most recent toast.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static AlertDialog alert() {
        // Casts the latest dialog of any kind; if the last one shown is not an AlertDialog, this
        // throws ClassCastException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void positive() {
        // Clicks the positive button of whichever AlertDialog was shown last.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
    }

    private static String listItem(AlertDialog dialog, int i) {
        // toString() of adapter item i, which for the call dialog is the phone number text.
        return dialog.getListView().getAdapter().getItem(i).toString();
    }

    private int applications(int jobId) {
        // Counts application records for jobId made by user_id 1, the account the seeker tests
        // sign in as. A repeated application would count twice, which is how
        // applyWithACompleteResume detects duplicates.
        int n = 0;
        for (JsonElement e : backend.server.applications()) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("info_id").getAsInt() == jobId && a.get("user_id").getAsInt() == 1) {
                n++;
            }
        }
        return n;
    }

    private boolean starred(int jobId) {
        // True at the first star record for jobId by user_id 1; false if there is none.
        for (JsonElement e : backend.server.stars()) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("info_id").getAsInt() == jobId && s.get("user_id").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    // ---- view a job

    @Test
    public void viewJob() {
        // Job 1 shows in layout style1 with the loading view hidden. Its similar-job list holds
        // one item and the collect icon ivRight3 is visible.
        JobDetailActivity page = openJob(1);

        assertEquals(View.VISIBLE, page.binding.style1.getRoot().getVisibility());
        assertEquals(View.GONE, page.binding.llActivityJobDetailLoading.getVisibility());
        assertEquals("Android开发工程师", page.binding.style1.tvJobName.getText().toString());
        assertEquals("星辰科技有限公司", page.binding.style1.tvJobCompanyName.getText().toString());
        assertEquals(3, page.binding.style1.lvWelfare.getChildCount());
        assertTrue(page.binding.style1.tvJobAlert.getText().toString().endsWith("立即举报 >"));
        assertEquals("联系我时，请说是在正达招聘上看到的，谢谢！", page.binding.style1.tvJobAlertContactText.getText().toString());
        assertEquals(View.VISIBLE, page.binding.titleJobDetail.ivRight3.getVisibility());
        assertEquals("申请职位", page.binding.bottomJobDetail.btJobBottom.getText().toString());
        assertEquals(View.VISIBLE, page.binding.style1.tvJobInterestTitle.getVisibility());
        assertEquals(1, page.binding.rl.getAdapter().getItemCount());
    }

    @Test
    public void jobIdZeroClosesThePage() {
        // Id 0 is rejected with a toast and the page finishes.
        JobDetailActivity page = openJob(0);

        assertEquals("职位ID异常，请重新打开", toast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void expiredJobHidesShareReportCollect() {
        // The expired job keeps its name but hides the share, report and collect icons, disables
        // the bottom button and hides the dial area.
        JobDetailActivity page = openJob(5);

        assertEquals("销售代表", page.binding.style1.tvJobName.getText().toString());
        assertEquals(View.GONE, page.binding.titleJobDetail.ivRight1.getVisibility());
        assertEquals(View.GONE, page.binding.titleJobDetail.ivRight2.getVisibility());
        assertEquals(View.GONE, page.binding.titleJobDetail.ivRight3.getVisibility());
        assertEquals("职位已过期", page.binding.bottomJobDetail.btJobBottom.getText().toString());
        assertFalse(page.binding.bottomJobDetail.btJobBottom.isEnabled());
        assertEquals(View.GONE, page.binding.bottomJobDetail.cslDial.getVisibility());
    }

    // ---- collect

    @Test
    public void collectAndUncollect() {
        signIn(SEEKER);
        // Star state is read from the server when a page opens. A fresh page for job 1 starts
        // unstarred, and a second page opened after collecting starts starred. Uncollecting on
        // that second page removes the server record.
        JobDetailActivity page = openJob(1);
        assertFalse(page.getHasStar());

        click(page.binding.titleJobDetail.ivRight3);
        assertEquals("收藏成功", toast());
        assertTrue(page.getHasStar());
        assertTrue(starred(1));

        JobDetailActivity again = openJob(1);
        assertTrue(again.getHasStar());

        click(again.binding.titleJobDetail.ivRight3);
        assertEquals("已取消收藏", toast());
        assertFalse(again.getHasStar());
        assertFalse(starred(1));
    }

    @Test
    public void collectSignedOutAsksToSignIn() {
        JobDetailActivity page = openJob(1);

        // Signed out, collecting shows an alert instead of starring. Its positive button starts
        // LoginActivity for a result, and no star is stored.
        click(page.binding.titleJobDetail.ivRight3);
        assertEquals("您还没有登录，请登录后再操作", text(alert(), android.R.id.message));
        positive();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(starred(1));
    }

    @Test
    public void collectAsEmployerAsksForAPersonalAccount() {
        signIn(EMPLOYER);
        JobDetailActivity page = openJob(1);

        // An employer account gets an alert mentioning "企业账号", and the server's star list stays
        // empty.
        click(page.binding.titleJobDetail.ivRight3);
        assertTrue(text(alert(), android.R.id.message).contains("企业账号"));
        assertTrue(backend.server.stars().isEmpty());
    }

    // ---- share

    @Test
    public void share() {
        JobDetailActivity page = openJob(1);

        // ivRight1 opens a share list titled with the company and job names; item 2 copies a link
        // ending in the job id to the clipboard.
        click(page.binding.titleJobDetail.ivRight1);
        AlertDialog dialog = alert();
        assertEquals("星辰科技有限公司正在正达招聘招聘【Android开发工程师】", text(dialog, androidx.appcompat.R.id.alertTitle));
        dialog.getListView().performItemClick(null, 2, 2);
        settle(100);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/seekwap/job/1"));
    }

    @Test
    public void shareBeforeTheJobHasLoaded() {
        // Job 999 is not in the seed, so no detail bean is set and sharing only shows a toast.
        JobDetailActivity page = openJob(999);
        assertNull(page.getMJobDetailBean());

        click(page.binding.titleJobDetail.ivRight1);
        assertEquals("请等待职位详情加载完毕", toast());
    }

    // ---- report

    @Test
    public void reportOpensReportActivityWithTheNames() {
        signIn(SEEKER);
        JobDetailActivity page = openJob(1);

        // ivRight2 starts ReportActivity for a result, and the report page shows the job and
        // company names it was given.
        click(page.binding.titleJobDetail.ivRight2);
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        ReportActivity report = open(ReportActivity.class, intent);
        assertTrue(((TextView) report.findViewById(R.id.tv_header_report_job)).getText().toString().contains("Android开发工程师"));
        assertTrue(((TextView) report.findViewById(R.id.tv_header_report_company)).getText().toString().contains("星辰科技有限公司"));
    }

    @Test
    public void reportSignedOutAsksToSignIn() {
        JobDetailActivity page = openJob(1);

        click(page.binding.titleJobDetail.ivRight2);
        // Reporting while signed out gets the same sign-in alert as collecting.
        assertEquals("您还没有登录，请登录后再操作", text(alert(), android.R.id.message));
    }

    // ---- call

    @Test
    public void callShowsTheJobsNumbers() {
        signIn(SEEKER);
        JobDetailActivity page = openJob(1);

        // Job 1 has two numbers, a mobile and a landline, listed in that order. Choosing item 0
        // starts a dial intent with "tel:" and that number.
        click(page.binding.bottomJobDetail.cslDial);
        AlertDialog dialog = alert();
        assertEquals("拨打电话", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("13800000002", listItem(dialog, 0));
        assertEquals("010-12345678", listItem(dialog, 1));
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals("tel:13800000002", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void callWithAPrivacyNumber() {
        signIn(SEEKER);
        JobDetailActivity page = openJob(2);

        // Job 2 uses a privacy number: a dialog shows the number and the extension, and its call
        // button dials the number without the extension.
        click(page.binding.bottomJobDetail.cslDial);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("17012345678", text(dialog, R.id.tv_privacy_phone_extension));
        assertEquals("8001", text(dialog, R.id.tv_privacy_extension));
        dialog.findViewById(R.id.bt_dialog_call).performClick();
        settle(100);
        assertEquals("tel:17012345678", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void callBeforeApplyingOffersToApply() {
        signIn(SEEKER);
        JobDetailActivity page = openJob(3);

        // Job 3 shows its contact only after applying. The dial click shows a popup whose confirm
        // applies; afterwards one application exists and the bottom button reads "已投递".
        click(page.binding.bottomJobDetail.cslDial);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("立即申请", text(popup, R.id.tv_confirm));
        popup.findViewById(R.id.tv_confirm).performClick();
        settle(1500);
        assertEquals(1, applications(3));
        assertEquals("已投递", page.binding.bottomJobDetail.btJobBottom.getText().toString());
    }

    @Test
    public void callSignedOutAsksToSignIn() {
        JobDetailActivity page = openJob(1);

        click(page.binding.bottomJobDetail.cslDial);
        // Calling while signed out also asks the user to sign in.
        assertEquals("您还没有登录，请登录后再操作", text(alert(), android.R.id.message));
    }

    // ---- apply

    @Test
    public void applyWithACompleteResume() {
        signIn(SEEKER);
        JobDetailActivity page = openJob(1);

        // The first click applies, and a second click on the same page adds no record. A new page
        // for job 1 shows the applied state from the server.
        click(page.binding.bottomJobDetail.btJobBottom);
        settle(1000);
        assertEquals(1, applications(1));
        assertTrue(page.getHasApply());
        assertEquals("已投递", page.binding.bottomJobDetail.btJobBottom.getText().toString());

        click(page.binding.bottomJobDetail.btJobBottom);
        settle(1000);
        assertEquals(1, applications(1));

        assertEquals("已投递", openJob(1).binding.bottomJobDetail.btJobBottom.getText().toString());
    }

    @Test
    public void applyWithAClosedResume() {
        signIn(SEEKER);
        // privacy 100 marks the resume closed: an alert blocks applying, and its positive button
        // starts BasicPersonInfoActivity for a result.
        resume().addProperty("privacy", 100);
        JobDetailActivity page = openJob(1);

        click(page.binding.bottomJobDetail.btJobBottom);
        assertEquals("您的简历为关闭状态，无法投递", text(alert(), androidx.appcompat.R.id.alertTitle));
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(BasicPersonInfoActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(0, applications(1));
    }

    @Test
    public void applyWithARefusedResume() {
        signIn(SEEKER);
        // audit 2 is a refused resume: a toast appears and no application is made.
        resume().addProperty("audit", 2);
        JobDetailActivity page = openJob(1);

        click(page.binding.bottomJobDetail.btJobBottom);
        settle(1000);
        assertEquals("您的简历未通过审核", toast());
        assertEquals(0, applications(1));
    }

    @Test
    public void applySignedOutAsksToSignIn() {
        JobDetailActivity page = openJob(1);

        // Applying while signed out only shows the sign-in alert and stores nothing.
        click(page.binding.bottomJobDetail.btJobBottom);
        assertEquals("您还没有登录，请登录后再操作", text(alert(), android.R.id.message));
        assertEquals(0, applications(1));
    }

    /** The completion dialog's list and one of its rows' input. */
    private static RecyclerView rows(Dialog dialog) {
        return dialog.findViewById(R.id.rv_perfect_resume_info);
    }

    private static EditText row(Dialog dialog, int position) {
        // Settles first so the dialog's rows are bound; for a row scrolled off screen there is no
        // view holder and this throws NullPointerException.
        settle(100);
        return rows(dialog).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.et_item_perfect_resume_info_input);
    }

    private static String rowTitle(Dialog dialog, int position) {
        return ((TextView) rows(dialog).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_item_perfect_resume_info_tips)).getText().toString();
    }

    private static void pick(View row, String value) {
        // The picker starts on value, which must be one of the wheel's displayed values, and OK
        // confirms it.
        row.performClick();
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        picker.setDefaultPosition(Arrays.asList(picker.getWheelView().getDisplayedValues()).indexOf(value));
        picker.getOkView().performClick();
        settle(100);
    }

    private static void pickDate(View row, int year, int month) {
        // The day is fixed at 1, so only year and month vary across these rows.
        row.performClick();
        DatePicker picker = (DatePicker) ShadowDialog.getLatestDialog();
        picker.getWheelLayout().setDefaultValue(DateEntity.target(year, month, 1));
        picker.getOkView().performClick();
        settle(100);
    }

    @Test
    public void applyCompletingTheBasicInformation() {
        signIn(SEEKER);
        // An empty name, gender 0 and an empty phone make the apply click show the
        // basic-information dialog, with three rows in that order and no application made.
        resume().addProperty("name", "");
        resume().addProperty("gender", 0);
        resume().addProperty("phone", "");
        JobDetailActivity page = openJob(1);

        click(page.binding.bottomJobDetail.btJobBottom);
        settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("完善您的基本信息", text(dialog, R.id.tv_top_tip));
        assertEquals("您的姓名", rowTitle(dialog, 0));
        assertEquals("您的性别", rowTitle(dialog, 1));
        assertEquals("手机号", rowTitle(dialog, 2));
        assertEquals(0, applications(1));

        // Save checks the rows in order and stops at the first empty one: name first, then gender.
        dialog.findViewById(R.id.tv_dialog_perfect_resume_info_save).performClick();
        assertEquals("请输入您的姓名", toast());

        row(dialog, 0).setText("欧阳娜娜");
        dialog.findViewById(R.id.tv_dialog_perfect_resume_info_save).performClick();
        assertEquals("请选择性别", toast());

        // Choosing "女" is saved as gender 2; once the save succeeds, the next apply click goes
        // through.
        pick(row(dialog, 1), "女");
        row(dialog, 2).setText("13900000009");
        dialog.findViewById(R.id.tv_dialog_perfect_resume_info_save).performClick();
        settle(1000);
        assertEquals("信息保存成功", toast());
        assertEquals("欧阳娜娜", resume().get("name").getAsString());
        assertEquals("13900000009", resume().get("phone").getAsString());
        assertEquals(2, resume().get("gender").getAsInt());

        click(page.binding.bottomJobDetail.btJobBottom);
        settle(1000);
        assertEquals(1, applications(1));
    }

    @Test
    public void applyCompletingTheEducation() {
        signIn(SEEKER);
        // With no education entry, the education dialog opens; the degree choice on row 1 makes
        // row 2 the major row.
        resume().add("educations", new JsonArray());
        JobDetailActivity page = openJob(1);

        click(page.binding.bottomJobDetail.btJobBottom);
        settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("完善您的教育经历", text(dialog, R.id.tv_top_tip));

        row(dialog, 0).setText("北京大学");
        pick(row(dialog, 1), "本科");
        assertEquals("专业", rowTitle(dialog, 2));
        row(dialog, 2).setText("计算机");
        // A start of 2016-09 with graduation in 2015-07 is refused because the start is later.
        // Graduation in 2020-07 passes, and the school is written to the first education entry.
        pickDate(row(dialog, 3), 2016, 9);
        pickDate(row(dialog, 4), 2015, 7);
        dialog.findViewById(R.id.tv_dialog_perfect_resume_info_save).performClick();
        assertEquals("入学时间需早于毕业时间", toast());

        pickDate(row(dialog, 4), 2020, 7);
        dialog.findViewById(R.id.tv_dialog_perfect_resume_info_save).performClick();
        settle(1000);
        assertEquals("保存成功", toast());
        JsonObject education = resume().getAsJsonArray("educations").get(0).getAsJsonObject();
        assertEquals("北京大学", education.get("school").getAsString());

        click(page.binding.bottomJobDetail.btJobBottom);
        settle(1000);
        assertEquals(1, applications(1));
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp")
    public void applyCompletingTheEducationWithTheSchoolRowScrolledOff() {
        signIn(SEEKER);
        resume().add("educations", new JsonArray());
        JobDetailActivity page = openJob(1);

        click(page.binding.bottomJobDetail.btJobBottom);
        settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // On the shorter screen, scrolling by 60 pushes row 0 off so that its holder is null.
        // Picking the degree on row 1 must still make row 2 the major row while row 0 is unbound.
        rows(dialog).scrollBy(0, 60);
        settle(100);
        assertNull(rows(dialog).findViewHolderForAdapterPosition(0));
        pick(row(dialog, 1), "本科");
        assertEquals("专业", rowTitle(dialog, 2));
    }

    @Test
    public void applyCompletingTheWorkExperienceWithTheContentEditor() {
        signIn(SEEKER);
        resume().add("works", new JsonArray());
        JobDetailActivity page = openJob(1);

        click(page.binding.bottomJobDetail.btJobBottom);
        settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("完善您的工作经历", text(dialog, R.id.tv_top_tip));

        row(dialog, 0).setText("星辰科技");
        row(dialog, 1).setText("Android开发");
        pickDate(row(dialog, 2), 2018, 3);
        pickDate(row(dialog, 3), 2021, 6);
        // Row 4 opens EditContentActivity for a result instead of taking typed text; confirming
        // the editor writes its text back into row 4.
        row(dialog, 4).performClick();
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        EditContentActivity editor = open(EditContentActivity.class, intent);
        editor.binding.etContent.setText("负责App开发");
        editor.binding.titleEditContent.tvEdit.performClick();
        settle(300);
        assertEquals("负责App开发", row(dialog, 4).getText().toString());

        dialog.findViewById(R.id.tv_dialog_perfect_resume_info_save).performClick();
        settle(1000);
        assertEquals("保存成功", toast());
        assertEquals(1, resume().getAsJsonArray("works").size());

        click(page.binding.bottomJobDetail.btJobBottom);
        settle(1000);
        assertEquals(1, applications(1));
    }

    // ---- company page, similar job, chat

    @Test
    public void openTheCompanyPage() {
        JobDetailActivity page = openJob(1);

        // The company block starts CompanyDetailActivity for a result with the job's company, id
        // 1.
        click(page.binding.style1.cslJobCompany);
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CompanyDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra(CompanyDetailActivity.ID, 0));
    }

    @Test
    public void openASimilarJob() {
        signIn(SEEKER);
        JobDetailActivity page = openJob(1);

        RecyclerView list = page.binding.rl;
        // Measured at an exact width of 1080 with unspecified height and then laid out, so that
        // row 0 has a bound view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        JobDetailActivity similar = next(page, JobDetailActivity.class);
        assertEquals("Android工程师", similar.binding.style1.tvJobName.getText().toString());

        // After the similar page returns OK and the page reloads, one collect click must add
        // exactly one toast to the count.
        shadowOf(page).receiveResult(similar.getIntent(), Activity.RESULT_OK, new Intent());
        settle(1000);
        int toasts = ShadowToast.shownToastCount();
        click(page.binding.titleJobDetail.ivRight3);
        assertEquals("收藏成功", toast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void chatReachesTheConversation() {
        signIn(SEEKER);
        JobDetailActivity page = openJob(1);

        // The chat entry opens ChatJieDianActivity with job_id "1" as a string extra and a
        // non-empty title.
        click(page.binding.bottomJobDetail.cslChat);
        ChatJieDianActivity chat = next(page, ChatJieDianActivity.class);
        assertEquals("1", chat.getIntent().getStringExtra("job_id"));
        assertFalse(chat.binding.titleChat.tvTitle.getText().toString().isEmpty());
    }

    // ---- verification

    @Test
    public void verificationBadgesAndDialog() {
        JobDetailActivity page = openJob(1);

        // Job 1 shows all three badges; tapping the platform block opens a dialog with non-empty
        // text.
        assertEquals(View.VISIBLE, page.binding.style1.flJobVerification.getVisibility());
        assertEquals("资质核验", page.tvQualificationVerification.getText().toString());
        assertEquals("实名核验", page.tvRealNameVerification.getText().toString());
        assertEquals("实地核验", page.tvOnSiteVerification.getText().toString());

        click(page.binding.style1.includePositionDetailVerification.rlPlatformVerificationRoot);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(text(dialog, R.id.tv_verification_content).isEmpty());
    }

    @Test
    public void verificationShowsOnlyTheChecksPassed() {
        // Job 4 shows only the qualification badge; the other two are GONE.
        JobDetailActivity page = openJob(4);

        assertEquals(View.VISIBLE, page.tvQualificationVerification.getVisibility());
        assertEquals(View.GONE, page.tvRealNameVerification.getVisibility());
        assertEquals(View.GONE, page.tvOnSiteVerification.getVisibility());
    }

    // ---- employer preview

    private JobDetailActivity preview(int id) {
        // Signs in as the employer and uses the skipTo overload that takes true instead of a
        // request code, which opens the job in its employer form.
        signIn(EMPLOYER);
        host = open(MyResumeActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyResumeActivity.class));
        JobDetailActivity.Companion.skipTo(host, id, true);
        return next(host, JobDetailActivity.class);
    }

    @Test
    public void employerPreviewReceivedResumes() {
        JobDetailActivity page = preview(1);
        // The employer bar holds three entries: received resumes (job_id as the string "1"),
        // position setting, and a button that starts CompanyPositionReleaseActivity.
        ViewGroup bar = page.binding.bottomJobDetail.styleCustom;
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(3, bar.getChildCount());

        View received = bar.getChildAt(0);
        assertEquals("应聘简历", ((TextView) received.findViewById(R.id.title)).getText().toString());
        received.performClick();
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CompanyReceiveResumeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("job_id"));

        bar.getChildAt(2).findViewById(R.id.btn).performClick();
        assertEquals(CompanyPositionReleaseActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void employerPreviewPositionSettingRefreshes() {
        JobDetailActivity page = preview(1);
        // The button in child 1 is the setting entry. Its list, titled with the job name, offers
        // refresh as item 0, and the refresh ends with a success toast.
        View setting = page.binding.bottomJobDetail.styleCustom.getChildAt(1).findViewById(R.id.btn);
        assertEquals("职位设置", ((TextView) setting).getText().toString());

        setting.performClick();
        AlertDialog dialog = alert();
        assertEquals("Android开发工程师", text(dialog, androidx.appcompat.R.id.alertTitle));
        dialog.getListView().performItemClick(null, 0, 0);
        settle(1000);
        assertEquals("刷新成功", toast());
    }
}
