/*
 * Exercises the employer's resume tab against seeded server data, enlarged with copies of resume 1
 * where a test needs more rows. `openTab` turns on the resume-list switch, signs the employer in
 * and stores the tab fragment in `tab`. `ids` then reads the loaded rows as resume ids. The tests
 * cover paging and search, the area, intention, experience and more filters (set through
 * sub-screens or a posted ResumeMatchEvent), row labels under both list styles, changing the site,
 * and switching to the seeker side.
 */
package com.zendetor.job.ui.company.resumes;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ChangeSiteNameEvent;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.LatLngBean;
import com.zendetor.job.bean.ResumesBean;
import com.zendetor.job.bean.event.ResumeMatchEvent;
import com.zendetor.job.server.JobServer;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.company.guide_register.CompanyScreens;
import com.zendetor.job.ui.company.select.CompanyLabelFilterActivity;
import com.zendetor.job.ui.person.select.MultiChooseActivity;
import com.zendetor.job.ui.person.select.MultiLabelActivity;
import com.zendetor.job.ui.welcome.WelcomeActivity;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The employer's 简历 tab (MainActivity 1002, "/companyResume"): the seekers' resumes that the backend stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyResumesTest extends CompanyScreens {

    /**
     * Set by `openTab`; the helpers and tests read `main` and `tab` only after it has run.
     */
    MainActivity main;
    CompanyResumesFragment tab;

    /** Seekers 101..100+n with copies of resume 1 (张三) named 求职者1..n. */
    public static JsonObject addResumes(JobServer server, int n) {
        // For n = 2 this adds users "101" and "102", with phones "13900000101" and "13900000102",
        // and resumes keyed "101" and "102" named 求职者1 and 求职者2. Each resume is a deep copy of
        // resume 1, so later edits to a copy leave resume 1 unchanged. It returns the resumes map
        // keyed by user id.
        JsonObject resumes = server.seed.getAsJsonObject("resumes");
        for (int i = 1; i <= n; i++) {
            JsonObject user = new JsonObject();
            user.addProperty("id", String.valueOf(100 + i));
            user.addProperty("phone", "13900000" + (100 + i));
            user.addProperty("type", 1);
            server.seed.getAsJsonArray("users").add(user);
            JsonObject copy = resumes.getAsJsonObject("1").deepCopy();
            copy.addProperty("name", "求职者" + i);
            resumes.add(String.valueOf(100 + i), copy);
        }
        return resumes;
    }

    void openTab() {
        JsonObject config = backend.server.seed.getAsJsonObject("config");
        // The resume list is driven by `app_resume_list_switch`, so it is set in the server config
        // and in the app's ConfigBean before anything opens.
        config.addProperty("app_resume_list_switch", true);
        SystemConst.setConfig(GsonUtils.fromJson(config.toString(), ConfigBean.class));
        loginAs("13800000002");
        // Opens employer type 1002 on "/companyResume". The empty loop after this line drains the
        // intents started at launch, so a later `started(main)` sees only new ones.
        main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", 1002).putExtra("route", "/companyResume"));
        while (started(main) != null) ;
        settle(300);
        tab = (CompanyResumesFragment) main.getSupportFragmentManager().findFragmentByTag("/companyResume");
    }

    List<Integer> ids() {
        // Settles first so that any pending load reaches the adapter. Each item is cast to
        // ResumesBean.Items, so a row of another type would throw.
        settle(500);
        List<Integer> ids = new ArrayList<>();
        for (Object item : ((BinderAdapter) tab.binding.rl.getAdapter()).getData()) {
            ids.add(((ResumesBean.Items) item).getId());
        }
        return ids;
    }

    static String chip(TextView name) {
        // A chip counts as active only when its text is in the theme's main colour; the assertion
        // checks this before returning the label.
        assertEquals(MyThemeUtils.mMainColorRes, name.getCurrentTextColor());
        return name.getText().toString();
    }

    @Test
    public void browsesTwentyAPageWithoutRepeatsAndSearches() {
        addResumes(backend.server, 25);
        openTab();
        assertEquals("搜索简历", tab.binding.titleCompanyResumes.search.etSearch.getHint().toString());
        // With 25 copies added, the first page holds 20 rows.
        assertEquals(20, ids().size());

        ((BinderAdapter) tab.binding.rl.getAdapter()).getLoadMoreModule().loadMoreToLoading();
        settle(300);
        // After one more page there are 26 rows: the 25 copies plus resume 1. The set size of 26
        // shows that no id came back twice.
        assertEquals(26, ids().size());
        assertEquals(26, new HashSet<>(ids()).size());

        TextView search = tab.binding.titleCompanyResumes.search.etSearch;
        search.setText("求职者7");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1000);
        // The search "求职者7" matches only the copy for user 107.
        assertEquals(List.of(107), ids());
    }

    private void label(View filter, String label) {
        AppRule.choose(main, filter, MultiLabelActivity.class, page -> {
            LinearLayout groups = page.binding.llLabels;
            // Label groups sit at the odd child indices of `llLabels` (1, 3, 5 and so on). Each
            // group is searched, and every label whose text equals `label` is clicked before
            // confirming.
            for (int i = 1; i < groups.getChildCount(); i += 2) {
                LabelsView labels = (LabelsView) groups.getChildAt(i);
                for (int j = 0; j < labels.getChildCount(); j++) {
                    if (((TextView) labels.getChildAt(j)).getText().toString().equals(label)) {
                        labels.getChildAt(j).performClick();
                    }
                }
            }
            page.binding.btConfirm.performClick();
        });
    }

    @Test
    public void filtersByAreaIntentionExperienceAndMore() {
        // Gives the one extra resume, 101, its own experience, education, category and region, so
        // that each filter below can tell it apart from resume 1.
        JsonObject other = addResumes(backend.server, 1).getAsJsonObject("101");
        other.addProperty("work_exp", 1);
        other.addProperty("edu", 5);
        other.addProperty("info_category", "301");
        JsonArray regions = new JsonArray();
        regions.add(310115);
        other.add("job_regions", regions);
        openTab();
        assertEquals(View.VISIBLE, tab.binding.resumeExp.getRoot().getVisibility());
        // Both resumes are listed before any filter is applied.
        assertEquals(2, ids().size());

        ResumeMatchEvent match = new ResumeMatchEvent();
        match.site_id = 99;
        match.work_exp = 1;
        match.work_exp_value = "1年";
        // Posting a ResumeMatchEvent sets the experience filter from outside the tab. The chip
        // takes `work_exp_value`, and only resume 101 matches work_exp 1.
        LiveEventBus.get(ResumeMatchEvent.class).post(match);
        assertEquals("1年", chip(tab.binding.resumeExp.tvName));
        assertEquals(List.of(101), ids());

        // Picking row 3 in the experience filter screen leaves the "1年" filter and result
        // unchanged, while row 0 clears it and both resumes return.
        AppRule.choose(main, tab.binding.resumeExp.cslFilter, CompanyLabelFilterActivity.class, page -> tap(page.binding.rl, 3));
        assertEquals("1年", chip(tab.binding.resumeExp.tvName));
        assertEquals(List.of(101), ids());
        AppRule.choose(main, tab.binding.resumeExp.cslFilter, CompanyLabelFilterActivity.class, page -> tap(page.binding.rl, 0));
        assertEquals(2, ids().size());

        label(tab.binding.resumeArea.cslFilter, "北京 · 朝阳区");
        // The area chip shows only the district part of "北京 · 朝阳区", and only resume 1 matches.
        assertEquals("朝阳区", chip(tab.binding.resumeArea.tvName));
        assertEquals(List.of(1), ids());

        AppRule.choose(main, tab.binding.resumeIntent.cslFilter, MultiChooseActivity.class, page -> {
            tap(page.binding.rvLeft, 0);
            tap(page.binding.rvRight, 1);
            page.binding.btConfirm.performClick();
        });
        assertEquals("Android开发", chip(tab.binding.resumeIntent.tvName));
        assertEquals(List.of(1), ids());

        label(tab.binding.resumeMore.cslFilter, "硕士");
        // The 更多 chip keeps its label, in the active colour, once a 硕士 filter is set. No resume
        // matches all the filters together, so the list is empty.
        assertEquals("更多", chip(tab.binding.resumeMore.tvName));
        assertEquals(List.of(), ids());
    }

    List<String> labels(int position) {
        settle(300);
        // Collects the label text of each chip in the row's `rl_label` container, for the row at
        // that adapter position.
        ViewGroup chips = tab.binding.rl.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_label);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            labels.add(text((TextView) chips.getChildAt(i).findViewById(R.id.tv_label)));
        }
        return labels;
    }

    @Test
    public void rowLabelsStayTheSameWhenBoundAgain() {
        JsonObject values = new JsonObject();
        values.addProperty("1", "1");
        // Company-side label values keyed by resume id, which give resume 1 the "优先联系" label.
        company().add("resume_label_values", values);
        for (String style : new String[]{"1", "2"}) {
            // `resumeListViewType` is static, so each pass runs the tab with list style "1" and
            // then "2", and it is set back to "1" after the loop.
            WelcomeActivity.resumeListViewType = style;
            openTab();
            int row = ids().indexOf(1);
            assertEquals(List.of("优先联系", "最近看过"), labels(row));
            // Binding the same row again must not add, drop or reorder labels.
            tab.binding.rl.getAdapter().notifyItemChanged(row);
            assertEquals(List.of("优先联系", "最近看过"), labels(row));
        }
        WelcomeActivity.resumeListViewType = "1";
    }

    @Test
    public void changesSiteAndSwitchesToSeeker() {
        openTab();
        assertEquals("北京", tab.binding.titleCompanyResumes.tvCity.getText().toString());
        tab.binding.titleCompanyResumes.cslCity.performClick();
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        assertEquals("选择分站", picker.getTitleView().getText().toString());
        // Wheel row 1 of the 选择分站 picker is 上海, and choosing it sets the site id to 2.
        picker.getWheelView().setValue(1);
        picker.getOkView().performClick();
        settle(300);
        assertEquals("上海", tab.binding.titleCompanyResumes.tvCity.getText().toString());
        assertEquals(2, SystemConst.getSiteId());

        // A location in 北京市 followed by ChangeSiteNameEvent brings up a popup. Clicking its last
        // child switches back to 北京, site 1.
        LiveEventBus.get(LatLngBean.class).post(new LatLngBean("39.90", "116.40", 0, "北京市"));
        LiveEventBus.get(ChangeSiteNameEvent.class).post(new ChangeSiteNameEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup prompt = (ViewGroup) shadowOf(app()).getLatestPopupWindow().getContentView();
        prompt.getChildAt(prompt.getChildCount() - 1).performClick();
        settle(300);
        assertEquals("北京", tab.binding.titleCompanyResumes.tvCity.getText().toString());
        assertEquals(1, SystemConst.getSiteId());

        // The change button starts MainActivity as seeker type 1001 and reads "我要求职".
        tab.binding.titleCompanyResumes.cslChange.performClick();
        Intent intent = started(main);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1001, intent.getIntExtra("type", 0));
        assertTrue(tab.binding.titleCompanyResumes.tvChange.getText().toString().contains("我要求职"));
    }
}
