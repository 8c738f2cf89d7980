/*
 * Checks the employer's resume-label list, opened through account settings as seeded employer
 * 13800000002 before every test. The list is read back from the RecyclerView's BinderAdapter as
 * "name colour" strings, so each assertion covers both the label text and the colour picked for
 * it. Adding, editing and deleting each go through a popup dialog whose confirm button triggers
 * the change. The resulting toast and list are then checked.
 */
package com.zendetor.job.ui.my.company;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.ResumeLabelBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.company.guide_register.CompanyScreens;
import com.zendetor.job.ui.my.company.resumelabel.ResumeLabelSettingActivity;
import com.zendetor.job.ui.my.settings.AccountSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The employer's resume labels, reached from the settings row "简历标签设置": seeded 优先联系 and 待面试.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeLabelSettingTest extends CompanyScreens {

    /**
     * Set by openFromSettings before each test, and read by every helper.
     */
    private ResumeLabelSettingActivity screen;

    @Before
    public void openFromSettings() {
        loginAs("13800000002");
        SystemConst.setConfig(GsonUtils.fromJson(backend.server.seed.get("config").toString(), ConfigBean.class));
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", 1001));
        // Clears the activities the main page started on opening, so that next finds the settings
        // screen.
        shadowOf(main).clearNextStartedActivities();
        AccountSettingActivity.skipTo((BaseFragment) main.getSupportFragmentManager().findFragmentByTag("/"), 2);
        AccountSettingActivity settings = next(main, AccountSettingActivity.class);
        settings.binding.resumeLabel.cslMenu.performClick();
        screen = next(settings, ResumeLabelSettingActivity.class);
    }

    /**
     * Flattens the adapter data into strings such as "优先联系 #FF6000". The casts throw if the
     * adapter holds anything but ResumeLabelBean.Items.
     */
    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (Object item : ((BinderAdapter) screen.binding.rl.getAdapter()).getData()) {
            labels.add(((ResumeLabelBean.Items) item).getName() + " " + ((ResumeLabelBean.Items) item).getIcon_color());
        }
        return labels;
    }

    /**
     * Settling first lets the RecyclerView lay out the row. Without it
     * findViewHolderForAdapterPosition returns null and the click throws. Returns whichever dialog
     * the tap opened last.
     */
    private Dialog tapRow(int position, int id) {
        settle(100);
        screen.binding.rl.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Waits for the save or delete to finish before the toast or the list is read.
     */
    private static void confirm(Dialog popup) {
        popup.findViewById(R.id.tv_confirm).performClick();
        settle(500);
    }

    @Test
    public void addsALabelWithItsColour() {
        assertEquals(List.of("优先联系 #FF6000", "待面试 #00B389"), labels());
        // The first popup is cancelled to show that cancel only closes it and adds nothing.
        screen.binding.btResumeLabel.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.tv_cancel).performClick();
        settle(100);
        assertFalse(popup.isShowing());

        screen.binding.btResumeLabel.performClick();
        popup = ShadowDialog.getLatestDialog();
        assertEquals("添加标签", text((TextView) popup.findViewById(R.id.tv_title)));
        // Confirming with an empty name is refused with a toast, and the same popup is then filled
        // in and reused.
        confirm(popup);
        assertEquals("请输入标签名称", toast());
        ((EditText) popup.findViewById(R.id.et_name)).setText("已录用");
        // Colour position 2 gives #0078FF, as the final list check shows.
        tap(popup.findViewById(R.id.rv_color), 2);
        confirm(popup);
        assertEquals("保存成功", toast());
        assertFalse(popup.isShowing());
        assertEquals(List.of("优先联系 #FF6000", "待面试 #00B389", "已录用 #0078FF"), labels());
    }

    @Test
    public void editsALabel() {
        // Row 1 is 待面试, and its edit popup comes prefilled with that name. Colour 0 gives #FF6000,
        // the same colour as the first label.
        Dialog popup = tapRow(1, R.id.tv_resume_label_edit);
        EditText name = popup.findViewById(R.id.et_name);
        assertEquals("待面试", text(name));
        name.setText("已面试");
        tap(popup.findViewById(R.id.rv_color), 0);
        confirm(popup);
        assertEquals("保存成功", toast());
        assertEquals(List.of("优先联系 #FF6000", "已面试 #FF6000"), labels());
    }

    @Test
    public void deletesALabelAfterConfirming() {
        // Delete asks first, and only confirming removes row 0, leaving 待面试 in place.
        Dialog confirm = tapRow(0, R.id.tv_resume_label_delete);
        assertEquals("确认删除该标签", text((TextView) confirm.findViewById(R.id.tv_content)));
        confirm(confirm);
        assertEquals("删除成功", toast());
        assertEquals(List.of("待面试 #00B389"), labels());
    }
}
