/*
 * Drives the employer's position form the way a user would: each field row is filled through its
 * wheel picker, dialog or sub-screen, and the form is then submitted. The tests then check the job
 * page that opens, the newest entry in the server's `jobs` seed array, and the seeker's job list.
 * Every helper acts on the shared `form` field, so `openForm` must run first, or the edit test
 * must assign `form` itself. `submit` confirms the result dialog and then walks the form's started
 * intents until it finds the job page.
 */
package com.zendetor.job.ui.company.position;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.donkingliang.labels.LabelsView;
import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.databinding.IncludeInfoItemBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.company.guide_register.CompanyScreens;
import com.zendetor.job.ui.company.position.release.CompanyPositionReleaseActivity;
import com.zendetor.job.ui.company.position.release.CompanyReleaseSalaryActivity;
import com.zendetor.job.ui.company.select.CompanyChooseCategoryActivity;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.ui.my.MyFragment;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.ui.person.job.list.JobFragment;
import com.zendetor.job.ui.person.select.MultiLabelActivity;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.Consumer;

/**
 * The employer (13800000002, company 1) publishes positions from 我的 -> 发布职位 and edits one from its job page.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionReleaseTest extends CompanyScreens {

    /**
     * The release form under test, in new or edit mode. Every helper below clicks through this
     * instance, so it must be assigned before any of them runs.
     */
    private CompanyPositionReleaseActivity form;

    private void openForm() {
        loginAs("13800000002");
        // Employer type 1002 opens straight on the "/companyMine" route. The empty loop after this
        // line drains every intent MainActivity starts at launch, so that `next(main, ...)` later
        // sees only the one started by the publish card.
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", 1002).putExtra("route", "/companyMine"));
        while (started(main) != null) ;
        // The fragment is looked up by its route string, which serves as its tag.
        MyFragment mine = (MyFragment) main.getSupportFragmentManager().findFragmentByTag("/companyMine");
        View header = ((BinderAdapter) mine.binding.rl.getAdapter()).getHeaderLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The publish card is the `csl` view inside the header's `relese_hearder_company_my`
        // block, not the header itself.
        header.findViewById(com.zendetor.job.R.id.relese_hearder_company_my).findViewById(com.zendetor.job.R.id.csl).performClick();
        settle(500);
        form = next(main, CompanyPositionReleaseActivity.class);
        // The title tells new mode ("发布职位") apart from edit mode, which shows "编辑职位".
        assertEquals("发布职位", text(form.binding.titlePositionRelease.tvTitle));
    }

    /**
     * Uses the row's `cslMenu` as the view handed to AppRule.choose, together with the screen
     * class and the step to run on that screen.
     */
    private <A extends Activity> void choose(IncludeInfoItemBinding row, Class<A> cls, Consumer<A> pick) {
        AppRule.choose(form, row.cslMenu, cls, pick);
    }

    /**
     * Free-text fields go through EditContentActivity; clicking `tvEdit` in its title bar is what
     * saves the text back to the row.
     */
    private void edit(IncludeInfoItemBinding row, String value) {
        choose(row, EditContentActivity.class, page -> {
            page.binding.etContent.setText(value);
            page.binding.titleEditContent.tvEdit.performClick();
        });
    }

    /**
     * `value` must be one of the strings the wheel displays; otherwise `indexOf` yields -1 and
     * that is what gets passed as the position.
     */
    private static void pick(View row, String value) {
        row.performClick();
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        picker.setDefaultPosition(Arrays.asList(picker.getWheelView().getDisplayedValues()).indexOf(value));
        picker.getOkView().performClick();
    }

    private void salary(Consumer<CompanyReleaseSalaryActivity> fill) {
        // Only one salary row is visible at a time, chosen by the work type: `includeSalary` for
        // 全职, and `includeSalaryPartTime` after 兼职 is picked. The helper therefore clicks
        // whichever row is showing.
        View row = form.binding.includeSalary.getRoot().getVisibility() == View.VISIBLE
                ? form.binding.includeSalary.cslMenu : form.binding.includeSalaryPartTime.cslMenu;
        AppRule.choose(form, row, CompanyReleaseSalaryActivity.class, page -> {
            fill.accept(page);
            // Clicking `tvEdit` after `fill` submits the salary screen, so any validation toast is
            // raised by this click.
            page.binding.tvEdit.performClick();
        });
    }

    /**
     * Fills the required fields in the form's own order. Salary and welfare are left to the
     * caller, because the salary row depends on `workType`. The category comes from the first
     * left-hand entry and the second right-hand entry.
     */
    private void fillForm(String title, String workType) {
        edit(form.binding.includePositionTitle, title);
        choose(form.binding.includeCategory, CompanyChooseCategoryActivity.class, page -> {
            tap(page.binding.rvLeft, 0);
            tap(page.binding.rvRight, 1);
        });
        pick(form.binding.includeWorkType.cslMenu, workType);
        choose(form.binding.includeArea, MultiLabelActivity.class, page -> {
            // Only the label group at child index 1 of `llLabels` is searched, and every label
            // reading exactly "北京 · 朝阳区" is clicked.
            LabelsView labels = (LabelsView) page.binding.llLabels.getChildAt(1);
            for (int i = 0; i < labels.getChildCount(); i++) {
                if (text((TextView) labels.getChildAt(i)).equals("北京 · 朝阳区")) {
                    labels.getChildAt(i).performClick();
                }
            }
            page.binding.btConfirm.performClick();
        });
        edit(form.binding.includeAddress, "北京市朝阳区望京SOHO");
        pick(form.binding.includeWorkYears.cslMenu, "3-5年");
        pick(form.binding.includeEdu.cslMenu, "本科");
        pick(form.binding.includePeoples.cslMenu, "2人");
        edit(form.binding.includeContent, "负责接口测试与自动化。");
    }

    /**
     * `items` are indices into the welfare dialog's list. welfare(0, 2) checks the first and third
     * entries, so two rows appear in `lvWelfare` after confirming.
     */
    private void welfare(int... items) {
        form.binding.includeWelfare.cslMenu.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int item : items) {
            // Each click passes the adapter's view for that row, with the index as both position
            // and id, as a real tap on a list row would.
            list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
    }

    /** Clicks the form's button, confirms "发布成功"/"保存成功" and returns the started job page, opened. */
    private JobDetailActivity submit(View button, String message) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        button.performClick();
        settle(500);
        // The success dialog is an AlertDialog whose message view holds "发布成功" or "保存成功"; its
        // positive button finishes the form.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, text((TextView) dialog.findViewById(android.R.id.message)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
        assertTrue(form.isFinishing());
        Intent page = started(form);
        // Skips every other intent the form started until one targets JobDetailActivity. When none
        // does, as after saving an edit, the helper returns null instead of opening a page.
        while (page != null && !page.getComponent().getClassName().equals(JobDetailActivity.class.getName())) {
            page = started(form);
        }
        return page == null ? null : open(JobDetailActivity.class, page);
    }

    private JsonObject lastJob() {
        // The newest job is the one with the highest numeric `id`. `get()` throws if the `jobs`
        // array is empty.
        return backend.server.seed.getAsJsonArray("jobs").asList().stream().map(JsonObject.class::cast)
                .max((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt()).get();
    }

    @Test
    public void fullTimePositionShowsOnItsPageAndInTheSeekersJobList() {
        openForm();
        fillForm("测试工程师", "全职");
        salary(page -> {
            page.binding.salary.etLow.setText("8000");
            page.binding.salary.etHigh.setText("12000");
        });
        // The form shows the raw range "8000-12000元", while the job page and the list below show
        // the condensed "8千-1.2万".
        assertEquals("8000-12000元", text(form.binding.includeSalary.tvInfoValue));
        welfare(0, 2);
        assertEquals(2, form.binding.lvWelfare.getChildCount());
        JobDetailActivity page = submit(form.binding.btRelease, "发布成功");
        assertEquals("测试工程师", text(page.binding.style1.tvJobName));
        assertEquals("8千-1.2万", text(page.binding.style1.tvJobSalary));
        JsonObject job = lastJob();
        // The new job belongs to company 1, the company of the employer who is signed in.
        assertEquals("1", job.get("company_id").getAsString());
        assertEquals(2, job.getAsJsonObject("welfare_value").size());

        // Type 1001 opens the seeker side. Its second tab hosts the "/job" fragment, and its first
        // item is expected to be the job just published.
        MainActivity seeker = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", 1001));
        seeker.binding.llTab.getChildAt(1).performClick();
        settle(500);
        JobFragment jobs = (JobFragment) seeker.getSupportFragmentManager().findFragmentByTag("/job");
        JobBean.Items first = (JobBean.Items) ((BinderAdapter) jobs.binding.rl.getAdapter()).getData().get(0);
        assertEquals("测试工程师", first.getTitle());
        assertEquals("8千-1.2万", first.getSalary_display());
    }

    @Test
    public void partTimePositionKeepsItsSettlementAndAmount() {
        openForm();
        fillForm("周末促销员", "兼职");
        // Picking 兼职 in `fillForm` must have switched the form to the part-time salary row.
        assertEquals(View.VISIBLE, form.binding.includeSalaryPartTime.getRoot().getVisibility());
        salary(page -> {
            pick(page.binding.salaryParttime.tvPartTimeType, "日结");
            page.binding.salaryParttime.etLow.setText("150");
        });
        assertEquals("150元/天", text(form.binding.includeSalaryPartTime.tvInfoValue));
        JobDetailActivity page = submit(form.binding.btRelease, "发布成功");
        assertEquals("150元/天", text(page.binding.style1.tvJobSalary));
        // Settling by 日结 is stored as `salary_model` "day", and the form and page show the amount
        // per day.
        assertEquals("day", lastJob().get("salary_model").getAsString());
    }

    @Test
    public void salaryScreenChecks() {
        // The bounds go into both the server config and the app's ConfigBean, so the toasts below
        // quote 2000 and 100000.
        config("minimum_wage", 2000);
        config("max_wage", 100000);
        openForm();
        form.binding.includeSalary.cslMenu.performClick();
        CompanyReleaseSalaryActivity page = next(form, CompanyReleaseSalaryActivity.class);
        // Each case is {low, high, expected toast}. They cover an empty low value, high below low,
        // low under the 2000 minimum and high over the 100000 maximum, in that order.
        String[][] cases = {{"", "", "请输入最低薪资"}, {"9000", "8000", "最高薪资不能低于最低薪资"},
                {"1000", "3000", "最低薪资不能低于2000"}, {"3000", "200000", "最高薪资不能高于100000"}};
        for (String[] c : cases) {
            page.binding.salary.etLow.setText(c[0]);
            page.binding.salary.etHigh.setText(c[1]);
            page.binding.tvEdit.performClick();
            assertEquals(c[2], toast());
        }
        // Choosing `rbTrue` hides the low/high inputs, and the saved salary then reads "面议".
        page.binding.salary.rbTrue.performClick();
        assertEquals(View.GONE, page.binding.salary.cslLowHigh.getVisibility());

        salary(face -> face.binding.salary.rbTrue.performClick());
        assertEquals("面议", text(form.binding.includeSalary.tvInfoValue));

        // Changing the work type to 兼职 moves `salary` to the part-time screen, which has its own
        // checks.
        pick(form.binding.includeWorkType.cslMenu, "兼职");
        salary(part -> {
            part.binding.tvEdit.performClick();
            // Saving without a settlement type is refused before the amount is checked.
            assertEquals("请选择结算方式", toast());
            pick(part.binding.salaryParttime.tvPartTimeType, "周结");
            part.binding.salaryParttime.etLow.setText("5");
            part.binding.tvEdit.performClick();
            // An amount of 5 is under the part-time floor of 10 and is refused. With 100 the row
            // shows "100元/天", even though 周结 was picked.
            assertEquals("最低日薪不能低于10", toast());
            part.binding.salaryParttime.etLow.setText("100");
        });
        assertEquals("100元/天", text(form.binding.includeSalaryPartTime.tvInfoValue));
    }

    @Test
    public void eachRequiredFieldIsCheckedAndNothingIsPublished() {
        openForm();
        // The count taken before any click is compared at the end to show that no job was
        // published.
        int jobs = backend.server.seed.getAsJsonArray("jobs").size();
        // `toasts[i]` is the message expected when release is clicked with fields 0 to i-1 filled,
        // and `fills[i]` then fills field i. The two arrays must stay the same length and in the
        // same order as the form's checks.
        String[] toasts = {"请填写职位名称", "请选择职位类别", "请选择工作性质", "请设置薪资待遇", "请选择工作区域",
                "请填写工作地址", "请选择工作经验", "请选择学历要求", "请选择招聘人数", "请填写职位描述"};
        Runnable[] fills = {
                () -> edit(form.binding.includePositionTitle, "测试工程师"),
                () -> choose(form.binding.includeCategory, CompanyChooseCategoryActivity.class, page -> {
                    tap(page.binding.rvLeft, 0);
                    tap(page.binding.rvRight, 0);
                }),
                () -> pick(form.binding.includeWorkType.cslMenu, "全职"),
                () -> salary(page -> page.binding.salary.rbTrue.performClick()),
                () -> choose(form.binding.includeArea, MultiLabelActivity.class, page -> {
                    ((LabelsView) page.binding.llLabels.getChildAt(1)).getChildAt(2).performClick();
                    page.binding.btConfirm.performClick();
                }),
                () -> edit(form.binding.includeAddress, "望京SOHO"),
                () -> pick(form.binding.includeWorkYears.cslMenu, "1年"),
                () -> pick(form.binding.includeEdu.cslMenu, "大专"),
                () -> pick(form.binding.includePeoples.cslMenu, "1人"),
                () -> {
                }};
        for (int i = 0; i < toasts.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            form.binding.btRelease.performClick();
            assertEquals(toasts[i], toast());
            fills[i].run();
        }
        // The job count matches the one taken before the loop.
        assertEquals(jobs, backend.server.seed.getAsJsonArray("jobs").size());
    }

    @Test
    public void editOpensFilledAndTheChangeShowsOnTheJobPage() {
        loginAs("13800000002");
        // Opens job 1 in preview mode, which is the mode this test relies on to show the
        // employer's action buttons.
        JobDetailActivity page = open(JobDetailActivity.class, new Intent(app(), JobDetailActivity.class)
                .putExtra(JobDetailActivity.ID, 1).putExtra(JobDetailActivity.PRE_VIEW, true));
        ViewGroup buttons = page.binding.bottomJobDetail.styleCustom;
        View edit = null;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i).findViewById(com.zendetor.job.R.id.btn);
            // Scans every custom bottom button and keeps the last one labelled "编辑职位". If none
            // matches, `edit` stays null and the click below throws.
            edit = button != null && text((TextView) button).equals("编辑职位") ? button : edit;
        }
        edit.performClick();
        // The form is started for a result, so the same request is used below to hand RESULT_OK
        // back to the job page.
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        form = open(CompanyPositionReleaseActivity.class, request);
        assertEquals("编辑职位", text(form.binding.titlePositionRelease.tvTitle));
        // The edit form opens already filled with job 1's stored values, including three welfare
        // entries.
        assertEquals("Android开发工程师", text(form.binding.includePositionTitle.tvInfoValue));
        assertEquals("Android开发", text(form.binding.includeCategory.tvInfoValue));
        assertEquals("10000-15000元", text(form.binding.includeSalary.tvInfoValue));
        assertEquals("3-5年", text(form.binding.includeWorkYears.tvInfoValue));
        assertEquals(3, form.binding.lvWelfare.getChildCount());

        edit(form.binding.includePositionTitle, "数据标注组长");
        salary(salary -> {
            salary.binding.salary.etLow.setText("7000");
            salary.binding.salary.etHigh.setText("9500");
        });
        // Saving an edit starts no job page, so `submit` returns null.
        assertEquals(null, submit(form.binding.btSave, "保存成功"));
        // Returning RESULT_OK to the job page is what makes it show the new title.
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, null);
        settle(500);
        assertEquals("数据标注组长", text(page.binding.style1.tvJobName));

        // Signs in as the seeker 13800000001 to view the list from the other side.
        loginAs("13800000001");
        MainActivity seeker = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", 1001));
        seeker.binding.llTab.getChildAt(1).performClick();
        settle(500);
        JobFragment jobs = (JobFragment) seeker.getSupportFragmentManager().findFragmentByTag("/job");
        BinderAdapter list = (BinderAdapter) jobs.binding.rl.getAdapter();
        // Loads the next page as well, so the search below covers every item loaded so far, not
        // just the first page.
        list.getLoadMoreModule().loadMoreToLoading();
        settle(500);
        // The list may hold rows of other types, so only JobBean.Items rows are searched for id 1.
        JobBean.Items edited = list.getData().stream().filter(JobBean.Items.class::isInstance).map(JobBean.Items.class::cast)
                .filter(item -> item.getId() == 1).findFirst().get();
        assertEquals("数据标注组长", edited.getTitle());
        // The edited range 7000-9500 is shown condensed as "7-9.5千".
        assertEquals("7-9.5千", edited.getSalary_display());
    }
}
