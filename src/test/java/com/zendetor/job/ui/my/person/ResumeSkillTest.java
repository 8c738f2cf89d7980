/*
 * Drives the resume skills screen against the AppRule backend. The test seeds the resume's skill
 * field, signs seeker 13800000001 in, opens MainActivity with type 1001, and follows
 * MyResumeActivity.skipTo into the resume page and from there into ResumeSkillActivity. There it
 * edits the chip at position 1 through the editor, deletes the chip at position 0 and saves. It
 * then checks the toast, the backend seed and the text the resume page shows once the result is
 * fed back. Each screen is reached from the intent the previous one started, so the steps must run
 * in this order.
 */
package com.zendetor.job.ui.my.person;

import static com.zendetor.job.AppRule.settle;
import static com.zendetor.job.ui.my.person.Screens.edit;
import static com.zendetor.job.ui.my.person.Screens.next;
import static com.zendetor.job.ui.my.person.Screens.open;
import static com.zendetor.job.ui.my.person.Screens.resume;
import static com.zendetor.job.ui.my.person.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ResumeSkillBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.ui.my.person.myresume.skill.ResumeSkillActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The skills page, opened from the resume overview: add with the editor, delete a chip, save.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeSkillTest {

    /**
     * JUnit builds a new test instance for each test method, so each run gets its own AppRule.
     */
    @Rule
    public AppRule backend = new AppRule();

    @Test
    public void skillsAreAddedDeletedAndSaved() {
        // The seed is changed before any screen loads it, so the skills screen reads "Java" on its
        // first request.
        resume(backend).addProperty("skill", "Java");
        // The token and user bean go into SystemConst before MainActivity is built, so requests
        // made during setup already carry them.
        JsonObject user = backend.server.login("13800000001");
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
        MainActivity main = open(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 1001));
        // skipTo only records a start on main; next then reads that intent, asserts it targets
        // MyResumeActivity and builds it.
        MyResumeActivity.skipTo((BaseFragment) main.getSupportFragmentManager().findFragmentByTag("/"), 4);
        MyResumeActivity resume = next(main, MyResumeActivity.class);
        resume.binding.tvSkill.performClick();
        ResumeSkillActivity skills = next(resume, ResumeSkillActivity.class);
        BinderAdapter adapter = (BinderAdapter) skills.binding.rl.getAdapter();
        // The count comes from the adapter as the skills screen filled it from the seeded skill
        // field.
        assertEquals(2, adapter.getItemCount());

        // edit opens the editor from row 1, types "Kotlin", saves, and hands the editor's result
        // back to the skills screen.
        edit(skills, skills.binding.rl.findViewHolderForAdapterPosition(1).itemView, "Kotlin");
        // Gives the result handling on the main looper time to replace the item's name before it
        // is read.
        settle(50);
        assertEquals("Kotlin", ((ResumeSkillBean) adapter.getItem(1)).getName());
        skills.binding.rl.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_skill_delete).performClick();
        settle(50);
        // After the chip at position 0 is deleted, the adapter still reports two items.
        assertEquals(2, adapter.getItemCount());

        skills.binding.btSave.performClick();
        // Waits for the save request; the screen then shows the toast and finishes.
        settle(300);
        assertEquals("保存成功", toast());
        assertTrue(skills.isFinishing());
        // The backend now holds only "Kotlin", so the deleted chip did not reach the server.
        assertEquals("Kotlin", resume(backend).get("skill").getAsString());
        // Robolectric does not deliver activity results on its own. The skills screen's start
        // intent and result code are passed in by hand, with null data, so the resume page
        // refreshes its skill text.
        shadowOf(resume).receiveResult(skills.getIntent(), shadowOf(skills).getResultCode(), null);
        settle(300);
        assertEquals("Kotlin", resume.binding.tvSkill.getText().toString());
    }
}
