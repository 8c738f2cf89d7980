/*
 * Covers the job seeker's resume overview and the editors it opens. Setup logs in seeded seeker
 * 13800000001 by storing the token and user info in SystemConst, then opens the main page and from
 * it the overview. Each editor is filled through its rows and then saved or deleted, and its
 * finishing result is handed back to the overview with receiveResult. Both the backend resume and
 * the overview's lists are then checked. The cases cover section routing, values kept that the
 * form does not show, adding, editing and deleting works, educations and projects, and the
 * validation toasts that block a save.
 */
package com.zendetor.job.ui.my.person;

import static com.zendetor.job.AppRule.settle;
import static com.zendetor.job.ui.my.person.Screens.edit;
import static com.zendetor.job.ui.my.person.Screens.next;
import static com.zendetor.job.ui.my.person.Screens.open;
import static com.zendetor.job.ui.my.person.Screens.pick;
import static com.zendetor.job.ui.my.person.Screens.pickDate;
import static com.zendetor.job.ui.my.person.Screens.resume;
import static com.zendetor.job.ui.my.person.Screens.tap;
import static com.zendetor.job.ui.my.person.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.my.EditContentActivity;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.ui.my.person.myresume.addexp.ResumeAddExpActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The seeker's resume overview, opened as the My tab opens it (MyResumeActivity.skipTo(fragment, REQUEST_RESUME)), and the
 * experience editor. Seeded resume 1: 张三, one work (星辰科技有限公司), one education (北京大学), no project.
 */
@RunWith(RobolectricTestRunner.class)
public class MyResumeTest {

    @Rule
    public AppRule backend = new AppRule();

    /**
     * Opened in setup; every editor returns its result to it.
     */
    private MyResumeActivity resume;

