/*
 * Exercises the chat screen between a seeker and the employer of company 1. The test logs in as
 * each side in turn through CompanyScreens helpers and reads messages back from the message
 * RecyclerView. chatFromJob reaches the chat as the seeker through the job page's chat button,
 * while employerChat opens it directly with conv_id im_1. Both idle the looper before returning,
 * so the server's replies are already shown. Rows are matched on their tv_content text, and
 * dialogs are driven by searching the latest dialog's view tree for a text or a hint.
 */
package com.zendetor.job.ui.chat_jiedian;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.zendetor.job.R;
import com.zendetor.job.ui.chat.chatdetails.liteav.trtccalling.ui.videocall.VideoInterviewWaitActivity;
import com.zendetor.job.ui.company.guide_register.CompanyScreens;
import com.zendetor.job.ui.my.company.moneymanage.CompanyMoneyManageActivity;
import com.zendetor.job.ui.my.person.myresume.skill.ResumeSkillActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The conversation between the seeded seeker (13800000001) and the employer of company 1 (13800000002), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends CompanyScreens {

    /**
     * These are the login names passed to loginAs, and each login replaces the current user.
     */
    private static final String SEEKER = "13800000001";
    private static final String EMPLOYER = "13800000002";

    private static void idle() {
        // Advances the main looper three seconds so that delayed chat work such as polling and
        // dialogs runs, then settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle(400);
    }

    /** The seeker opens the chat from the job page, as the app does. */
    private ChatJieDianActivity chatFromJob(int id) {
        loginAs(SEEKER);
        JobDetailActivity page = open(JobDetailActivity.class, new Intent(app(), JobDetailActivity.class).putExtra(JobDetailActivity.ID, id));
        idle();
        page.binding.bottomJobDetail.cslChat.performClick();
        settle(400);
        ChatJieDianActivity chat = next(page, ChatJieDianActivity.class);
        idle();
        return chat;
    }

    /** The employer opens the chat with the seeker's IM id, as the resume page does. */
    private ChatJieDianActivity employerChat() {
        loginAs(EMPLOYER);
        ChatJieDianActivity chat = open(ChatJieDianActivity.class, new Intent(app(), ChatJieDianActivity.class).putExtra("conv_id", "im_1"));
        idle();
        return chat;
    }

    private static List<View> rows(ChatJieDianActivity chat) {
        // The height of 20000 lets every message get a laid-out child. The list returned holds
        // only laid-out children, in display order.
        chat.binding.rvMsg.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        chat.binding.rvMsg.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < chat.binding.rvMsg.getChildCount(); i++) {
            rows.add(chat.binding.rvMsg.getChildAt(i));
        }
        return rows;
    }

    private static View row(ChatJieDianActivity chat, String text) {
        for (View row : rows(chat)) {
            // Returns the first row whose tv_content contains the text, so partial text matches. A
            // row without tv_content would throw, and an AssertionError is raised when nothing
            // matches.
            if (((TextView) row.findViewById(R.id.tv_content)).getText().toString().contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no message " + text);
    }

    private static void send(ChatJieDianActivity chat, String text) {
        chat.binding.etContent.setText(text);
        chat.binding.tvSend.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Depth-first, pre-order search that returns the first TextView whose text or hint equals
        // the given text exactly, or null. Matching the hint lets empty input fields be found,
        // such as the date and time on the interview form.
        if (view instanceof TextView && (((TextView) view).getText().toString().equals(text) || (((TextView) view).getHint() != null && text.contentEquals(((TextView) view).getHint())))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the button with this text in the latest dialog. */
    private static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text, button);
        // performClick returns false when the view has no listener, so the click then goes to the
        // parent, which covers a label inside a clickable container.
        if (!button.performClick()) {
            ((View) button.getParent()).performClick();
        }
        idle();
    }

    private static String dialogText() {
        StringBuilder texts = new StringBuilder();
        // Joins every TextView's text in the latest dialog with '|', empty ones included, so tests
        // assert with contains rather than equals.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void chatOpensWithTheJobAndAsksAboutANewJob() {
        ChatJieDianActivity chat = chatFromJob(1);
        assertEquals("Android开发工程师", text(chat.binding.tvJobTitle));
        row(chat, "沟通职位：Android开发工程师");

        // Opening a second job at the same company brings up a dialog. Choosing the new job
        // switches the title on the second chat.
        ChatJieDianActivity second = chatFromJob(2);
        assertTrue(dialogText().contains("您与该企业已沟通过，是否就新职位【Java开发工程师】继续聊？"));
        tapDialog("沟通新职位");
        assertEquals("Java开发工程师", text(second.binding.tvJobTitle));
    }

    @Test
    public void messagesBothWays() {
        ChatJieDianActivity seeker = chatFromJob(1);
        // Each message shows for its sender, reaches the other side, and is still there when the
        // chat is reopened, so it comes back from the server.
        send(seeker, "您好，请问还招人吗");
        row(seeker, "您好，请问还招人吗");

        ChatJieDianActivity employer = employerChat();
        row(employer, "您好，请问还招人吗");
        send(employer, "招的，方便聊聊吗");

        ChatJieDianActivity again = chatFromJob(1);
        row(again, "招的，方便聊聊吗");
    }

    @Test
    public void pictureMessageThroughThePicker() throws Exception {
        ChatJieDianActivity chat = chatFromJob(1);
        chat.binding.tvPicture.performClick();
        pickPicture(chat);
        idle();
        List<View> rows = rows(chat);
        // Two rows are expected: the job row and the picture message, whose iv_picture is visible.
        assertEquals(2, rows.size());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.iv_picture).getVisibility());
    }

    @Test
    public void emptyMessageAndLostConnection() {
        ChatJieDianActivity chat = chatFromJob(1);
        // A message made only of whitespace is refused with a toast and is not sent.
        send(chat, " ");
        assertEquals("请输入消息内容", toast());

        // Removing the first seeded conversation makes the chat report a lost connection.
        // Reconnecting while it is still missing shows a new dialog object with the same prompt.
        backend.server.seed.getAsJsonArray("conversations").remove(0);
        idle();
        Dialog lost = ShadowDialog.getLatestDialog();
        assertTrue(dialogText().contains("连接已断开，是否重新连接？"));
        tapDialog("重新连接");
        assertNotSame(lost, ShadowDialog.getLatestDialog());
        assertTrue(dialogText().contains("连接已断开，是否重新连接？"));
    }

    @Test
    public void incompleteResumeIsStoppedByTheCheck() {
        // Setting skills in conv_check makes the chat open with a prompt to fill in skills. The
        // prompt's button starts ResumeSkillActivity, and a message sent afterwards adds no row.
        JsonObject check = new JsonObject();
        check.addProperty("skills", true);
        backend.server.seed.add("conv_check", check);
        ChatJieDianActivity chat = chatFromJob(1);
        assertTrue(dialogText().contains("请先完善专业技能"));
        tapDialog("去完善");
        assertEquals(ResumeSkillActivity.class.getName(), started(chat).getComponent().getClassName());

        send(chat, "你好");
        assertEquals(1, rows(chat).size());
    }

    @Test
    public void applyFromTheChat() {
        int before = backend.server.applications().size();
        ChatJieDianActivity chat = chatFromJob(1);
        // Accepting on the job row applies: a toast appears, the server's applications grow by
        // exactly one, and the employer sees a "[简历]" row.
        row(chat, "沟通职位").findViewById(R.id.tv_accept).performClick();
        idle();
        assertEquals("投递成功", toast());
        assertEquals(before + 1, backend.server.applications().size());

        ChatJieDianActivity employer = employerChat();
        row(employer, "[简历]");
    }

    @Test
    public void rejectedResumeCannotApply() {
        ChatJieDianActivity chat = chatFromJob(1);
        // The resume audit is changed after the chat opens and before applying, so the refusal
        // comes from the check made when the tap happens.
        backend.server.seed.getAsJsonObject("resumes").getAsJsonObject("1").addProperty("audit", 2);
        row(chat, "沟通职位").findViewById(R.id.tv_accept).performClick();
        idle();
        assertTrue(dialogText().contains("您的简历未通过审核"));
    }

    @Test
    public void exchangeWechatAcceptedAndPhoneRefused() {
        ChatJieDianActivity seeker = chatFromJob(1);
        seeker.binding.etContent.setText("您好，");
        seeker.binding.tvWechat.performClick();
        idle();
        // The draft typed before the WeChat request stays in the input afterwards.
        assertEquals("您好，", seeker.binding.etContent.getText().toString());
        seeker.binding.tvPhone.performClick();
        idle();

        ChatJieDianActivity employer = employerChat();
        // The employer accepts the WeChat request and confirms, which posts their WeChat number.
        // Refusing the phone request adds a refusal notice and marks that request as refused.
        row(employer, "请求交换微信").findViewById(R.id.tv_accept).performClick();
        idle();
        tapDialog("同意");
        row(employer, "我的微信号：");
        row(employer, "请求交换电话").findViewById(R.id.tv_refuse).performClick();
        idle();
        row(employer, "对方拒绝了您的交换请求");
        row(employer, "请求交换电话（已拒绝）");
    }

    @Test
    public void callShowsThePrivacyNumber() {
        ChatJieDianActivity chat = chatFromJob(2);
        chat.binding.tvCall.performClick();
        idle();
        assertTrue(dialogText().contains("17012345678"));
        assertTrue(dialogText().contains("有效期至"));
    }

    @Test
    public void employerInvitesToAnInterview() {
        // The seeker opens the chat first so the conversation exists. The interview count is taken
        // only after that.
        chatFromJob(1);
        int before = backend.server.interviews().size();
        ChatJieDianActivity employer = employerChat();
        row(employer, "沟通职位").findViewById(R.id.tv_refuse).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        Dialog invite = ShadowDialog.getLatestDialog();
        ((TextView) find(invite.getWindow().getDecorView(), "面试日期")).setText("2026-12-20");
        ((TextView) find(invite.getWindow().getDecorView(), "面试时间")).setText("10:00");
        tapDialog("发送邀请");
        assertEquals(before + 1, backend.server.interviews().size());
        row(employer, "[面试邀请]");

        ChatJieDianActivity seeker = chatFromJob(1);
        row(seeker, "[面试邀请]").findViewById(R.id.tv_content).performClick();
        Intent room = shadowOf(seeker).getNextStartedActivity();
        assertEquals(VideoInterviewWaitActivity.class.getName(), room.getComponent().getClassName());
        // The waiting room gets, as infoApplyLogId, the id of the interview record that was
        // appended at index before.
        assertEquals(backend.server.interviews().get(before).getAsJsonObject().get("id").getAsInt(), room.getExtras().getInt("infoApplyLogId"));
    }

    @Test
    public void exchangePhoneWithoutCoinsLeadsToRecharge() {
        loginAs(SEEKER);
        JobDetailActivity page = open(JobDetailActivity.class, new Intent(app(), JobDetailActivity.class).putExtra(JobDetailActivity.ID, 4));
        idle();
        page.binding.bottomJobDetail.cslChat.performClick();
        settle(400);
        next(page, ChatJieDianActivity.class);
        idle();

        // This employer account ends at the recharge prompt after paying the 2 coins, which sends
        // it to CompanyMoneyManageActivity.
        loginAs("13800000004");
        ChatJieDianActivity employer = open(ChatJieDianActivity.class, new Intent(app(), ChatJieDianActivity.class).putExtra("conv_id", "im_1"));
        idle();
        employer.binding.tvPhone.performClick();
        idle();
        assertTrue(dialogText().contains("交换电话需支付2个E币"));
        tapDialog("立即支付");
        tapDialog("去充值");
        assertEquals(CompanyMoneyManageActivity.class.getName(), started(employer).getComponent().getClassName());
    }

}
