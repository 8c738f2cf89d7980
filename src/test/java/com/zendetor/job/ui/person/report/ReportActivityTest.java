/*
 * Drives the job report screen end to end under Robolectric against the in-process backend held by
 * AppRule. Each test signs in as a job seeker, opens job 1's detail page, taps the second right
 * icon in its title bar and builds the report screen from the intent that the tap started. The
 * helpers treat the report list as a header row, then the reasons, then a footer row that holds
 * the description field and submit button. Assertions cover the toast text, whether the screen
 * finishes, and the report records the backend stored.
 */
package com.zendetor.job.ui.person.report;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /** The seeded company "1", which posted job 1. */
    private static final String COMPANY = "星辰科技有限公司";

    @Rule
    public AppRule backend = new AppRule();

    /**
     * Logs in on the backend and copies the returned token and user JSON into SystemConst, so the
     * screens see a signed-in user without going through the login UI.
     */
    private void loginAs(String mobile) {
        JsonObject user = backend.server.login(mobile);
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
    }

    /** The report screen, opened from the title bar of job 1's page as a signed-in job seeker. */
    private ReportActivity open() {
        loginAs("13800000001");
        Intent jobIntent = new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class).putExtra("id", 1);
        JobDetailActivity job = Robolectric.buildActivity(JobDetailActivity.class, jobIntent).setup().get();
        // Gives the detail page time to load job 1 before its title bar is clicked.
        settle(500);
        job.binding.titleJobDetail.ivRight2.performClick();
        // The click only records the started intent, so the report screen is built from that same
        // intent and gets whatever extras the detail page attached.
        Intent intent = shadowOf(job).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        settle(300);
        return activity;
    }

    private static void tapReason(ReportActivity activity, int index) {
        RecyclerView list = activity.binding.rl;
        // Adapter position 0 is the header, so reason index 0 is position 1. Scrolling first makes
        // sure the holder is bound, because findViewHolderForAdapterPosition returns null for rows
        // that are not laid out.
        list.scrollToPosition(index + 1);
        settle(50);
        list.findViewHolderForAdapterPosition(index + 1).itemView.performClick();
        settle(50);
    }

    private static void submit(ReportActivity activity, String description) {
        RecyclerView list = activity.binding.rl;
        // Scrolls to the last row so the footer is bound; until then the findViewById calls below
        // find no view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(50);
        ((EditText) activity.findViewById(R.id.et_footer_report_desc)).setText(description);
        activity.findViewById(R.id.bt_footer_report).performClick();
        // Leaves time for the submit request, the toast and the finish that the assertions check.
        settle(500);
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast was shown, so a missing toast fails the assertEquals instead
        // of throwing.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(ReportActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aCompleteReportIsStoredOnTheServer() {
        ReportActivity activity = open();
        assertEquals("举报信息", activity.binding.titleReport.tvTitle.getText().toString());
        JsonObject job = backend.server.job(1);
        assertEquals(job.get("title").getAsString(), text(activity, R.id.tv_header_report_job));
        assertEquals(COMPANY, text(activity, R.id.tv_header_report_company));

        // Picking indices 0 and 2 selects the first and third reasons, which the stored reason
        // field holds joined with "、".
        tapReason(activity, 0);
        tapReason(activity, 2);
        submit(activity, "薪资与面试时说的不符");

        // The footer is expected to show the signed-in user's name from SystemConst.
        assertEquals("张三", text(activity, R.id.tv_footer_report_name));
        assertEquals("我们已收到您的举报，感谢您的反馈", toast());
        assertTrue(activity.isFinishing());
        assertEquals(1, backend.server.reports().size());
        JsonObject report = backend.server.reports().get(0).getAsJsonObject();
        assertEquals("薪资福利虚假、企业信息虚假", report.get("reason").getAsString());
        assertEquals("薪资与面试时说的不符", report.get("content").getAsString());
        assertEquals(1, report.get("info_id").getAsInt());
        assertEquals(job.get("company_id").getAsInt(), report.get("company_id").getAsInt());
        assertEquals("13800000001", report.get("phone").getAsString());
        // reporter_id is compared as a string, while info_id and company_id are compared as ints.
        assertEquals("1", report.get("reporter_id").getAsString());
    }

    @Test
    public void noReasonIsRefused() {
        ReportActivity activity = open();
        // No reason is tapped, so the form must refuse even though the description is filled in.
        submit(activity, "虚假职位");
        assertEquals("请选择举报原因", toast());
        assertFalse(activity.isFinishing());
        assertEquals(0, backend.server.reports().size());
    }

    @Test
    public void noDescriptionIsRefused() {
        ReportActivity activity = open();
        tapReason(activity, 1);
        // A description made only of spaces must count as empty.
        submit(activity, "  ");
        assertEquals("请输入举报说明", toast());
        assertFalse(activity.isFinishing());
        assertEquals(0, backend.server.reports().size());
    }
}
