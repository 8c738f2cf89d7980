/*
 * Exercises quick registration of a new job seeker on BasicPersonInfoActivity, opened with
 * TYPE_INFO QUICK_REGISTER and the register guide switched off. Choices are made as a user would:
 * list rows start MultiChooseActivity, whose result intent is handed back to the form by hand,
 * while text, options and dates go through the shared Screens helpers. After the register button,
 * the tests read the saved resume from the backend and check the stored codes, the screen's result
 * and the screen it opens. The failing cases check that a toast names each missing field in turn.
 */
package com.zendetor.job.ui.my.person;

import static com.zendetor.job.AppRule.settle;
import static com.zendetor.job.ui.my.person.Screens.confirmDialog;
import static com.zendetor.job.ui.my.person.Screens.edit;
import static com.zendetor.job.ui.my.person.Screens.newSeeker;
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
import android.view.View;

import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.login.RegisterActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.ui.person.select.MultiChooseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Fast registration (no register guide): BasicPersonInfoActivity type 1, as RegisterActivity opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class FastRegisterTest {

    @Rule
    public AppRule backend = new AppRule();

    private BasicPersonInfoActivity screen;

    @Before
    public void signUp() {
        newSeeker(backend);
        // Both flags are static, so they are set before open creates the screen. GUIDE_REGISTER
        // false selects registration without the guide.
        RegisterActivity.GUIDE_REGISTER = false;
        BasicPersonInfoActivity.FAST_REGISTER_SUCCESS = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasicPersonInfoActivity.class)
                .putExtra(BasicPersonInfoActivity.TYPE_INFO, BasicPersonInfoActivity.QUICK_REGISTER);
        screen = open(BasicPersonInfoActivity.class, intent);
    }

    /** Opens the chooser from `row`, taps the left item and then the right items, confirms and hands the result back. */
    private Intent choose(View row, int left, int... rights) {
        row.performClick();
        // Uses the intent the row click actually started, so the chooser receives the extras the
        // form sent.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        MultiChooseActivity chooser = open(MultiChooseActivity.class, intent);
        tap(chooser.binding.rvLeft, left);
        for (int right : rights) {
            tap(chooser.binding.rvRight, right);
        }
        chooser.binding.btConfirm.performClick();
        // The chooser must finish with RESULT_OK. Its result intent is then delivered to the form
        // under the original request intent, as a real return from the chooser would.
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, result);
        return result;
    }

    private void fillIntentAndPerson(String workExp) {
        // Left item 0 with right items 0 and 1 yields left id 1, right ids "101,102" and names
        // "Java开发,Android开发".
        Intent positions = choose(screen.binding.expectPosition.cslMenu, 0, 0, 1);
        assertEquals("1", positions.getStringExtra("selectLeftIds"));
        assertEquals("101,102", positions.getStringExtra("selectRightIds"));
        assertEquals("Java开发,Android开发", positions.getStringExtra("selectRightNames"));
        // Salary opens a dialog, and confirming it untouched is enough. The first test later finds
        // job_salary_from stored as 0.
        screen.binding.expectSalary.cslMenu.performClick();
        confirmDialog();
        // Left item 1 with right item 0 is 浦东新区, id 310115.
        Intent regions = choose(screen.binding.jobAddress.cslMenu, 1, 0);
        assertEquals("310115", regions.getStringExtra("selectRightIds"));
        assertEquals("浦东新区", regions.getStringExtra("selectRightNames"));
        edit(screen, screen.binding.name.cslMenu, "王五");
        pick(screen.binding.gender.cslMenu, "男");
        pickDate(screen.binding.birthday.cslMenu, 1996, 3, 8);
        pick(screen.binding.education.cslMenu, "大专");
        // workExp decides whether the first-job section shows: "无经验" hides it and "1年" shows it.
        pick(screen.binding.jobExperience.cslMenu, workExp);
    }

    @Test
    public void registeringWithoutExperienceSavesTheResumeAndOpensTheJobSeekerMainPage() {
        assertEquals("注册", screen.binding.button.getText().toString());
        fillIntentAndPerson("无经验");
        assertEquals(View.GONE, screen.binding.exp.cslExp.getVisibility());
        screen.binding.button.performClick();
        settle(500);

        // Values are stored as codes: 男 as gender 1, 大专 as edu 3, the picked date as "1996-03-08",
        // and the position ids as strings.
        JsonObject resume = resume(backend);
        assertEquals("王五", resume.get("name").getAsString());
        assertEquals(1, resume.get("gender").getAsInt());
        assertEquals("1996-03-08", resume.get("birthday").getAsString());
        assertEquals(3, resume.get("edu").getAsInt());
        assertEquals("1", resume.get("info_subarea").getAsString());
        assertEquals("101,102", resume.get("info_category").getAsString());
        assertEquals(310115, resume.getAsJsonArray("job_regions").get(0).getAsInt());
        assertEquals(0, resume.get("job_salary_from").getAsInt());
        // On success the screen returns RESULT_OK, finishes, and starts MainActivity with type
        // 1001.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1001, main.getIntExtra("type", 0));
    }

    @Test
    public void registeringWithExperienceAlsoSavesTheFirstJob() {
        fillIntentAndPerson("1年");
        assertEquals(View.VISIBLE, screen.binding.exp.cslExp.getVisibility());
        // With experience chosen, registering is refused until the first job's company name is
        // filled.
        screen.binding.button.performClick();
        assertEquals("请填写公司名称", toast());

        edit(screen, screen.binding.exp.expCompany.cslMenu, "蓝海贸易有限公司");
        edit(screen, screen.binding.exp.expPosition.cslMenu, "销售代表");
        pickDate(screen.binding.exp.expStart.cslMenu, 2020, 1, 1);
        pickDate(screen.binding.exp.expEnd.cslMenu, 2023, 1, 1);
        edit(screen, screen.binding.exp.expContent.cslMenu, "负责华东区客户");
        screen.binding.button.performClick();
        settle(800);

        // "1年" is stored as work_exp 1, and the experience fields become the first entry of works.
        assertEquals(1, resume(backend).get("work_exp").getAsInt());
        JsonObject work = resume(backend).getAsJsonArray("works").get(0).getAsJsonObject();
        assertEquals("蓝海贸易有限公司", work.get("company").getAsString());
        assertEquals("销售代表", work.get("job").getAsString());
        assertEquals("负责华东区客户", work.get("content").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachMissingChoiceIsNamed() {
        // The form checks fields in screen order and stops at the first gap. Each fix therefore
        // moves the toast on to the next field: position, salary, place, name, then gender.
        screen.binding.button.performClick();
        assertEquals("请选择期望职位", toast());
        choose(screen.binding.expectPosition.cslMenu, 2, 1);
        screen.binding.button.performClick();
        assertEquals("请选择期望薪资", toast());
        screen.binding.expectSalary.cslMenu.performClick();
        confirmDialog();
        screen.binding.button.performClick();
        assertEquals("请选择期望工作地点", toast());
        choose(screen.binding.jobAddress.cslMenu, 0, 1);
        screen.binding.button.performClick();
        assertEquals("请输入姓名", toast());
        edit(screen, screen.binding.name.cslMenu, "王五");
        screen.binding.button.performClick();
        assertEquals("请选择性别", toast());
    }

    @Test
    public void theChooserShowsTheChoicesItWasOpenedWith() {
        // Opens the chooser directly with right id 110108 preselected. Type 2 gives the title
        // 工作地点.
        MultiChooseActivity.skipTo(screen, 2, "110108", 6);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        MultiChooseActivity chooser = open(MultiChooseActivity.class, intent);
        assertEquals("工作地点", chooser.binding.titleMultiChoose.tvTitle.getText().toString());
        // The preselected 110108 stays first and the tapped right item 0, 110105, follows it. The
        // result lists both ids and names in that order, under left id 110000.
        tap(chooser.binding.rvRight, 0);
        chooser.binding.btConfirm.performClick();
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("110000", result.getStringExtra("selectLeftIds"));
        assertEquals("110108,110105", result.getStringExtra("selectRightIds"));
        assertEquals("海淀区,朝阳区", result.getStringExtra("selectRightNames"));
    }
}
