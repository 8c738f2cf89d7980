/*
 * Walks the employer's guided registration with Robolectric. Each step's fields are checked in the
 * JSON that company() returns, and each step must start the next one. CompanyScreens helpers log
 * in, open activities, read started intents, and pick rows or pictures. chooseCategory builds the
 * category screen from the intent the host started and hands the result back through
 * receiveResult. Other tests cover the skip buttons, the validation toasts and the order they
 * appear in, the category screen alone, and CompanyInfoActivity as the single-screen alternative.
 */
package com.zendetor.job.ui.company.guide_register;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.company.select.CompanyChooseCategoryActivity;
import com.zendetor.job.ui.my.company.info.CompanyInfoActivity;
import com.zendetor.job.ui.my.person.myresume.basic.BasicPersonInfoActivity;
import com.zendetor.job.utils.MyThemeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The employer's guided registration, as RegisterActivity opens it once an employer has registered:
 * 基本资料 -> 联系人 -> 完善资料 -> 企业认证 -> the employer's main page.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyGuideRegisterTest extends CompanyScreens {

    private CompanyBasicInfoActivity openGuide() {
        loginAs("13800000002");
        return open(CompanyBasicInfoActivity.class, new Intent(app(), CompanyBasicInfoActivity.class));
    }

    /** Picks 销售 / 客户经理 on the category screen that `screen` opened and hands the choice back. */
    private void chooseCategory(Activity screen) {
        // Robolectric does not start the category screen by itself, so it is built from the intent
        // the host recorded.
        Intent intent = started(screen);
        CompanyChooseCategoryActivity choose = open(CompanyChooseCategoryActivity.class, intent);
        // Tapping the right row finishes the screen, because tapping chooses directly with no
        // confirm button.
        tap(choose.binding.rvLeft, 1);
        tap(choose.binding.rvRight, 1);
        assertTrue(choose.isFinishing());
        // Robolectric does not deliver the result, so it is passed to the host by hand, as the
        // real onActivityResult would receive it.
        shadowOf(screen).receiveResult(intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    @Test
    public void eachStepSavesOnTheServerAndTheGuideEndsOnTheEmployerMainPage() throws Exception {
        CompanyBasicInfoActivity basic = openGuide();
        assertEquals("星辰科技有限公司", text(basic.binding.includeCompanyName.tvInfoValue));

        basic.binding.includeCompanyType.cslMenu.performClick();
        chooseCategory(basic);
        // The chosen left and right names are joined with a hyphen.
        assertEquals("销售-客户经理", text(basic.binding.includeCompanyType.tvInfoValue));
        basic.binding.includeCompanySize.cslMenu.performClick();
        // The stored scale is the index of the picked row: pickRow(2) shows "100-499人" and saves
        // scale "2".
        pickRow(2);
        assertEquals("100-499人", text(basic.binding.includeCompanySize.tvInfoValue));
        basic.binding.includeCompanyIntroduce.edtInfoValue.setText("做星辰的软件");
        basic.binding.includeCompanyAddress.edtInfoValue.setText("北京市海淀区1号");
        basic.binding.button.performClick();
        settle(500);
        JsonObject company = company();
        assertEquals("做星辰的软件", company.get("intro").getAsString());
        // subarea_id and category_id hold the left and right ids of the chosen category: 2 and 202
        // for 销售 and 客户经理.
        assertEquals("2", company.get("subarea_id").getAsString());
        assertEquals("202", company.get("category_id").getAsString());
        assertEquals("2", company.get("scale").getAsString());
        assertEquals("北京市海淀区1号", company.get("address").getAsString());

        CompanyContractActivity contract = next(basic, CompanyContractActivity.class);
        // The contact step opens with the seeded contact name and the login phone already filled
        // in.
        assertEquals("李经理", text(contract.binding.includeContractName.edtInfoValue));
        assertEquals("13800000002", text(contract.binding.includePhone.edtInfoValue));
        contract.binding.includeContractName.edtInfoValue.setText("王经理");
        contract.binding.includeLandline.edtInfoValue.setText("010-88886666");
        contract.binding.includeEmail.edtInfoValue.setText("hr@xingchen.example");
        contract.binding.button.performClick();
        settle(500);
        assertEquals("王经理", company.get("contact_name").getAsString());
        // mobile stays the login phone because that field was not edited.
        assertEquals("13800000002", company.get("mobile").getAsString());
        assertEquals("010-88886666", company.get("phone").getAsString());
        assertEquals("hr@xingchen.example", company.get("email").getAsString());

        CompanyCompleteInfoActivity complete = next(contract, CompanyCompleteInfoActivity.class);
        assertEquals("完善资料", text(complete.binding.includeTitle.tvInfoTitle));
        complete.binding.includeLogo.cslMenu.performClick();
        pickPicture(complete);
        complete.binding.includeShortName.edtInfoValue.setText("星辰");
        complete.binding.button.performClick();
        settle(500);
        assertEquals("星辰", company.get("short_name").getAsString());
        // Uploading the picked logo leaves a logo_id on the company.
        assertTrue(company.has("logo_id"));

        CompanyAuthenticationActivity auth = next(complete, CompanyAuthenticationActivity.class);
        assertEquals("星辰科技有限公司", text(auth.binding.companyAllName.tvInfoValue));
        auth.binding.rlUploadLicense.performClick();
        pickPicture(auth);
        // The centre tip is hidden once a licence picture has been picked.
        assertEquals(View.INVISIBLE, auth.binding.tvCenterTips.getVisibility());
        auth.binding.button.performClick();
        settle(500);
        assertEquals(1, company.get("licence_status").getAsInt());
        assertFalse(company.get("licence_ids").getAsString().isEmpty());

        // All four steps must be finishing. The intent for the employer main page, with type 1002,
        // is read from the complete step.
        for (Activity step : new Activity[]{basic, contract, complete, auth}) {
            assertTrue(step.getClass().getSimpleName(), step.isFinishing());
        }
        Intent main = started(complete);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1002, main.getIntExtra("type", 0));
    }

    @Test
    public void skippingTheCompanyProfileEndsTheGuideOnTheEmployerMainPage() {
        // This test does not log in. The skip button alone ends the guide and starts the main
        // page.
        CompanyCompleteInfoActivity complete = open(CompanyCompleteInfoActivity.class, new Intent(app(), CompanyCompleteInfoActivity.class));
        assertEquals(View.VISIBLE, complete.binding.titleInfo.tvRight1.getVisibility());
        complete.binding.titleInfo.tvRight1.performClick();
        settle(50);
        assertTrue(complete.isFinishing());
        assertEquals(1002, started(complete).getIntExtra("type", 0));
    }

    @Test
    public void skippingTheLicenceEndsTheGuide() {
        loginAs("13800000002");
        CompanyCompleteInfoActivity complete = open(CompanyCompleteInfoActivity.class, new Intent(app(), CompanyCompleteInfoActivity.class));
        CompanyAuthenticationActivity auth = open(CompanyAuthenticationActivity.class, new Intent(app(), CompanyAuthenticationActivity.class));

        // Submitting without a licence picture keeps the page open and saves no licence_ids.
        auth.binding.button.performClick();
        settle(300);
        assertFalse(auth.isFinishing());
        assertFalse(company().has("licence_ids"));

        // Skipping the licence also finishes the profile step below it, and the main page is
        // started from that step.
        auth.binding.titleInfo.tvRight1.performClick();
        settle(50);
        assertTrue(auth.isFinishing());
        assertTrue(complete.isFinishing());
        assertEquals(MainActivity.class.getName(), started(complete).getComponent().getClassName());
    }

    @Test
    public void basicInfoRefusesMissingOrTooLongFields() {
        CompanyBasicInfoActivity basic = openGuide();
        // The toasts follow a fixed order: intro, then type, size and address, and only the first
        // field that fails is reported each time.
        basic.binding.button.performClick();
        assertEquals("请填写公司介绍", toast());
        // 20001 characters are one over the 20000 limit. The address check on 201 characters works
        // the same way against 200.
        basic.binding.includeCompanyIntroduce.edtInfoValue.setText("字".repeat(20001));
        basic.binding.button.performClick();
        assertEquals("公司介绍不能超过20000个字", toast());
        basic.binding.includeCompanyIntroduce.edtInfoValue.setText("介绍");
        basic.binding.button.performClick();
        assertEquals("请选择公司类型", toast());
        basic.binding.includeCompanyType.cslMenu.performClick();
        chooseCategory(basic);
        basic.binding.button.performClick();
        assertEquals("请选择公司的规模", toast());
        basic.binding.includeCompanySize.cslMenu.performClick();
        pickRow(0);
        basic.binding.button.performClick();
        assertEquals("请填写公司地址", toast());
        basic.binding.includeCompanyAddress.edtInfoValue.setText("址".repeat(201));
        basic.binding.button.performClick();
        assertEquals("公司地址不能超过200个字", toast());
        settle(300);
        // No invalid attempt saved anything or started the next step.
        assertFalse(company().has("intro"));
        assertNull(started(basic));
    }

    @Test
    public void contactAndProfileStepsRefuseEmptyFields() {
        loginAs("13800000002");
        CompanyContractActivity contract = open(CompanyContractActivity.class, new Intent(app(), CompanyContractActivity.class));
        // The name is prefilled, so it is cleared to reach the empty-name toast. The phone works
        // the same way.
        contract.binding.includeContractName.edtInfoValue.setText("");
        contract.binding.button.performClick();
        assertEquals("请输入联系人姓名", toast());
        contract.binding.includeContractName.edtInfoValue.setText("王经理");
        contract.binding.includePhone.edtInfoValue.setText("");
        contract.binding.button.performClick();
        assertEquals("请输入手机号", toast());

        CompanyCompleteInfoActivity complete = open(CompanyCompleteInfoActivity.class, new Intent(app(), CompanyCompleteInfoActivity.class));
        complete.binding.button.performClick();
        assertEquals("请填写公司简称", toast());
        settle(300);
        // The seeded contact name is still on the server because neither failed submit saved.
        assertEquals("李经理", company().get("contact_name").getAsString());
        assertFalse(company().has("short_name"));
        assertNull(started(contract));
        assertNull(started(complete));
    }

    @Test
    public void categoryScreenOpensOnTheCurrentChoiceAndReturnsTheNewOne() {
        loginAs("13800000002");
        Activity host = open(CompanyBasicInfoActivity.class, new Intent(app(), CompanyBasicInfoActivity.class));
        // Row 1 of the right list is highlighted in the theme's main colour, showing that the
        // screen opens on the choice passed in.
        CompanyChooseCategoryActivity.skipTo(host, 1, "202", 8);
        CompanyChooseCategoryActivity choose = open(CompanyChooseCategoryActivity.class, started(host));
        assertEquals("选择行业类别", text(choose.binding.title.tvTitle));
        assertEquals(3, choose.binding.rvLeft.getAdapter().getItemCount());
        assertEquals("客户经理", text(choose.binding.rvRight, 1));
        assertEquals(MyThemeUtils.mMainColorRes, ((android.widget.TextView) choose.binding.rvRight
                .findViewHolderForAdapterPosition(1).itemView).getCurrentTextColor());

        // Switching to left row 0 reloads the right list. Tapping right row 1 returns RESULT_OK
        // with a MultiChooseRightBean that holds both ids and both names.
        tap(choose.binding.rvLeft, 0);
        assertEquals("Android开发", text(choose.binding.rvRight, 1));
        tap(choose.binding.rvRight, 1);
        MultiChooseRightBean result = (MultiChooseRightBean) shadowOf(choose).getResultIntent().getSerializableExtra("result");
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals(1, result.getLeftId());
        assertEquals("互联网/IT", result.getLeftName());
        assertEquals(102, result.getId());
        assertEquals("Android开发", result.getName());
    }

    /** Without the guide (register_guide 0) RegisterActivity opens CompanyInfoActivity instead. */
    @Test
    public void companyInfoSavesTheBasicFieldsAndOpensTheEmployerMainPage() {
        loginAs("13800000002");
        // FAST_REGISTER_SUCCESS is a static flag, so it is set here before the page opens. A
        // successful save clears it, and it keeps that value for any later test in the same
        // process.
        BasicPersonInfoActivity.FAST_REGISTER_SUCCESS = true;
        CompanyInfoActivity info = open(CompanyInfoActivity.class, new Intent(app(), CompanyInfoActivity.class));
        assertEquals("公司信息", text(info.binding.title.tvTitle));
        assertEquals("星辰科技有限公司", text(info.binding.includeCompanyName.tvInfoValue));

        info.binding.button.performClick();
        assertEquals("请填写公司介绍", toast());
        info.binding.includeCompanyIntroduce.edtInfoValue.setText("做星辰的软件");
        info.binding.button.performClick();
        assertEquals("请选择公司类型", toast());
        info.binding.includeCompanyType.cslMenu.performClick();
        chooseCategory(info);
        info.binding.button.performClick();
        assertEquals("请选择公司的规模", toast());
        info.binding.includeCompanySize.cslMenu.performClick();
        // pickRow(3) saves scale "3", which shows as "500-999人" when the page is reopened.
        pickRow(3);
        info.binding.button.performClick();
        assertEquals("请填写公司地址", toast());
        info.binding.includeCompanyAddress.edtInfoValue.setText("北京市海淀区1号");
        info.binding.button.performClick();
        settle(500);

        assertEquals("202", company().get("category_id").getAsString());
        assertEquals("3", company().get("scale").getAsString());
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // The page finishes with RESULT_OK and starts the main page with type 1002.
        assertEquals(1002, started(info).getIntExtra("type", 0));
        assertFalse(BasicPersonInfoActivity.FAST_REGISTER_SUCCESS);

        // A new CompanyInfoActivity loads the saved company, so every field shows what was just
        // submitted.
        CompanyInfoActivity again = open(CompanyInfoActivity.class, new Intent(app(), CompanyInfoActivity.class));
        assertEquals("销售-客户经理", text(again.binding.includeCompanyType.tvInfoValue));
        assertEquals("500-999人", text(again.binding.includeCompanySize.tvInfoValue));
        assertEquals("做星辰的软件", text(again.binding.includeCompanyIntroduce.edtInfoValue));
        assertEquals("北京市海淀区1号", text(again.binding.includeCompanyAddress.edtInfoValue));
    }
}
