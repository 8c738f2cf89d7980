/*
 * Covers browsing records, the video-interview waiting room and the seeker's conversation list
 * against the local JobServer. AppRule resets state and starts the server before signIn runs.
 * signIn then logs a phone number in on the server and copies the token, user info and dictionary
 * into SystemConst. Tests seed data by editing backend.server.seed directly and read the same
 * object to see what the app sent.
 */
package com.zendetor.job.ui.chat;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.chat_jiedian.ChatJieDianActivity;
import com.zendetor.job.ui.chat.browsingrecords.BrowsingRecordsActivity;
import com.zendetor.job.ui.chat.chatdetails.liteav.trtccalling.ui.videocall.VideoInterviewWaitActivity;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.person.company.CompanyDetailActivityTest;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** Browsing records, the video-interview waiting room and the seeker's conversation list ("/personMsg"). */
@RunWith(RobolectricTestRunner.class)
public class ChatMiscTest {

    @Rule
    public AppRule backend = new AppRule();

    @Before
    public void signIn() {
        JsonObject user = backend.server.login("13800000001");
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
        SystemConst.setDict(GsonUtils.fromJson(backend.server.seed.get("dict").toString(), DictBean.class));
    }

    /**
     * The intent's component is forced to cls. setup drives the activity through create, start and
     * resume, then settle gives network replies 500 ms to arrive.
     */
    private static <A extends Activity> A open(Class<A> cls, Intent intent) {
        A activity = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        settle(500);
        return activity;
    }

    /**
     * The list is measured and laid out at 1080 by 2000 so view holders exist. A position that is
     * not laid out yields a null holder and a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * findViewsWithText matches substrings, so the exact-text check keeps the shorter delete label
     * from also hitting the longer one. When the view itself has no click listener, its parent is
     * clicked instead.
     */
    private static void tapDialog(String text) {
        ArrayList<View> views = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (((TextView) view).getText().toString().equals(text) && !view.performClick()) {
                ((View) view.getParent()).performClick();
            }
        }
        settle(500);
    }

    /**
     * Three detail pages are opened and closed, yet the list holds two rows. Row 0 is the company
     * viewed on its own, with no job section. Row 1 merges the two viewed jobs under one company,
     * showing the first title and a count of two.
     */
    @Test
    public void browsingRecordsListTheCompaniesAndJobsViewed() {
        open(JobDetailActivity.class, new Intent().putExtra(JobDetailActivity.ID, 1)).finish();
        open(JobDetailActivity.class, new Intent().putExtra(JobDetailActivity.ID, 2)).finish();
        open(CompanyDetailActivity.class, new Intent().putExtra(CompanyDetailActivity.ID, 3)).finish();

        BrowsingRecordsActivity page = open(BrowsingRecordsActivity.class, new Intent());
        assertEquals(2, ((BinderAdapter) page.binding.rv.getAdapter()).getData().size());
        View company = row(page.binding.rv, 0);
        assertEquals("云帆网络科技有限公司", text(company, R.id.tv_company_name));
        assertEquals(View.GONE, company.findViewById(R.id.ll_job).getVisibility());
        View jobs = row(page.binding.rv, 1);
        assertEquals("星辰科技有限公司", text(jobs, R.id.tv_company_name));
        assertEquals("Java开发工程师", text(jobs, R.id.tv_job_title));
        assertEquals("等2个职位", text(jobs, R.id.tv_job_count));

        // Tapping the row body opens the company, and tapping its job section opens job 2.
        jobs.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(CompanyDetailActivity.ID, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        jobs.findViewById(R.id.ll_job).performClick();
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(JobDetailActivity.ID, 0));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Deleting row 0 leaves one row, and the merged jobs row moves up to position 0.
        company.findViewById(R.id.iv_delete_icon).performClick();
        settle(500);
        assertEquals(1, ((BinderAdapter) page.binding.rv.getAdapter()).getData().size());
        assertEquals("星辰科技有限公司", text(row(page.binding.rv, 0), R.id.tv_company_name));
    }

    @Test
    public void waitingRoomShowsTheRoomStateFromTheServer() {
        // LoginActivity only serves as a host for capturing the intent built by skipTo.
        LoginActivity host = open(LoginActivity.class, new Intent());
        VideoInterviewWaitActivity.Companion.skipTo(host, 7, 1, 5);
        Intent request = shadowOf(host).getNextStartedActivity();
        VideoInterviewWaitActivity room = open(VideoInterviewWaitActivity.class, request);
        assertEquals("面试官不在房间", room.binding.tvPromptTitle.getText().toString());

        // The first tap makes the server record one notice. The second tap only shows the
        // already-reminded toast.
        room.binding.btn.performClick();
        settle(500);
        assertEquals("已通知面试官", CompanyDetailActivityTest.toast());
        assertEquals(1, backend.server.seed.getAsJsonArray("video_notices").size());
        room.binding.btn.performClick();
        assertEquals("面试官已收到提醒，请耐心等待", CompanyDetailActivityTest.toast());

        // Adds a free room (status 0) for apply-log 7. The page shows it within 5.5 seconds
        // without another tap.
        JsonObject free = new JsonObject();
        free.addProperty("info_apply_log_id", 7);
        free.addProperty("status", 0);
        backend.server.seed.getAsJsonArray("video_rooms").add(free);
        settle(5500);
        assertEquals("面试间已空闲", room.binding.tvPromptTitle.getText().toString());
        assertEquals("立即进入", room.binding.btn.getText().toString());
        room.binding.btn.performClick();
        assertTrue(room.isFinishing());
        assertEquals(VideoInterviewWaitActivity.Companion.getRESULT_JOIN_VIDEO_INTERVIEW(), shadowOf(room).getResultCode());
    }

    @Test
    public void conversationListOpensTheChatAndDropsADeletedConversation() {
        // Seeds conversation 900 between user 1 and company user 2 about job 1. It has no messages
        // and has not been deleted by anyone.
        JsonObject conv = new JsonObject();
        conv.addProperty("conv_id", "900");
        conv.addProperty("user_id", "1");
        conv.addProperty("company_user_id", "2");
        conv.addProperty("info_id", "1");
        conv.add("deleted_by", new JsonArray());
        conv.add("messages", new JsonArray());
        backend.server.seed.getAsJsonArray("conversations").add(conv);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 1001).putExtra("route", "/personMsg")).setup();
        settle(500);
        ChatConvListFragment list = (ChatConvListFragment) controller.get().getSupportFragmentManager().findFragmentByTag("/personMsg");
        View first = row(list.binding.rv, 0);
        // The row's name is job 1's contact_name, as stored by the server.
        assertEquals(backend.server.job(1).get("contact_name").getAsString(), text(first, R.id.tv_record_name));

        first.performClick();
        Intent request = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("900", request.getStringExtra("conv_id"));
        // MainActivity is paused and stopped while the chat runs. It is then restarted and resumed
        // afterwards, and the list comes back empty once the conversation is deleted.
        controller.pause().stop();
        ChatJieDianActivity chat = open(ChatJieDianActivity.class, request);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        chat.binding.tvMore.performClick();
        settle(300);
        tapDialog("删除会话");
        tapDialog("删除");
        assertEquals("会话已删除", CompanyDetailActivityTest.toast());
        assertTrue(chat.isFinishing());

        controller.restart().resume();
        settle(500);
        assertEquals(0, list.binding.rv.getAdapter().getItemCount());
    }
}
