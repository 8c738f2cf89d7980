/*
 * Robolectric tests for the employer's view of a seeker's resume, opened either from the company
 * résumé tab or from a received application. Each test logs in through the shared screen helpers,
 * opens the detail screen, and then drives the download, collect, label, chat, invite and remark
 * controls. After each step it checks toasts, dialogs, started intents and the seeded backend
 * data. The static helpers click, dialog and confirm pace the main looper around each tap. The
 * main and tab fields keep what detail opened, so a test can later send the detail screen's result
 * back to the tab.
 */
package com.zendetor.job.ui.company.resumes;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.zendetor.job.R;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.chat.receiveinterview.ReceiveInterviewActivity;
import com.zendetor.job.ui.chat_jiedian.ChatJieDianActivity;
import com.zendetor.job.ui.company.guide_register.CompanyScreens;
import com.zendetor.job.ui.company.resumes.details.CompanyResumeDetailActivity;
import com.zendetor.job.ui.company.resumes.details.remark.ResumeLabelRemarkActivity;
import com.zendetor.job.ui.company.resumes.invitecomplete.InviteCompleteResumeActivity;
import com.zendetor.job.ui.my.company.resume.CompanyReceiveResumeActivity;
import com.zendetor.job.ui.my.company.resumelabel.ResumeLabelSettingActivity;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * A seeker's resume as the employer opens it: from the 简历 tab, or from an application received (seeded resume 1, 张三).
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeDetailTest extends CompanyScreens {

    /**
     * Set by detail, so a test can reach the main screen and the résumé tab fragment after the
     * detail screen has opened.
     */
    MainActivity main;
    CompanyResumesFragment tab;

    /**
     * Logs in as the given company mobile, opens the main screen on the résumé route, and taps the
     * first row of the tab's list. It returns the detail activity that the tap starts. Tests call
     * this before using the main and tab fields.
     */
    CompanyResumeDetailActivity detail(String mobile) {
        loginAs(mobile);
        // After opening, the loop below calls started until it returns null, so that intents the
        // main screen fires on launch are not taken for the ones later steps expect.
        main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", 1002).putExtra("route", "/companyResume"));
        while (started(main) != null) ;
        // The fragment is looked up by a tag equal to the route extra passed in the intent.
        tab = (CompanyResumesFragment) main.getSupportFragmentManager().findFragmentByTag("/companyResume");
        tap(tab.binding.rl, 0);
        return next(main, CompanyResumeDetailActivity.class);
    }

    /**
     * Moves the main looper's clock two seconds ahead before clicking, so each click happens later
     * than the one before. It then settles for half a second so the click's work can finish.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        settle(500);
    }

    /**
     * Takes the most recently shown dialog, fails the test unless its message text equals the
     * given text, and returns the dialog so a caller can press its buttons.
     */
    static AlertDialog dialog(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, text((TextView) dialog.findViewById(android.R.id.message)));
        return dialog;
    }

    /**
     * Checks the latest dialog's message and then presses its positive button, allowing a second
     * for the request that follows.
     */
    static void confirm(String message) {
        dialog(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1000);
    }

    static String phone(CompanyResumeDetailActivity screen) {
        return text(CompanyResumeDetailActivity.getHeaderBinding(screen).tvPhone);
    }

    /**
     * The first seeded résumé opens with the middle digits of the phone number masked. The second
     * list item is the work-experience section, and the call button only asks for a download
     * first.
     */
    @Test
    public void opensTheSeekersResumeWithContactHidden() {
        CompanyResumeDetailActivity screen = detail("13800000002");
        assertEquals("张三", text(CompanyResumeDetailActivity.getHeaderBinding(screen).tvName));
        assertEquals("138****0001", phone(screen));
        assertEquals(View.VISIBLE, screen.binding.titleResumeDetail.ivRight1.getVisibility());
        // The list is settled before reading view holders, so that position 1 has been bound.
        settle(100);
        assertEquals("工作经历", text((TextView) screen.binding.rl.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)));

        click(screen.binding.bottomBt.btCall);
        assertEquals("请先下载简历", toast());
    }

    /**
     * Records the company's remaining download allowance first, so the decrease can be checked
     * after the confirmed download. The full number then shows in the header and in the call
     * dialog.
     */
    @Test
    public void downloadShowsTheContactAndMarksTheList() {
        int allowance = company().get("view_resumes").getAsInt();
        CompanyResumeDetailActivity screen = detail("13800000002");
        click(screen.binding.titleResumeDetail.ivRight1);
        confirm("下载该简历将消耗1次简历下载次数，是否继续？");
        assertEquals("13800000001", phone(screen));
        assertEquals(allowance - 1, company().get("view_resumes").getAsInt());

        click(screen.binding.bottomBt.btCall);
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("13800000001", call.getListView().getAdapter().getItem(0));

        // The detail screen sets RESULT_OK. Robolectric does not deliver that result to the
        // fragment on its own, so the test forwards it by hand and then checks the first row's
        // first label chip.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        tab.onActivityResult(CompanyResumesFragment.REQUEST_RESUME_DETAIL, Activity.RESULT_OK, null);
        settle(500);
        TextView chip = (TextView) ((android.view.ViewGroup) tab.binding.rl.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.rl_label)).getChildAt(0).findViewById(R.id.tv_label);
        assertEquals("已下载", text(chip));
    }

    /**
     * Uses a company login that is not a member. Confirming the download prompt leads to a second
     * dialog pointing to customer service. The test checks that no order reaches the server and
     * that the phone stays masked.
     */
    @Test
    public void withoutVipTheBuyPromptShowsAndNothingIsPaid() {
        CompanyResumeDetailActivity screen = detail("13800000004");
        click(screen.binding.titleResumeDetail.ivRight1);
        confirm("仅会员企业可下载简历，是否开通");
        dialog("您还不是会员，开通会员请联系客服");
        assertEquals(0, backend.server.orders().size());
        assertEquals("138****0001", phone(screen));
    }

    @Test
    public void withNeitherAllowanceNorCoinsCustomerServiceIsOffered() {
        // With both the download allowance and the coin balance at zero, the download tap goes
        // straight to a dialog whose positive button is the customer-service button, and nothing
        // is downloaded.
        company().addProperty("view_resumes", 0);
        company().addProperty("e_money", 0);
        CompanyResumeDetailActivity screen = detail("13800000002");
        click(screen.binding.titleResumeDetail.ivRight1);
        assertEquals("联系客服", text(dialog("简历下载次数不足，请联系客服").getButton(DialogInterface.BUTTON_POSITIVE)));
        assertEquals("138****0001", phone(screen));
    }

    /**
     * Tapping the collect icon twice shows the two toasts in turn. The first tap gives the 取消收藏
     * toast and the second gives 已收藏.
     */
    @Test
    public void collectsAndUncollects() {
        CompanyResumeDetailActivity screen = detail("13800000002");
        click(screen.binding.titleResumeDetail.ivRight2);
        assertEquals("取消收藏", toast());
        click(screen.binding.titleResumeDetail.ivRight2);
        assertEquals("已收藏", toast());
    }

    /**
     * The label menu's neutral button opens the label settings screen. Its result is fed back with
     * receiveResult, after which the label choice dialog appears.
     */
    @Test
    public void labelsItFromTheCompanysLabels() {
        CompanyResumeDetailActivity screen = detail("13800000002");
        click(screen.binding.bottomBt.ivMenuLabel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        settle(300);
        Intent settings = started(screen);
        assertEquals(ResumeLabelSettingActivity.class.getName(), settings.getComponent().getClassName());
        shadowOf(screen).receiveResult(settings, Activity.RESULT_OK, null);
        settle(500);
        AlertDialog labels = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = labels.getListView();
        // The list view is not laid out, so the adapter builds the row view for position 1 on the
        // spot and it is clicked with id 1.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        labels.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(500);
        assertEquals("保存成功", toast());

        // Reopening the menu through the text label shows the saved choice: item 1 is checked.
        click(screen.binding.bottomBt.tvMenuLabel);
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getListView().isItemChecked(1));
    }

    /**
     * The chat button opens a position picker titled for choosing a position. Accepting its
     * default selection starts the chat screen with the seeker's name and a non-empty conversation
     * id.
     */
    @Test
    public void chatsAboutOneOfTheCompanysPositions() {
        CompanyResumeDetailActivity screen = detail("13800000002");
        click(screen.binding.bottomBt.btChat);
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        assertEquals("选择沟通职位", picker.getTitleView().getText().toString());
        picker.getOkView().performClick();
        settle(500);
        Intent chat = started(screen);
        assertEquals(ChatJieDianActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("张三", chat.getStringExtra("name"));
        assertTrue(!chat.getStringExtra("conv_id").isEmpty());
    }

    /**
     * The invite link inside the résumé list opens the invite screen. Sending closes that screen,
     * and the first stored invite's keys include project.
     */
    @Test
    public void invitesToCompleteTheResume() {
        CompanyResumeDetailActivity screen = detail("13800000002");
        // The view is looked up through the recycler view itself, so the first bound view with
        // that id is the one clicked.
        click(screen.binding.rl.findViewById(R.id.tv_title_invite));
        InviteCompleteResumeActivity invite = next(screen, InviteCompleteResumeActivity.class);
        click(invite.binding.btInvite);
        assertEquals("邀请已发送", toast());
        assertTrue(invite.isFinishing());
        JsonObject sent = backend.server.seed.getAsJsonArray("invite_completes").get(0).getAsJsonObject();
        assertTrue(sent.get("keys").getAsString().contains("project"));
    }

    /** 应聘简历 -> a row: the same detail with the receive bar; remark, then an interview the seeker sees. */
    @Test
    public void applicationOpensTheDetailWithTheReceiveBar() {
        // Seeds one application from user 1 to company 1 for position 2, then opens it from the
        // received-résumés list. The detail screen shows the receive bar instead of the usual
        // bottom bar, and the header shows the applied position.
        JsonObject application = new JsonObject();
        application.addProperty("id", 90);
        application.addProperty("info_id", 2);
        application.addProperty("company_id", 1);
        application.addProperty("user_id", 1);
        application.addProperty("created_at", "2026-12-10 09:00");
        backend.server.applications().add(application);
        loginAs("13800000002");
        CompanyReceiveResumeActivity received = open(CompanyReceiveResumeActivity.class, new Intent(app(), CompanyReceiveResumeActivity.class));
        tap(received.binding.rl, 0);
        CompanyResumeDetailActivity screen = next(received, CompanyResumeDetailActivity.class);
        assertEquals(View.VISIBLE, screen.binding.bottomBtReceive.getRoot().getVisibility());
        assertEquals("Java开发工程师", text(CompanyResumeDetailActivity.getHeaderBinding(screen).tvApplyPosition));

        click(screen.binding.bottomBtReceive.marker.csl);
        ResumeLabelRemarkActivity remark = next(screen, ResumeLabelRemarkActivity.class);
        assertEquals("张三 的简历标签备注", text(remark.binding.tvResumeLabelRemarkTitle));
        remark.binding.etResumeLabelRemark.setText("下周联系");
        // The counter reads 4/20 because the remark typed above is four characters long.
        assertEquals("4/20", text(remark.binding.tvResumeLabelRemarkNum));
        remark.binding.lvLabel.getChildAt(1).performClick();
        click(remark.binding.btResumeLabelRemark.btConfirm);
        assertEquals("保存成功", toast());
        assertEquals("下周联系", backend.server.applications().get(0).getAsJsonObject().get("remark").getAsString());

        // Changing the stored remark on the server shows that, for an application that already has
        // a remark, the remark screen hides the text field. Confirming then keeps the server's
        // value.
        backend.server.applications().get(0).getAsJsonObject().addProperty("remark", "待沟通");
        click(screen.binding.bottomBtReceive.marker.csl);
        remark = next(screen, ResumeLabelRemarkActivity.class);
        assertEquals(View.GONE, remark.binding.etResumeLabelRemark.getVisibility());
        click(remark.binding.btResumeLabelRemark.btConfirm);
        assertEquals("待沟通", backend.server.applications().get(0).getAsJsonObject().get("remark").getAsString());

        // The interview dialog's fields are found by their hints and filled in. The test then logs
        // in as the seeker and checks that the first interview row shows the combined date and
        // time.
        click(screen.binding.bottomBtReceive.interview.csl);
        AlertDialog invite = (AlertDialog) ShadowDialog.getLatestDialog();
        fill(invite, "面试日期", "2026-12-20");
        fill(invite, "面试时间", "10:00");
        invite.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(500);
        assertEquals("面试邀请已发送", toast());

        loginAs("13800000001");
        ReceiveInterviewActivity seeker = open(ReceiveInterviewActivity.class, new Intent(app(), ReceiveInterviewActivity.class));
        assertEquals("面试时间：2026-12-20 10:00", text((TextView) seeker.binding.rl.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_interview_time)));
    }

    /**
     * Sets the value on every EditText among the dialog's touchable views whose hint equals the
     * given text. String.valueOf turns a missing hint into "null". If no field matches, nothing is
     * set and no error is raised.
     */
    static void fill(AlertDialog dialog, String hint, String value) {
        android.view.ViewGroup root = (android.view.ViewGroup) dialog.getWindow().getDecorView();
        ArrayList<View> all = root.getTouchables();
        for (View view : all) {
            if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
                ((EditText) view).setText(value);
            }
        }
    }
}
