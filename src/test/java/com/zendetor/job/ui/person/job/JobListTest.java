/*
 * Exercises the job list tab of MainActivity under Robolectric, asserting the ordered job ids the
 * list shows after paging, keyword search, area, category, salary and label filters, site changes
 * and a return from a job page. Setup opens MainActivity with type 1001, clicks the second tab and
 * keeps the JobFragment registered under tag "/job". Filters are set through AppRule.choose on
 * chooser pages, through the salary picker dialog, or by posting SiteChangeEvent. Each check reads
 * the fragment's BinderAdapter through ids(), and chosen() tells whether a filter is set from its
 * text colour.
 */
package com.zendetor.job.ui.person.job;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.donkingliang.labels.LabelsView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.AppRule;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.SiteChangeEvent;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.ui.person.job.list.JobFragment;
import com.zendetor.job.ui.person.select.MultiChooseActivity;
import com.zendetor.job.ui.person.select.MultiLabelActivity;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The job list tab (MainActivity 1001 -> 职位) against the backend stand-in: 15 open jobs (1-4, 6 and 7-16; 5 expired),
 * newest id first.
 */
@RunWith(RobolectricTestRunner.class)
public class JobListTest {

    /**
     * A fresh AppRule for each test; one test also reads its server seed to change the dictionary.
     */
    @Rule
    public AppRule backend = new AppRule();

    private MainActivity main;
    private JobFragment jobs;

