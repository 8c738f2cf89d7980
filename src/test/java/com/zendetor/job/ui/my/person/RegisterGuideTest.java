/*
 * Walks the job seeker's registration guide, with a new seeker prepared and GUIDE_REGISTER set
 * true before each test. Each step screen is opened on its own and filled through the shared
 * Screens helpers. Each step is then checked for the fields it writes to the backend resume and
 * the step it starts next, and skippable steps are also checked through the title bar's right
 * action. Validation toasts are checked in the order each form tests its fields. The last step
 * must finish the guide screens and start the job seeker main page.
 */
package com.zendetor.job.ui.my.person;

import static com.zendetor.job.AppRule.settle;
import static com.zendetor.job.ui.my.person.Screens.edit;
import static com.zendetor.job.ui.my.person.Screens.newSeeker;
import static com.zendetor.job.ui.my.person.Screens.next;
import static com.zendetor.job.ui.my.person.Screens.open;
import static com.zendetor.job.ui.my.person.Screens.pick;
import static com.zendetor.job.ui.my.person.Screens.pickDate;
import static com.zendetor.job.ui.my.person.Screens.resume;
import static com.zendetor.job.ui.my.person.Screens.tap;
import static com.zendetor.job.ui.my.person.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.login.RegisterActivity;
import com.zendetor.job.ui.my.person.guide_register.EducateExperiencedActivity;
import com.zendetor.job.ui.my.person.guide_register.FindWorkTypeActivity;
import com.zendetor.job.ui.my.person.guide_register.InputBasicInfoActivity;
import com.zendetor.job.ui.my.person.guide_register.MyAdvantageActivity;
import com.zendetor.job.ui.my.person.guide_register.WorkExperienceActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The job seeker's registration guide (config register_guide = 1): basic info, job type, education, work, advantages.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterGuideTest {

    @Rule
    public AppRule backend = new AppRule();

    @Before
    public void signUp() {
        newSeeker(backend);
        RegisterActivity.GUIDE_REGISTER = true;
    }

    /** The first step, as RegisterActivity opens it (InputBasicInfoActivity.show) after a job seeker registers. */
    private InputBasicInfoActivity basicInfo() {
        // A null intent gives the step no extras, the guide mode. The My-tab case below passes
        // type 1 instead.
        return open(InputBasicInfoActivity.class, null);
    }

    @Test
    public void basicInfoIsSavedAndTheJobTypeStepFollows() {
        InputBasicInfoActivity screen = basicInfo();
        assertEquals("填写基本信息", screen.binding.includeTitle.tvInfoTitle.getText().toString());

        edit(screen, screen.binding.name.cslMenu, "李四");
        pick(screen.binding.sex.cslMenu, "女");
        pickDate(screen.binding.birthday.cslMenu, 1998, 5, 20);
        pick(screen.binding.experience.cslMenu, "1年");
        pick(screen.binding.highestDegree.cslMenu, "本科");
        screen.binding.button.performClick();
        settle(500);

        // 女 is stored as gender 2, 1年 as work_exp 1, and 本科 as edu 4.
        JsonObject resume = resume(backend);
        assertEquals("李四", resume.get("name").getAsString());
        assertEquals(2, resume.get("gender").getAsInt());
        assertEquals("1998-05-20", resume.get("birthday").getAsString());
        assertEquals(1, resume.get("work_exp").getAsInt());
        assertEquals(4, resume.get("edu").getAsInt());
        // The job-type step is expected as the next started screen.
        next(screen, FindWorkTypeActivity.class);
    }

    @Test
    public void basicInfoRefusesAMissingOrBadName() {
        InputBasicInfoActivity screen = basicInfo();
        screen.binding.button.performClick();
        assertEquals("请输入姓名", toast());

        edit(screen, screen.binding.name.cslMenu, "李四");
        screen.binding.button.performClick();
        assertEquals("请选择性别", toast());
        // The name now passes, so gender is the next field refused, and no following step has been
        // started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void jobTypeIsSavedAndEducationFollowsOrIsSkippedTo() {
        FindWorkTypeActivity screen = open(FindWorkTypeActivity.class, null);
        // An empty form is refused on work type first.
        screen.binding.button.performClick();
        assertEquals("请选择工作性质", toast());

        pick(screen.binding.workType.cslMenu, "兼职");
        pick(screen.binding.jobType.cslMenu, "离职-随时到岗");
        screen.binding.button.performClick();
        settle(500);
        // 兼职 is stored as work_type 2, and 离职-随时到岗 as job_instant 1.
        assertEquals(2, resume(backend).get("work_type").getAsInt());
        assertEquals(1, resume(backend).get("job_instant").getAsInt());
        next(screen, EducateExperiencedActivity.class);

        // The right action skips the step and still leads to the education step.
        screen.binding.titleInfo.tvRight1.performClick();
        next(screen, EducateExperiencedActivity.class);
    }

    @Test
    public void jobTypeFromTheMyTabSavesAndCloses() {
        // With type 1 the button reads 保存, and saving closes the screen instead of moving on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindWorkTypeActivity.class).putExtra("type", 1);
        FindWorkTypeActivity screen = open(FindWorkTypeActivity.class, intent);
        assertEquals("保存", screen.binding.button.getText().toString());
        pick(screen.binding.workType.cslMenu, "实习");
        pick(screen.binding.jobType.cslMenu, "在职-考虑机会");
        screen.binding.button.performClick();
        settle(500);
        // 实习 is stored as work_type 3.
        assertEquals(3, resume(backend).get("work_type").getAsInt());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void educationIsSavedAndWorkFollows() {
        EducateExperiencedActivity screen = open(EducateExperiencedActivity.class, null);
        screen.binding.button.performClick();
        assertEquals("请完善学校名称", toast());

        edit(screen, screen.binding.school.cslMenu, "清华大学");
        pick(screen.binding.degree.cslMenu, "本科");
        edit(screen, screen.binding.expertise.cslMenu, "软件工程");
        pickDate(screen.binding.joinSchoolTime.cslMenu, 2016, 9, 1);
        // A graduation in 2015 before an entry in 2016 is refused, and the end date is then
        // corrected to 2020-07-01.
        pickDate(screen.binding.exitSchoolTiem.cslMenu, 2015, 7, 1);
        screen.binding.button.performClick();
        assertEquals("入学时间应该在毕业时间之前", toast());

        pickDate(screen.binding.exitSchoolTiem.cslMenu, 2020, 7, 1);
        screen.binding.button.performClick();
        settle(500);
        JsonObject education = resume(backend).getAsJsonArray("educations").get(0).getAsJsonObject();
        assertEquals("清华大学", education.get("school").getAsString());
        // 本科 is stored as education 4, matching edu 4 in the basic-info step.
        assertEquals(4, education.get("education").getAsInt());
        assertEquals("软件工程", education.get("major").getAsString());
        next(screen, WorkExperienceActivity.class);

        screen.binding.titleInfo.tvRight1.performClick();
        next(screen, WorkExperienceActivity.class);
    }

    @Test
    public void workIsSavedAndAdvantagesFollow() {
        WorkExperienceActivity screen = open(WorkExperienceActivity.class, null);
        // A one-letter name falls below the 2-character minimum the toast states.
        edit(screen, screen.binding.companyName.cslMenu, "A");
        screen.binding.button.performClick();
        assertEquals("企业名称应填写2-100个中文或英文", toast());

        edit(screen, screen.binding.companyName.cslMenu, "星河网络有限公司");
        edit(screen, screen.binding.position.cslMenu, "测试工程师");
        pickDate(screen.binding.startTime.cslMenu, 2019, 3, 1);
        pickDate(screen.binding.endTime.cslMenu, 2022, 6, 1);
        screen.binding.button.performClick();
        // Content is only checked once company, position and dates are valid.
        assertEquals("请填写工作内容", toast());

        edit(screen, screen.binding.workContent.cslMenu, "负责接口测试");
        screen.binding.button.performClick();
        settle(500);
        JsonObject work = resume(backend).getAsJsonArray("works").get(0).getAsJsonObject();
        assertEquals("星河网络有限公司", work.get("company").getAsString());
        assertEquals("测试工程师", work.get("job").getAsString());
        assertEquals("负责接口测试", work.get("content").getAsString());
        next(screen, MyAdvantageActivity.class);

        screen.binding.titleInfo.tvRight1.performClick();
        next(screen, MyAdvantageActivity.class);
    }

    @Test
    public void advantagesAreSavedAndTheGuideEndsOnTheJobSeekerMainPage() {
        // Reaches the advantages step by skipping work, so no work entry is saved first.
        WorkExperienceActivity work = open(WorkExperienceActivity.class, null);
        work.binding.titleInfo.tvRight1.performClick();
        MyAdvantageActivity screen = next(work, MyAdvantageActivity.class);
        screen.binding.button.performClick();
        assertEquals("请选择您的优势", toast());

        // Tags 0, 2 and 1 are chosen, then selected item 2 is tapped to remove it. The saved skill
        // joins the remaining two with "|".
        tap(screen.binding.rvTags, 0);
        tap(screen.binding.rvTags, 2);
        tap(screen.binding.rvTags, 1);
        assertEquals(3, screen.binding.rvSelected.getAdapter().getItemCount());
        tap(screen.binding.rvSelected, 2);
        screen.binding.button.performClick();
        settle(500);

        assertEquals("沟通能力强|吃苦耐劳", resume(backend).get("skill").getAsString());
        assertTrue(screen.isFinishing());
        // Ending the guide also finishes the earlier step screen, from which the main page is
        // started. Once opened, the main page shows 首页 first among five tabs.
        assertTrue(work.isFinishing());
        Intent main = shadowOf(work).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainPage = open(MainActivity.class, main);
        assertEquals("首页", ((TextView) mainPage.binding.llTab.getChildAt(0)).getText().toString());
        assertEquals(5, mainPage.binding.llTab.getChildCount());
    }

    @Test
    public void skippingAdvantagesAlsoEndsTheGuide() {
        WorkExperienceActivity work = open(WorkExperienceActivity.class, null);
        // basic is opened only to check that ending the guide finishes it too, although the
        // advantages step is started from the work step.
        InputBasicInfoActivity basic = basicInfo();
        // Starts the advantages step through its show method rather than the work step's skip
        // action.
        MyAdvantageActivity.show(work);
        MyAdvantageActivity screen = next(work, MyAdvantageActivity.class);
        screen.binding.titleInfo.tvRight1.performClick();
        settle(100);
        assertTrue(screen.isFinishing());
        assertTrue(basic.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());
    }
}
