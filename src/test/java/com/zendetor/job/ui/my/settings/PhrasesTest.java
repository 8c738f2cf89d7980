/*
 * Exercises the two phrase lists reached from account settings: greeting phrases on the first
 * account and auto-replies on the second. Each helper signs in, opens MainActivity, has skipTo
 * start the settings screen from the fragment tagged "/", checks the row label and clicks it to
 * reach the list screen. input drives the popup that both the add button and a row tap open. shown
 * reads the visible list and saved reads what the server stored for that kind and mobile, so after
 * each change the tests compare the screen with the server.
 */
package com.zendetor.job.ui.my.settings;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.company.guide_register.CompanyScreens;
import com.zendetor.job.ui.my.settings.autoreply.AutoReplyPhraseActivity;
import com.zendetor.job.ui.my.settings.greet.GreetPhraseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Greeting phrases (every account) and auto-replies (employers), reached from the account settings rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PhrasesTest extends CompanyScreens {

    private AccountSettingActivity settings(String mobile) {
        loginAs(mobile);
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", 1001));
        // Clears what MainActivity started while opening, so next finds the settings screen that
        // skipTo starts rather than an earlier intent.
        shadowOf(main).clearNextStartedActivities();
        // Here the fragment is looked up by the tag "/" instead of by scanning the fragment list.
        AccountSettingActivity.skipTo((BaseFragment) main.getSupportFragmentManager().findFragmentByTag("/"), 2);
        return next(main, AccountSettingActivity.class);
    }

    private GreetPhraseActivity greetings() {
        AccountSettingActivity settings = settings("13800000001");
        assertEquals("打招呼语设置", text(settings.binding.zhaohu.tvSettingName));
        settings.binding.zhaohu.cslMenu.performClick();
        return next(settings, GreetPhraseActivity.class);
    }

    private AutoReplyPhraseActivity autoReplies() {
        AccountSettingActivity settings = settings("13800000002");
        assertEquals("自动回复语设置", text(settings.binding.autoReply.tvSettingName));
        settings.binding.autoReply.cslMenu.performClick();
        return next(settings, AutoReplyPhraseActivity.class);
    }

    /** Types into the open input popup and confirms; returns what the popup showed first. */
    private static String input(String content) {
        // The popup is the latest dialog, so this must run right after the click that opened it;
        // on add the field starts empty, on a row tap it holds that row's content, which the tests
        // check through the return value.
        Dialog popup = ShadowDialog.getLatestDialog();
        EditText field = popup.findViewById(R.id.et_input);
        String shown = text(field);
        field.setText(content);
        popup.findViewById(R.id.tv_confirm).performClick();
        // The confirm sends the save request; 500 ms lets its reply and any toast arrive before
        // the caller asserts.
        settle(500);
        return shown;
    }

    private static List<String> shown(RecyclerView list) {
        // Lets the main looper run 100 ms of posted work so the adapter and its view holders
        // reflect the last save before rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is read through its view holder, so every adapter position needs a bound
            // holder; for a row without one findViewHolderForAdapterPosition gives null.
            rows.add(text((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)));
        }
        return rows;
    }

    private List<String> saved(String kind, String mobile) {
        List<String> contents = new ArrayList<>();
        // Reads the server's stored list, so the checks cover what was saved and not only the
        // adapter.
        for (JsonElement phrase : backend.server.phrases(kind, mobile)) {
            contents.add(phrase.getAsJsonObject().get("content").getAsString());
        }
        return contents;
    }

    @Test
    public void greetingPhrasesAreAddedListedAndEdited() {
        GreetPhraseActivity screen = greetings();
        assertEquals("打招呼语设置", text(screen.binding.title.tvTitle));
        screen.binding.btAdd.performClick();
        // Adding opens the popup empty, which input returns as "".
        assertEquals("", input("您好，我对这个职位很感兴趣"));
        assertEquals("保存成功", toast());
        assertEquals(List.of("您好，我对这个职位很感兴趣"), shown(screen.binding.rl));

        tap(screen.binding.rl, 0);
        // Tapping row 0 opens the same popup filled with that row's text; confirming replaces it,
        // so both the list and the server still hold one phrase, the new one.
        assertEquals("您好，我对这个职位很感兴趣", input("您好，方便聊聊吗"));
        assertEquals(List.of("您好，方便聊聊吗"), shown(screen.binding.rl));
        assertEquals(List.of("您好，方便聊聊吗"), saved("greet", "13800000001"));
    }

    @Test
    public void autoRepliesAreAddedListedAndEdited() {
        AutoReplyPhraseActivity screen = autoReplies();
        assertEquals("自动回复语设置", text(screen.binding.title.tvTitle));
        screen.binding.btAdd.performClick();
        // The add toast is not checked here; this test checks the toast after the edit instead.
        input("您好，简历已收到");
        assertEquals(List.of("您好，简历已收到"), shown(screen.binding.rl));

        tap(screen.binding.rl, 0);
        assertEquals("您好，简历已收到", input("稍后联系您"));
        assertEquals("保存成功", toast());
        assertEquals(List.of("稍后联系您"), shown(screen.binding.rl));
        assertEquals(List.of("稍后联系您"), saved("auto_reply", "13800000002"));
    }

    @Test
    public void emptyContentIsRefused() {
        GreetPhraseActivity greet = greetings();
        greet.binding.btAdd.performClick();
        // A single space is refused like an empty string, and nothing reaches the server.
        input(" ");
        assertEquals("请输入打招呼语", toast());
        assertEquals(List.of(), saved("greet", "13800000001"));

        // autoReplies signs in as the second account and opens a fresh MainActivity within the
        // same test, so the refusal is checked on both lists.
        AutoReplyPhraseActivity reply = autoReplies();
        reply.binding.btAdd.performClick();
        input("");
        assertEquals("请输入自动回复语", toast());
        assertEquals(List.of(), saved("auto_reply", "13800000002"));
    }
}
