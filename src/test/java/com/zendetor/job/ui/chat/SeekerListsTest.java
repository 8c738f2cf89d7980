/*
 * Drives seeker 1's counters on the "我的" tab with Robolectric, then checks the applications list
 * and the invitations list that those counters open, against the server held by AppRule. signIn
 * runs before each test and puts config, dict, token and user into SystemConst, so the pages find
 * a signed-in seeker when they load. The helpers open builds an activity and settles, click idles
 * and then taps, row lays out a list so its holders exist, and counter goes from the main page to
 * the activity a counter starts. Each test creates its server data first and then reads the
 * counter and the rows.
 */
package com.zendetor.job.ui.chat;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.chat.receiveinterview.ReceiveInterviewActivity;
import com.zendetor.job.ui.chat.resumedelivery.ResumeDeliveryListActivity;
import com.zendetor.job.ui.my.MyFragment;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Seeker 1's counters on "我的" and the applications and invitations they open. */
@RunWith(RobolectricTestRunner.class)
public class SeekerListsTest {

    @Rule
    public AppRule backend = new AppRule();

    /**
     * setup() takes the activity through create, start and resume so its views exist, and
     * settle(500) runs before the activity is handed back for inspection.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(500);
        return activity;
    }

    private static void click(View view) {
        // The main looper is advanced two seconds before the tap so that delayed main-thread work
        // queued earlier has already run, and settle(800) after it gives the tap's work time
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        settle(800);
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if no
        // view has that id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView only creates view holders on layout, so it is measured and laid out at
        // exactly 1080 by 2000. A position that does not fit in that area has no holder, and
        // reading itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Before
    public void signIn() {
        // The config and dict beans are parsed from the server's seed JSON and stored globally
        // before any activity reads them.
        SystemConst.setConfig(GsonUtils.fromJson(backend.server.seed.get("config").toString(), ConfigBean.class));
        SystemConst.setDict(GsonUtils.fromJson(backend.server.seed.get("dict").toString(), DictBean.class));
        // The token and the parsed user are stored so that the app's requests and pages act as
        // this seeker.
        JsonObject user = backend.server.login("13800000001");
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
    }

    /** Opens "我的" of MainActivity 1001, checks a counter, taps it and opens what it starts. */
    private <T extends Activity> T counter(int id, String num, Class<T> cls) {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", 1001));
        // The child at index 4 of the tab bar is the tab whose fragment is looked up under the tag
        // "/mine" below.
        main.binding.llTab.getChildAt(4).performClick();
        settle(1000);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        MyFragment my = (MyFragment) main.getSupportFragmentManager().findFragmentByTag("/mine");
        // The counter menus are found in the header layout of MyFragment's BinderAdapter, not in
        // the list rows.
        View menu = ((BinderAdapter) my.binding.rl.getAdapter()).getHeaderLayout().findViewById(id);
        assertEquals(num, text(menu, R.id.tv_num));
        click(menu.findViewById(R.id.csl_menu));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The component is checked first, then the captured intent itself is built, so its extras
        // reach the page.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    @Test
    public void applicationsFromTheJobPageOpenTheirJob() {
        // job takes the values 1 and 4, since 4 + 3 = 7 ends the loop. The bottom button is tapped
        // on each job page, after which the deliver counter reads "2".
        for (int job = 1; job <= 4; job += 3) {
            click(open(JobDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class)
                    .putExtra(JobDetailActivity.ID, job)).binding.bottomJobDetail.btJobBottom);
        }
        ResumeDeliveryListActivity page = counter(R.id.deliver, "2", ResumeDeliveryListActivity.class);
        RecyclerView list = page.binding.rl;
        assertEquals(2, ((BinderAdapter) list.getAdapter()).getData().size());
        // The rows come in reverse order of the taps: job 4 is at row 0 and job 1 is at row 1.
        assertEquals(backend.server.job(4).get("title").getAsString(), text(row(list, 0), R.id.tv_position_title));
        assertEquals(backend.server.job(1).get("title").getAsString(), text(row(list, 1), R.id.tv_position_title));

        // Tapping row 1, which is job 1, starts JobDetailActivity with ID 1.
        click(row(list, 1));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra(JobDetailActivity.ID, 0));
    }

    @Test
    public void invitationsAreOnlyThisSeekersOnes() {
        JsonObject interview = new JsonObject();
        interview.addProperty("id", 1);
        interview.addProperty("info_id", 1);
        interview.addProperty("company_id", 1);
        // user_id 3 is not the signed-in seeker, so the counter reads "0" and the list shows only
        // its empty view.
        interview.addProperty("user_id", 3);
        interview.addProperty("interview_time", "2026-12-20 10:00");
        interview.addProperty("address", "人民路1号");
        backend.server.interviews().add(interview);
        ReceiveInterviewActivity page = counter(R.id.invite, "0", ReceiveInterviewActivity.class);
        BinderAdapter adapter = (BinderAdapter) page.binding.rl.getAdapter();
        assertTrue(adapter.getData().isEmpty() && adapter.hasEmptyView());

        // This edits the same object that was added to the server's list. onRefresh then reloads
        // without reopening the page and finds one row, built from job 1 and with prefixes on the
        // time and the address.
        interview.addProperty("user_id", 1);
        page.onRefresh();
        settle(800);
        assertEquals(1, adapter.getData().size());
        View row = row(page.binding.rl, 0);
        assertEquals(backend.server.job(1).get("title").getAsString(), text(row, R.id.tv_position_title));
        assertEquals("面试时间：2026-12-20 10:00", text(row, R.id.tv_interview_time));
        assertEquals("面试地点：人民路1号", text(row, R.id.tv_interview_address));
    }
}