    @Before
    public void openJobTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 1001);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle(200);
        // Child 1 of llTab is the job tab; the fragment is looked up under "/job" only after the
        // click has settled.
        main.binding.llTab.getChildAt(1).performClick();
        settle(300);
        jobs = (JobFragment) main.getSupportFragmentManager().findFragmentByTag("/job");
    }

    /**
     * Every adapter item is cast to JobBean.Items, so any other item type in the list would throw
     * ClassCastException here.
     */
    private List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (Object item : ((BinderAdapter) jobs.binding.rl.getAdapter()).getData()) {
            ids.add(((JobBean.Items) item).getId());
        }
        return ids;
    }

    private void more(String group, String label) {
        label(jobs.binding.jobMore.cslFilter, group, label);
    }

    private void area(String label) {
        label(jobs.binding.jobArea.cslFilter, "工作区域", label);
    }

    /**
     * llLabels alternates a group heading TextView with that group's LabelsView, hence the step of
     * 2 and the read of child i + 1. Only chips in the group whose heading equals group are
     * clicked, and the page is confirmed even when nothing matched.
     */
    private void label(View filter, String group, String label) {
        AppRule.choose(main, filter, MultiLabelActivity.class, page -> {
            LinearLayout groups = page.binding.llLabels;
            for (int i = 0; i < groups.getChildCount(); i += 2) {
                if (((TextView) groups.getChildAt(i)).getText().toString().equals(group)) {
                    LabelsView labels = (LabelsView) groups.getChildAt(i + 1);
                    for (int j = 0; j < labels.getChildCount(); j++) {
                        if (((TextView) labels.getChildAt(j)).getText().toString().equals(label)) {
                            labels.getChildAt(j).performClick();
                        }
                    }
                }
            }
            page.binding.btConfirm.performClick();
        });
    }

    /**
     * The one salary button opens one of two pickers: "薪资范围" for a range, or "结算方式" for settlement
     * once part-time is set. The title assert therefore catches the wrong mode before any ids are
     * read. Row 0 is the row that unsets the button.
     */
    private OptionPicker pick(String title, int row) {
        jobs.binding.jobSalary.cslFilter.performClick();
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        assertEquals(title, picker.getTitleView().getText().toString());
        picker.getWheelView().setValue(row);
        picker.getOkView().performClick();
        settle(300);
        return picker;
    }

    /**
     * A filter button counts as set when its text colour equals MyThemeUtils.mMainColorRes; any
     * other colour reads as not set.
     */
    private static boolean chosen(TextView chip) {
        return chip.getCurrentTextColor() == MyThemeUtils.mMainColorRes;
    }

    @Test
    public void browsesTenAPageWithoutRepeats() {
        // Page one is newest first, ids 16 down to 7.
        assertEquals(List.of(16, 15, 14, 13, 12, 11, 10, 9, 8, 7), ids());
        assertEquals(View.VISIBLE, jobs.binding.llJobFilter.getVisibility());

        ((BinderAdapter) jobs.binding.rl.getAdapter()).getLoadMoreModule().loadMoreToLoading();
        settle(300);
        // After the second page all 15 ids are present and distinct, the HashSet size proving that
        // none repeats, and the last five run 6, 4, 3, 2, 1.
        assertEquals(15, ids().size());
        assertEquals(15, new HashSet<>(ids()).size());
        assertEquals(List.of(6, 4, 3, 2, 1), ids().subList(10, 15));

        // A refresh goes back to one page of 10.
        jobs.onRefresh();
        settle(300);
        assertEquals(10, ids().size());
    }

    @Test
    public void searchesByKeyword() {
        // Each search replaces the previous result instead of narrowing it; a keyword with no
        // match gives an empty list.
        jobs.binding.title.etSearch.setText("前台");
        jobs.binding.title.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(300);
        assertEquals(List.of(16, 11, 7), ids());

        jobs.binding.title.etSearch.setText("蓝海");
        jobs.binding.title.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(300);
        assertEquals(List.of(6, 4), ids());

        jobs.binding.title.etSearch.setText("没有这个职位");
        jobs.binding.title.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(300);
        assertEquals(List.of(), ids());
    }

    @Test
    public void withoutSitesTheAreaFilterIsASingleRegionChoice() {
        // Empties SITE_LIST in the seeded dict and pushes it into SystemConst before choosing, so
        // the area chooser is built without sites; one district then gives 14, 8, 2.
        JsonObject dict = backend.server.seed.getAsJsonObject("dict");
        dict.add("SITE_LIST", new JsonArray());
        SystemConst.setDict(GsonUtils.fromJson(dict.toString(), DictBean.class));
        area("北京 · 海淀区");
        assertEquals("海淀区", jobs.binding.jobArea.tvName.getText().toString());
        assertEquals(List.of(14, 8, 2), ids());
    }

    @Test
    public void filtersByAreaAndCategory() {
        // Each area choice replaces the last: 朝阳区 gives 11, 7, 3, 1, 上海 gives five other ids, and
        // "全部" restores the default title and a full page.
        area("北京 · 朝阳区");
        assertEquals("朝阳区", jobs.binding.jobArea.tvName.getText().toString());
        assertEquals(List.of(11, 7, 3, 1), ids());

        area("上海");
        assertEquals("上海", jobs.binding.jobArea.tvName.getText().toString());
        assertEquals(List.of(15, 13, 9, 6, 4), ids());

        area("全部");
        assertEquals("工作区域", jobs.binding.jobArea.tvName.getText().toString());
        assertEquals(10, ids().size());

        // Calling the same toggle twice first sets the category and then clears it; the second
        // call restores the default title and 10 rows.
        toggleFrontDesk();
        assertEquals("前台", jobs.binding.jobSubarea.tvName.getText().toString());
        assertEquals(List.of(16, 11, 7), ids());

        toggleFrontDesk();
        assertEquals("职位分类", jobs.binding.jobSubarea.tvName.getText().toString());
        assertEquals(10, ids().size());
    }

    /** 职位分类: 行政/后勤 -> 前台 (chosen, or unchosen when it was), then 确定. */
    private void toggleFrontDesk() {
        // Left row 2 and right row 0 are fixed positions. The settle between the two clicks gives
        // the right list time to reflect the chosen left row before its first row is clicked.
        AppRule.choose(main, jobs.binding.jobSubarea.cslFilter, MultiChooseActivity.class, page -> {
            page.binding.rvLeft.findViewHolderForAdapterPosition(2).itemView.performClick();
            settle(100);
            page.binding.rvRight.findViewHolderForAdapterPosition(0).itemView.performClick();
            page.binding.btConfirm.performClick();
        });
    }

    @Test
    public void filtersBySalaryAndLabels() {
        // Row 2 gives 16, 13, 12, 7 and row 7 only 9, each pick replacing the last range.
        pick("薪资范围", 2);
        assertTrue(chosen(jobs.binding.jobSalary.tvName));
        assertEquals(List.of(16, 13, 12, 7), ids());

        pick("薪资范围", 7);
        assertEquals(List.of(9), ids());

        pick("薪资范围", 0);
        assertEquals("薪资范围", jobs.binding.jobSalary.tvName.getText().toString());
        assertTrue(!chosen(jobs.binding.jobSalary.tvName));
        assertEquals(10, ids().size());

        // A chosen welfare label colours the more button; "不限" unsets it and restores the full
        // page.
        more("福利待遇", "包吃住");
        assertTrue(chosen(jobs.binding.jobMore.tvName));
        assertEquals(List.of(11, 4), ids());

        more("福利待遇", "不限");
        assertTrue(!chosen(jobs.binding.jobMore.tvName));
        assertEquals(10, ids().size());
    }

    @Test
    public void partTimeClearsTheSalaryRangeAndFullTimeTheSettlement() {
        pick("薪资范围", 2);
        more("工作性质", "兼职");
        // Salary row 2 alone gave 16, 13, 12, 7. With part-time the list is 11 and 10, neither of
        // which is in that set, so the range no longer applies.
        assertEquals(List.of(11, 10), ids());

        // Under part-time the same button opens the settlement picker; its row 1 narrows 11, 10
        // down to 10.
        pick("结算方式", 1);
        assertTrue(chosen(jobs.binding.jobSalary.tvName));
        assertEquals(List.of(10), ids());

        // Switching to full-time drops the settlement choice: a full page returns and every item
        // has work_type 1.
        more("工作性质", "全职");
        assertEquals(10, ids().size());
        for (Object item : ((BinderAdapter) jobs.binding.rl.getAdapter()).getData()) {
            assertEquals(1, ((JobBean.Items) item).getWork_type());
        }
    }

    @Test
    public void siteChangeClearsTheFilters() {
        area("北京 · 朝阳区");
        pick("薪资范围", 2);
        // Worked case: 朝阳区 alone is 11, 7, 3, 1 and salary row 2 alone is 16, 13, 12, 7; both
        // together leave only 7.
        assertEquals(List.of(7), ids());

        // The site change clears area and salary together: the area title returns to its default,
        // the salary colour is unset and a full page returns.
        LiveEventBus.get(SiteChangeEvent.class).post(new SiteChangeEvent());
        settle(300);
        assertEquals("工作区域", jobs.binding.jobArea.tvName.getText().toString());
        assertTrue(!chosen(jobs.binding.jobSalary.tvName));
        assertEquals(10, ids().size());

        // 朝阳区 with one of its sub-regions, as the work-area chooser returns it
        jobs.binding.jobArea.cslFilter.performClick();
        // Extras shaped like a chooser result that adds a sub-region; the list matches the
        // district alone, 11, 7, 3, 1.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("selectLeftIds", "").putExtra("selectRightIds", "110000").putExtra("selectRightIdsTemp", "110105")
                .putExtra("selectRightNames", "北京-朝阳区").putExtra("selectRightRightNames", "望京").putExtra("filterName", ""));
        settle(300);
        assertEquals(List.of(11, 7, 3, 1), ids());
        LiveEventBus.get(SiteChangeEvent.class).post(new SiteChangeEvent());
        settle(300);
        assertEquals(10, ids().size());
    }

    @Test
    public void opensAJobAndRefreshesOnReturn() {
        ((BinderAdapter) jobs.binding.rl.getAdapter()).getLoadMoreModule().loadMoreToLoading();
        // All 15 jobs are loaded first so that the drop back to 10 after returning is visible.
        settle(300);
        assertEquals(15, ids().size());

        // Row 0 is job 16, opened for a result. An OK result from that page makes the fragment
        // reload from page one.
        jobs.binding.rl.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(JobDetailActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(16, request.getIntExtra("id", 0));

        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent());
        settle(300);
        assertEquals(10, ids().size());
    }
}
