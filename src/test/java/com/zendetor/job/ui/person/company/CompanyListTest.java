/*
 * Exercises the companies tab of MainActivity under Robolectric, asserting which company ids the
 * list shows after paging, search, filter choices and site changes. Setup opens MainActivity with
 * type 1001, clicks the third tab and keeps the CompanyFragment found under tag "/company". Every
 * assertion then reads that fragment's RecyclerView adapter through adapter() and ids(). The label
 * and industry helpers drive the chooser pages through AppRule.choose, and SiteChangeEvent posts
 * on LiveEventBus check that the fragment drops its filters.
 */
package com.zendetor.job.ui.person.company;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.AppRule;
import com.zendetor.job.bean.CompanyListBean;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.bean.SiteChangeEvent;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.ui.person.company.list.CompanyFragment;
import com.zendetor.job.ui.person.company.list.CompanyListAdapter;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.ui.person.select.MultiLabelActivity;
import com.zendetor.job.ui.person.select.SingleLabelActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The companies tab (MainActivity 1001 -> 企业) against the backend stand-in: companies 1-12 in seed order.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyListTest {

    /**
     * A fresh AppRule for each test; this class never reads the field and uses only the rule's
     * static settle and choose helpers.
     */
    @Rule
    public AppRule backend = new AppRule();

    private MainActivity main;
    private CompanyFragment companies;

    @Before
    public void openCompanyTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 1001);
        // setup() takes the activity through create, start and resume, so its tab bar exists
        // before the click below.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle(200);
        // Child 2 of llTab is the companies tab. The fragment exists under tag "/company" only
        // after this click and the settle that follows, which is why the lookup comes second.
        main.binding.llTab.getChildAt(2).performClick();
        settle(300);
        companies = (CompanyFragment) main.getSupportFragmentManager().findFragmentByTag("/company");
        // Waits for the first page with at most ten further settle(200) calls, stopping as soon as
        // the adapter holds data. If the data never arrives, the test fails at its first
        // assertion.
        for (int i = 0; i < 10 && adapter().getData().isEmpty(); i++) {
            settle(200);
        }
    }

    private CompanyListAdapter adapter() {
        return (CompanyListAdapter) companies.binding.rl.getAdapter();
    }

    /**
     * Keeps adapter order, since the tests compare whole ordered lists such as 1 through 10.
     */
    private List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (CompanyListBean.ItemsBean item : adapter().getData()) {
            ids.add(item.getId());
        }
        return ids;
    }

    /**
     * Uses only child 1 of llLabels, the labels of the first group. It clicks each chip whose text
     * equals label exactly, which may be none, and always confirms.
     */
    private void label(View filter, String label) {
        AppRule.choose(main, filter, MultiLabelActivity.class, page -> {
            LabelsView labels = (LabelsView) page.binding.llLabels.getChildAt(1);
            for (int j = 0; j < labels.getChildCount(); j++) {
                if (((TextView) labels.getChildAt(j)).getText().toString().equals(label)) {
                    labels.getChildAt(j).performClick();
                }
            }
            page.binding.btConfirm.performClick();
        });
    }

    /**
     * The single-label page has no confirm step here: clicking the matching row is the choice.
     * That row must be laid out, because findViewHolderForAdapterPosition returns null for a
     * position with no bound view.
     */
    private void industry(String name) {
        AppRule.choose(main, companies.binding.companySubarea.cslFilter, SingleLabelActivity.class, page -> {
            List<HomeSubareaBean> items = ((BaseQuickAdapter<HomeSubareaBean, ?>) page.binding.rl.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getName().equals(name)) {
                    page.binding.rl.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
        });
    }

    @Test
    public void browsesTenAPageWithoutRepeats() {
        // Page one is ids 1 to 10 in seed order.
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), ids());
        assertEquals(View.VISIBLE, companies.binding.tabBar.getVisibility());

        // The second page adds only 11 and 12 after the first ten, with no id repeated. A refresh
        // then drops back to a single page of 10.
        adapter().getLoadMoreModule().loadMoreToLoading();
        settle(300);
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12), ids());

        companies.onRefresh();
        settle(300);
        assertEquals(10, ids().size());
    }

    @Test
    public void opensACompanyAndItsJobs() {
        assertEquals(10, ids().size());
        // Row 0 is company 1; its click starts CompanyDetailActivity for a result with extra "id"
        // 1.
        companies.binding.rl.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CompanyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));

        // The same card lists three jobs; its first title opens JobDetailActivity with job id 3,
        // not the company's id.
        ViewGroup jobs = companies.binding.rl.findViewHolderForAdapterPosition(0).itemView.findViewById(
                com.zendetor.job.R.id.ll_info_list);
        assertEquals(3, jobs.getChildCount());
        TextView title = jobs.getChildAt(0).findViewById(com.zendetor.job.R.id.tv_info_title);
        assertEquals("产品经理", title.getText().toString());
        title.performClick();
        Intent job = shadowOf(main).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(3, job.getIntExtra("id", 0));
    }

    @Test
    public void searchesByKeyword() {
        // The keyword has spaces around it yet still yields only company 3, so the padding does
        // not stop the match.
        companies.binding.edtSearch.setText(" 云帆 ");
        companies.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(300);
        assertEquals(List.of(3), ids());

        // A keyword that matches nothing leaves an empty list and gives the adapter its empty
        // view.
        companies.binding.edtSearch.setText("没有这家公司");
        companies.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(300);
        assertEquals(0, ids().size());
        assertTrue(adapter().hasEmptyView());
    }

    @Test
    public void filtersByAreaIndustryAndWelfareUntilTheSiteChanges() {
        // The chip shows only the district part of the label, and the list narrows to companies 1
        // and 3.
        label(companies.binding.companyArea.cslFilter, "北京 · 朝阳区");
        assertEquals(List.of(1, 3), ids());
        assertEquals("朝阳区", companies.binding.companyArea.tvName.getText().toString());

        // A site change clears the area filter: the list returns to a full page of 10 and the
        // title to its default text.
        LiveEventBus.get(SiteChangeEvent.class).post(new SiteChangeEvent());
        settle(300);
        assertEquals(10, ids().size());
        assertEquals("工作区域", companies.binding.companyArea.tvName.getText().toString());

        // 朝阳区 with one of its sub-regions, as the work-area chooser returns it
        companies.binding.companyArea.cslFilter.performClick();
        // The extras mirror a chooser result that adds a sub-region; the list still shows 1 and 3,
        // the same as the district alone.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("selectLeftIds", "").putExtra("selectRightIds", "110000").putExtra("selectRightIdsTemp", "110105")
                .putExtra("selectRightNames", "北京-朝阳区").putExtra("selectRightRightNames", "望京").putExtra("filterName", ""));
        settle(300);
        assertEquals(List.of(1, 3), ids());
        LiveEventBus.get(SiteChangeEvent.class).post(new SiteChangeEvent());
        settle(300);
        assertEquals(10, ids().size());

        industry("销售");
        assertEquals(List.of(2, 6, 11, 12), ids());
        assertEquals("销售", companies.binding.companySubarea.tvName.getText().toString());

        // Choosing "全部" clears the industry, so the welfare label alone gives 1 and 3 and the
        // industry title falls back to its default.
        industry("全部");
        label(companies.binding.companyWelfare.cslFilter, "年终奖金");
        assertEquals(List.of(1, 3), ids());
        assertEquals("年终奖金", companies.binding.companyWelfare.tvName.getText().toString());
        assertEquals("行业分类", companies.binding.companySubarea.tvName.getText().toString());
    }
}
