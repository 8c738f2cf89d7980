/*
 * Exercises EditContentActivity, the one-field editor that skipTo opens, by calling skipTo from a
 * plain host activity and building the editor from the Intent the host recorded. The editor
 * chooses its checks and messages from the title it receives: names, skills, contact name, phone,
 * email, work content and descriptions each get their own rules. save() types the text, taps save
 * and reads the result Intent, returning null while the editor stays open, so each refusal is
 * checked as a null followed by its toast. Work content is also posted on LiveEventBus, and a
 * self-description is written to the backend resume before the editor closes.
 */
package com.zendetor.job.ui.my;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.AppRule;
import com.zendetor.job.bean.event.EditWorkContentEvent;
import com.zendetor.job.ui.my.person.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-text editor that many screens open with EditContentActivity.skipTo and read back as "content".
 */
@RunWith(RobolectricTestRunner.class)
public class EditContentActivityTest {

    @Rule
    public AppRule backend = new AppRule();

    /**
     * A bare Activity is enough to call skipTo from; each test gets a fresh one, and every started
     * Intent is read back from it.
     */
    private Activity host;

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private EditContentActivity open(String title, String tips, String content, String hint) {
        // The Intent skipTo started is popped from the host and used to build the editor, so each
        // open() consumes exactly one start.
        EditContentActivity.skipTo(host, title, tips, content, hint, 1);
        return Screens.open(EditContentActivity.class, shadowOf(host).getNextStartedActivity());
    }

    private EditContentActivity open(String title, String hint) {
        // Short form with empty tips and empty initial content.
        return open(title, "", "", hint);
    }

    /** Types `text` and saves: the content handed back, or null when the editor refused it. */
    private static String save(EditContentActivity editor, String text) {
        // Clears earlier toasts so that a toast read after a refused save comes from this save.
        ShadowToast.reset();
        editor.binding.etContent.setText(text);
        editor.binding.titleEditContent.tvEdit.performClick();
        // A refused save leaves the editor open, and that is the only signal used, so null means
        // refused.
        if (!editor.isFinishing()) {
            return null;
        }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        return shadowOf(editor).getResultIntent().getStringExtra("content");
    }

    @Test
    public void returnsWhatWasTyped() {
        EditContentActivity editor = open("职位名称", "所做工作的职位", "测试", "请填写职位名称");
        assertEquals("职位名称", editor.binding.titleEditContent.tvEditTitle.getText().toString());
        assertEquals("所做工作的职位", editor.binding.titleEditContent.tvTitleDesc.getText().toString());
        assertEquals("测试", editor.binding.etContent.getText().toString());
        assertEquals("测试工程师", save(editor, "测试工程师"));
    }

    @Test
    public void backClosesWithoutAResult() {
        EditContentActivity editor = open("职位名称", "请填写职位名称");
        editor.binding.titleEditContent.ivLeft.performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }

    @Test
    public void emptyTextIsRefusedWithTheHint() {
        // With a full hint such as 请填写学校 the toast is the hint itself, but with the bare hint 请输入
        // the title is appended, giving 请输入职位描述.
        assertNull(save(open("学校", "请填写学校"), ""));
        assertEquals("请填写学校", Screens.toast());
        assertNull(save(open("职位描述", "请输入"), ""));
        assertEquals("请输入职位描述", Screens.toast());
    }

    @Test
    public void aNameMustBeTwoToTwentyChineseCharacters() {
        EditContentActivity editor = open("您的姓名", "请输入姓名");
        // One character fails the length check first; Tom has a valid length of three but fails
        // the character check; a name with the middle dot passes both.
        assertNull(save(editor, "李"));
        assertEquals("请输入2-20个字符", Screens.toast());
        assertNull(save(editor, "Tom"));
        assertEquals("请输入汉字或者\"·\"", Screens.toast());
        assertEquals("阿卜杜·热合曼", save(editor, "阿卜杜·热合曼"));
    }

    @Test
    public void aSkillIsAtMostSixCharacters() {
        EditContentActivity editor = open("个人技能", "请填写个人技能");
        // 熟练使用办公软件 has eight characters, over the limit of six; 办公软件 has four.
        assertNull(save(editor, "熟练使用办公软件"));
        assertEquals("请输入不超过6个字", Screens.toast());
        assertEquals("办公软件", save(editor, "办公软件"));
    }

    @Test
    public void contactNamePhoneAndEmailAreChecked() {
        EditContentActivity contact = open("联系人", "联系人名称", "", "请输入联系人");
        // Twelve characters exceed the contact name limit of ten, while two characters pass.
        assertNull(save(contact, "张三李四王五赵六孙七周八"));
        assertEquals("请输入2-10个字符", Screens.toast());
        assertEquals("张三", save(contact, "张三"));

        EditContentActivity phone = open("联系电话", "常用联系方式", "", "请输入联系电话");
        assertNull(save(phone, "12345"));
        assertEquals("请输入正确的手机号或座机号", Screens.toast());
        // A landline number with an area code is accepted as well as a mobile number.
        assertEquals("010-12345678", save(phone, "010-12345678"));

        EditContentActivity email = open("联系邮箱", "请输入邮箱");
        assertNull(save(email, "hr@"));
        assertEquals("请输入正确的邮箱", Screens.toast());
        assertEquals("hr@example.com", save(email, "HR@Example.com"));
    }

    @Test
    public void workContentCountsUpToAThousandAndIsAnnounced() {
        List<String> announced = new ArrayList<>();
        // The observer is registered before the editor opens so it catches the event posted on
        // save; observeForever needs no lifecycle owner.
        LiveEventBus.get(EditWorkContentEvent.class).observeForever(event -> announced.add(event.getWorkContent()));
        EditContentActivity editor = open("工作内容", "请填写工作内容");
        editor.binding.etContent.setText("负责测试");
        // The counter shows the typed length over the maximum: four characters give 4/1000.
        assertEquals("4/1000", editor.binding.tvLength.getText().toString());
        assertEquals("负责测试", save(editor, "负责测试"));
        assertEquals(List.of("负责测试"), announced);
    }

    @Test
    public void selfDescriptionIsSavedToTheResume() {
        // A signed-in job seeker with a resume must exist, because this save goes to the backend.
        Screens.newSeeker(backend);
        EditContentActivity editor = open("自我描述", "请输入自我描述");
        editor.binding.etContent.setText("踏实肯干");
        editor.binding.titleEditContent.tvEdit.performClick();
        // Right after the tap the editor is still open while the request is pending; only after
        // the settle does it finish with RESULT_OK.
        assertFalse(editor.isFinishing());
        settle(500);
        assertEquals("踏实肯干", Screens.resume(backend).get("description").getAsString());
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void jobDescriptionOffersTheCategoryTemplates() {
        // This skipTo form takes the extra argument 102, and with it the editor shows a row of
        // templates, the second child of llJobDeatilTemp being Android开发.
        EditContentActivity.skipTo(host, "职位描述", "", "", "请输入职位描述", "102", 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        EditContentActivity editor = Screens.open(EditContentActivity.class, intent);
        TextView template = (TextView) editor.binding.llJobDeatilTemp.getChildAt(1);
        assertEquals("Android开发", template.getText().toString());
        template.performClick();
        assertTrue(editor.binding.etContent.getText().toString().startsWith("1. 负责Android客户端的开发与维护"));
        // The counter's limit reads 5000 here rather than 1000, and its count equals the length of
        // the text the template inserted.
        assertEquals(editor.binding.etContent.length() + "/5000", editor.binding.tvLength.getText().toString());
    }
}