    @Before
    public void openResume() {
        JsonObject user = backend.server.login("13800000001");
        // Token and user info are set before the main page opens, so the screens start as this
        // logged-in user.
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 1001);
        MainActivity main = open(MainActivity.class, intent);
        // Request code 4 is passed to skipTo, and the overview is then taken as the activity the
        // main page started next.
        MyResumeActivity.skipTo((BaseFragment) main.getSupportFragmentManager().findFragmentByTag("/"), 4);
        resume = next(main, MyResumeActivity.class);
    }

    /**
     * Reads a named array such as works, educations or projects from the backend resume at the
     * moment of the call.
     */
    private JsonArray list(String name) {
        return resume(backend).getAsJsonArray(name);
    }

    /**
     * Scrolling and idling the main looper for 100 ms lets the row be bound. Without it an
     * off-screen position has no view holder, the lookup returns null and the caller throws.
     */
    private View row(ResumeAddExpActivity exp, int position) {
        exp.binding.rl.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return exp.binding.rl.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Saves or deletes in the editor and hands its result back to the overview. */
    private void back(Activity editor, View button) {
        // The editor must be finishing by then. Its result code and intent are delivered to the
        // overview under the editor's own intent, and the second settle lets the overview's
        // follow-up work run before anything is checked.
        button.performClick();
        settle(300);
        assertTrue(editor.isFinishing());
        shadowOf(resume).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle(300);
    }

    @Test
    public void overviewShowsTheResumeAndEachSectionOpensItsEditor() {
        assertEquals("张三", resume.binding.tvName.getText().toString());
        assertEquals(1, resume.binding.rlWork.getAdapter().getItemCount());
        assertEquals(1, resume.binding.rlEdu.getAdapter().getItemCount());
        resume.binding.llBasic.performClick();
        // The basic-info row starts BasicPersonInfoActivity with TYPE_INFO 2 and the intention row
        // with 3. These starts are only inspected, not opened.
        assertEquals(2, shadowOf(resume).getNextStartedActivity().getIntExtra(BasicPersonInfoActivity.TYPE_INFO, 0));
        resume.binding.tvIntention.performClick();
        assertEquals(3, shadowOf(resume).getNextStartedActivity().getIntExtra(BasicPersonInfoActivity.TYPE_INFO, 0));

        resume.binding.tvAdvantage.performClick();
        EditContentActivity editor = next(resume, EditContentActivity.class);
        editor.binding.etContent.setText("踏实肯干，善于沟通");
        // Saving uses the title bar's edit button. The text must reach both the backend
        // description and the overview label.
        back(editor, editor.binding.titleEditContent.tvEdit);
        assertEquals("踏实肯干，善于沟通", resume(backend).get("description").getAsString());
        assertEquals("踏实肯干，善于沟通", resume.binding.tvAdvantage.getText().toString());
    }

    @Test
    public void basicInfoAndIntentionSaveWhatTheyDoNotShow() {
        // Hides marital status in the config and removes marriage from the resume. Saving basic
        // info must still succeed with that field absent.
        backend.server.seed.getAsJsonObject("config").addProperty("enable_show_resume_marital_status", false);
        SystemConst.setConfig(GsonUtils.fromJson(backend.server.seed.get("config").toString(), ConfigBean.class));
        resume(backend).remove("marriage");
        // A starting salary of 4500 must survive an unchanged save: the intention form shows
        // "4500-12K" and saves 4500 to 12000.
        resume(backend).addProperty("job_salary_from", 4500);
        resume.binding.llBasic.performClick();
        BasicPersonInfoActivity basic = next(resume, BasicPersonInfoActivity.class);
        basic.binding.button.performClick();
        settle(500);
        assertTrue(basic.isFinishing());

        resume.binding.tvIntention.performClick();
        BasicPersonInfoActivity intention = next(resume, BasicPersonInfoActivity.class);
        assertEquals("4500-12K", intention.binding.expectSalary.tvInfoValue.getText().toString());
        intention.binding.button.performClick();
        settle(500);
        assertEquals(4500, resume(backend).get("job_salary_from").getAsInt());
        assertEquals(12000, resume(backend).get("job_salary_to").getAsInt());
    }

    @Test
    public void aWorkIsAddedEditedAndDeleted() {
        // In the work editor, rows 0 to 4 are company, job, start date, end date and content.
        resume.binding.tvAddWork.performClick();
        ResumeAddExpActivity exp = next(resume, ResumeAddExpActivity.class);
        edit(exp, row(exp, 0), "云帆网络");
        edit(exp, row(exp, 1), "测试工程师");
        pickDate(row(exp, 2), 2021, 4, 1);
        pickDate(row(exp, 3), 2023, 5, 1);
        edit(exp, row(exp, 4), "负责App测试");
        back(exp, exp.binding.btSave);
        assertEquals(2, list("works").size());
        assertEquals(2, resume.binding.rlWork.getAdapter().getItemCount());

        // Tapping the new row 1 reopens it with its saved company. Changing only the job keeps
        // join_at at the 2021-04-01 picked earlier.
        tap(resume.binding.rlWork, 1);
        exp = next(resume, ResumeAddExpActivity.class);
        assertEquals("云帆网络", ((TextView) row(exp, 0).findViewById(R.id.tv_exp_value)).getText().toString());
        edit(exp, row(exp, 1), "测试主管");
        back(exp, exp.binding.btSave);
        assertEquals("测试主管", list("works").get(1).getAsJsonObject().get("job").getAsString());
        assertEquals("2021-04-01", list("works").get(1).getAsJsonObject().get("join_at").getAsString());

        tap(resume.binding.rlWork, 1);
        exp = next(resume, ResumeAddExpActivity.class);
        // Delete asks in a dialog, and back clicks its confirm button before handing the result
        // over.
        exp.binding.tvDelete.performClick();
        back(exp, ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(1, list("works").size());
        assertEquals(1, resume.binding.rlWork.getAdapter().getItemCount());
    }

    @Test
    public void anEducationAndAProjectAreAddedAndDeleted() {
        // Opens the education editor directly with type 2. Row 0 is the school and row 1 the
        // degree, row 2 is left unset, and rows 3 and 4 are the dates.
        ResumeAddExpActivity.skipTo(resume, 2, MyResumeActivity.REQUEST_EDIT);
        ResumeAddExpActivity exp = next(resume, ResumeAddExpActivity.class);
        edit(exp, row(exp, 0), "清华大学");
        pick(row(exp, 1), "硕士");
        pickDate(row(exp, 3), 2017, 9, 1);
        pickDate(row(exp, 4), 2020, 7, 1);
        back(exp, exp.binding.btSave);
        // 硕士 is stored as education "5" on the new second entry.
        assertEquals("5", list("educations").get(1).getAsJsonObject().get("education").getAsString());
        assertEquals(2, resume.binding.rlEdu.getAdapter().getItemCount());

        resume.binding.tvAddProject.performClick();
        exp = next(resume, ResumeAddExpActivity.class);
        edit(exp, row(exp, 0), "招聘App");
        edit(exp, row(exp, 1), "负责人");
        pickDate(row(exp, 2), 2022, 1, 1);
        pickDate(row(exp, 3), 2022, 6, 1);
        edit(exp, row(exp, 4), "从零搭建");
        back(exp, exp.binding.btSave);
        assertEquals("招聘App", list("projects").get(0).getAsJsonObject().get("name").getAsString());

        // The project is deleted before the education, and each delete is checked on its own
        // array.
        tap(resume.binding.rlProject, 0);
        exp = next(resume, ResumeAddExpActivity.class);
        exp.binding.tvDelete.performClick();
        back(exp, ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(0, list("projects").size());

        tap(resume.binding.rlEdu, 1);
        exp = next(resume, ResumeAddExpActivity.class);
        exp.binding.tvDelete.performClick();
        back(exp, ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(1, list("educations").size());
    }

    @Test
    public void theFormChecksSaveNothing() {
        resume.binding.tvAddWork.performClick();
        ResumeAddExpActivity exp = next(resume, ResumeAddExpActivity.class);
        exp.binding.btSave.performClick();
        assertEquals("请填写公司名称", toast());
        // 101 copies of 云, one over the 100-character limit the toast states.
        edit(exp, row(exp, 0), new String(new char[101]).replace('\0', '云'));
        exp.binding.btSave.performClick();
        assertEquals("公司名称不能超过100个字", toast());
        edit(exp, row(exp, 0), "云帆网络");
        edit(exp, row(exp, 1), "测试工程师");
        // A start of 2023-05-01 after an end of 2021-04-01 is refused.
        pickDate(row(exp, 2), 2023, 5, 1);
        pickDate(row(exp, 3), 2021, 4, 1);
        edit(exp, row(exp, 4), "负责App测试");
        exp.binding.btSave.performClick();
        assertEquals("开始时间应该在结束时间之前", toast());

        // The education editor also refuses an empty school. Afterwards both arrays still hold
        // only their seeded entry, so none of the refused saves reached the backend.
        ResumeAddExpActivity.skipTo(resume, 2, MyResumeActivity.REQUEST_EDIT);
        exp = next(resume, ResumeAddExpActivity.class);
        exp.binding.btSave.performClick();
        assertEquals("请填写学校名称", toast());
        settle(300);
        assertEquals(1, list("works").size());
        assertEquals(1, list("educations").size());
    }
}
