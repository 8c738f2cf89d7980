/*
 * Seeds twelve starred jobs for user 1, then opens the starred-jobs screen from the job tab. The
 * test checks paging through load-more, opening a job's detail screen and unstarring a job, which
 * sets the result to RESULT_OK.
 */
package com.zendetor.job.ui.my.person;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.my.person.staringjobs.StaringJobsActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.ui.person.job.list.JobFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StaringJobsTest {

    @Rule
    public AppRule backend = new AppRule();

    @Test
    public void pagesOpensAndUnstarsStarredJobs() {
        // Twelve star records, info ids 1 to 12: the first page holds ten and load-more brings in
        // the other two.
        for (int id = 1; id <= 12; id++) {
            JsonObject star = new JsonObject();
            star.addProperty("user_id", 1);
            star.addProperty("info_id", id);
            backend.server.stars().add(star);
        }
        MainActivity main = ShieldCompanyTest.seekerJobTab(backend);
        StaringJobsActivity.skipTo((JobFragment) main.getSupportFragmentManager().findFragmentByTag("/job"), 3);
        StaringJobsActivity page = Screens.next(main, StaringJobsActivity.class);
        BinderAdapter adapter = (BinderAdapter) page.binding.rl.getAdapter();
        assertEquals(10, adapter.getData().size());
        adapter.getLoadMoreModule().loadMoreToLoading();
        settle(300);
        assertEquals(12, adapter.getData().size());

        // Lays the list out so that tap finds a view holder at position 0.
        ShieldCompanyTest.row(page.binding.rl, 0);
        Screens.tap(page.binding.rl, 0);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row is job 12, and its id is passed to the detail screen.
        assertEquals(12, detail.getIntExtra(JobDetailActivity.ID, 0));

        // Moves the clock two seconds past the tap before, so the delete click is not dropped by
        // the one-tap-per-second limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShieldCompanyTest.row(page.binding.rl, 0).findViewById(R.id.iv_position_delete).performClick();
        Screens.confirmDialog();
        settle(800);
        // Twelve stars become eleven on the server, while the adapter drops back to ten items.
        assertEquals(11, backend.server.stars().size());
        assertEquals(10, adapter.getData().size());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
