/*
 * Robolectric tests for the announcement list against the backend from AppRule. They cover paging
 * through load-more and refresh, opening a notice's detail screen, and a link notice opening the
 * web screen. The open and clickItem helpers build the list screen and lay out its recycler view
 * so rows can be clicked. The list's intent is then captured from the started-activity queue.
 */
package com.zendetor.job.ui.home.announcement;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.ui.home.announcement.details.AnnouncementDetailActivity;
import com.zendetor.job.ui.home.announcement.list.AnnouncementListActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementListActivityTest {

    @Rule
    public AppRule backend = new AppRule();

    /**
     * Builds the list screen with full setup and settles half a second so the first page has
     * loaded.
     */
    private AnnouncementListActivity open() {
        AnnouncementListActivity activity = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        settle(500);
        return activity;
    }

    private static BinderAdapter adapter(AnnouncementListActivity activity) {
        return (BinderAdapter) activity.binding.rl.getAdapter();
    }

    /**
     * Measures and lays out the recycler at 1080 by 1920 first, since without a layout pass
     * findViewHolderForAdapterPosition has no holders to return. The row is clicked and the next
     * started intent is returned.
     */
    private static Intent clickItem(AnnouncementListActivity activity, int position) {
        RecyclerView rl = activity.binding.rl;
        rl.measure(0, 0);
        rl.layout(0, 0, 1080, 1920);
        rl.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pagesTheServersNotices() {
        JsonArray notices = backend.server.seed.getAsJsonArray("announcements");
        // Adds 21 notices with ids 100 to 120, enough to fill more than one page.
        for (int i = 0; i < 21; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("id", 100 + i);
            notice.addProperty("type", 1);
            notice.addProperty("title", "公告" + i);
            notice.addProperty("content", "内容" + i);
            notices.add(notice);
        }
        // The first page holds 20 notices. One load-more brings the list to 25, so the second page
        // adds five. A refresh goes back to the first 20 and ends the refresh indicator.
        AnnouncementListActivity activity = open();
        assertEquals("网站公告", activity.binding.title.tvTitle.getText().toString());
        assertEquals(20, adapter(activity).getData().size());

        activity.onLoadMore();
        settle(500);
        assertEquals(25, adapter(activity).getData().size());

        activity.onRefresh();
        settle(500);
        assertEquals(20, adapter(activity).getData().size());
        assertEquals(false, activity.binding.srl.isRefreshing());
    }

    /**
     * The intent captured from the first row is used to build the detail screen, which must show
     * that notice's title and content.
     */
    @Test
    public void noticeOpensItsDetail() {
        AnnouncementListActivity activity = open();
        AnnouncementBean.Items first = (AnnouncementBean.Items) adapter(activity).getItem(0);
        assertEquals("关于春节期间客服安排的通知", first.getTitle());
        Intent intent = clickItem(activity, 0);
        assertEquals(AnnouncementDetailActivity.class.getName(), intent.getComponent().getClassName());

        AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class, intent).setup().get();
        settle(500);
        assertEquals("关于春节期间客服安排的通知", detail.binding.tvName.getText().toString());
        assertEquals(first.getContent(), detail.binding.tvContent.getText().toString());
    }

    /**
     * The notice at position 2 starts the web screen rather than the detail screen, carrying its
     * page address in the url extra.
     */
    @Test
    public void linkNoticeOpensItsPage() {
        AnnouncementListActivity activity = open();
        Intent intent = clickItem(activity, 2);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.com/agreement", intent.getStringExtra("url"));
    }
}
