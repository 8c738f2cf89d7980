/*
 * Covers the blocked-company list and its search screen for seeker 1. seekerJobTab signs in and
 * opens main's job tab. The @Before hook then calls ShieldCompanyActivity.skipTo with the
 * JobFragment, so each test only follows the intent main started. The helpers lay out a
 * RecyclerView so its rows exist, read a row's text, confirm the popup opened by a row's edit
 * text, search through the keyboard's search action, and refresh the job feed to read job ids. One
 * test blocks and unblocks a company and checks the job feed each time; the other checks the
 * ten-company cap on both screens.
 */
package com.zendetor.job.ui.my.person;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.my.person.shield.ShieldCompanyActivity;
import com.zendetor.job.ui.my.person.shield.ShieldCompanySearchActivity;
import com.zendetor.job.ui.person.job.list.JobFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Blocked companies, opened as the My tab opens them (ShieldCompanyActivity.skipTo(fragment)), for seeker 1. */
@RunWith(RobolectricTestRunner.class)
public class ShieldCompanyTest {

    /**
     * A new test instance, and so a new AppRule, is created for each test method.
     */
    @Rule
    public AppRule backend = new AppRule();

    /**
     * Both fields are set in open before every test: main collects the started intents, and jobs
     * hosts skipTo and the job feed read by jobIds.
     */
    private MainActivity main;
    private JobFragment jobs;

    /** Signs seeker 1 in and opens the job tab of MainActivity 1001, whose fragment stands in for the My tab. */
    static MainActivity seekerJobTab(AppRule backend) {
        // The session is stored in SystemConst before the activity is built, so its setup requests
        // are signed in.
        JsonObject user = backend.server.login("13800000001");
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("type", 1001)).setup().get();
        settle(200);
        // Selects the second tab; the "/job" fragment lookup in open relies on this tab being
        // shown.
        main.binding.llTab.getChildAt(1).performClick();
        settle(300);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    @Before
    public void open() {
        main = seekerJobTab(backend);
        jobs = (JobFragment) main.getSupportFragmentManager().findFragmentByTag("/job");
        // Only records a start on main; each test opens the page with Screens.next or checks it.
        ShieldCompanyActivity.skipTo(jobs);
    }

    /**
     * Measures and lays the list out at an exact 1080 by 2000 so the RecyclerView binds its
     * visible rows. Without a layout pass findViewHolderForAdapterPosition finds no holder.
     * Calling it again after data changes rebinds the rows.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Taps a row's edit text, confirms the popup it opens and returns the popup's message. */
    private static String confirm(RecyclerView list, int position) {
        // The popup is taken as the latest dialog, and its message is read before confirm
        // dismisses it.
        row(list, position).findViewById(R.id.tv_shield_company_edit).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        String message = ((TextView) popup.findViewById(R.id.tv_content)).getText().toString();
        popup.findViewById(R.id.tv_confirm).performClick();
        // Allows for the block or unblock request and the list update that follows it.
        settle(800);
        return message;
    }

    private static void search(ShieldCompanySearchActivity search, String keyword) {
        search.binding.etShieldCompanySearch.setText(keyword);
        // Fires the search key action on the field, as the keyboard would, so the screen's editor
        // action listener runs the search.
        search.binding.etShieldCompanySearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(800);
    }

    private List<Integer> jobIds() {
        // Reloads the job feed so it reflects the current block list; the ids are read in adapter
        // order.
        jobs.onRefresh();
        settle(300);
        List<Integer> ids = new ArrayList<>();
        for (Object item : ((BinderAdapter) jobs.binding.rl.getAdapter()).getData()) {
            ids.add(((JobBean.Items) item).getId());
        }
        return ids;
    }

    @Test
    public void blocksASearchedCompanyAndUnblocksIt() {
        ShieldCompanyActivity page = Screens.next(main, ShieldCompanyActivity.class);
        // With nothing blocked, row 0 is the empty-state view, not a company row.
        assertEquals("暂无屏蔽的企业", text(page.binding.rl, 0, R.id.tv_empty));
        assertEquals("添加(0/10)", page.binding.btShieldCompany.getText().toString());

        page.binding.btShieldCompany.performClick();
        // The request intent is kept so the search screen's result can be handed back to the page
        // later.
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        ShieldCompanySearchActivity search = Screens.open(ShieldCompanySearchActivity.class, request);
        // The search screen starts with twelve companies before any keyword is entered.
        assertEquals(12, ((BinderAdapter) search.binding.rl.getAdapter()).getData().size());
        search(search, "云帆");
        assertEquals("云帆网络科技有限公司", text(search.binding.rl, 0, R.id.tv_shield_company_name));
        assertEquals("屏蔽此企业", confirm(search.binding.rl, 0));
        assertEquals("屏蔽成功", Screens.toast());
        // The same row now offers the unblock action instead of block.
        assertEquals("解除屏蔽", text(search.binding.rl, 0, R.id.tv_shield_company_edit));

        // Results are not delivered automatically, so the search screen's code and intent are
        // passed to the page by hand.
        shadowOf(page).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        settle(300);
        assertEquals("云帆网络科技有限公司", text(page.binding.rl, 0, R.id.tv_shield_company_name));
        assertEquals("添加(1/10)", page.binding.btShieldCompany.getText().toString());
        // With one company blocked the feed shows five jobs, ids 6, 4, 3, 2 and 1. After the
        // unblock below it shows ten again.
        assertEquals(List.of(6, 4, 3, 2, 1), jobIds());

        assertEquals("解除对此企业的屏蔽", confirm(page.binding.rl, 0));
        assertEquals("解除成功", Screens.toast());
        assertEquals("暂无屏蔽的企业", text(page.binding.rl, 0, R.id.tv_empty));
        assertEquals(10, jobIds().size());
    }

    @Test
    public void blocksTenCompaniesAtMost() {
        // Writes ten block records for user 1, company ids 1 to 10, straight into the backend, so
        // the page opens already at the cap.
        for (int id = 1; id <= 10; id++) {
            JsonObject block = new JsonObject();
            block.addProperty("user_id", "1");
            block.addProperty("company_id", String.valueOf(id));
            backend.server.blocks().add(block);
        }
        ShieldCompanyActivity page = Screens.next(main, ShieldCompanyActivity.class);
        assertEquals("添加(10/10)", page.binding.btShieldCompany.getText().toString());
        page.binding.btShieldCompany.performClick();
        assertEquals("最多只能屏蔽10个企业", Screens.toast());
        // At the cap the add button only shows the toast and starts no screen.
        assertNull(shadowOf(page).getNextStartedActivity());

        // The button no longer opens search, so the test starts it directly with the arguments 10
        // and 1.
        ShieldCompanySearchActivity.skipTo(page, 10, 1);
        ShieldCompanySearchActivity search = Screens.next(page, ShieldCompanySearchActivity.class);
        search(search, "东升");
        row(search.binding.rl, 0).findViewById(R.id.tv_shield_company_edit).performClick();
        assertEquals("最多只能屏蔽10个企业", Screens.toast());
    }
}
