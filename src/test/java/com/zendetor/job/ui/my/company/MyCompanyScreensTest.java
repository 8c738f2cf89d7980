/*
 * Opens each employer screen of the My tab for the seeded employer through the screens' own static
 * skipTo calls. MainActivity is opened on the "/companyMine" route and the fragment found there is
 * the caller. Tests seed applications, interviews or company fields before login. They then read
 * list rows through view holders and check saved data coming back from the server.
 */
package com.zendetor.job.ui.my.company;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.company.guide_register.CompanyScreens;
import com.zendetor.job.ui.my.company.info.CompanyInfoActivity;
import com.zendetor.job.ui.my.company.interview.CompanyReceiveInterviewActivity;
import com.zendetor.job.ui.my.company.moneymanage.CompanyMoneyManageActivity;
import com.zendetor.job.ui.my.company.resume.CompanyReceiveResumeActivity;
import com.zendetor.job.ui.my.company.viewstar.CompanyViewResumeActivity;
import com.zendetor.job.ui.my.company.vip.VipRightsActivity;
import com.zendetor.job.ui.my.vip.BuyVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The employer's screens of "我的" (seeded employer 13800000002, company 1), opened with MyFragment's own calls.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCompanyScreensTest extends CompanyScreens {

    /**
     * Set by mine(), and used by next() to read the activity each skipTo starts, so mine() must
     * run first.
     */
    private MainActivity main;

    /**
     * Opens MainActivity on the employer route, drains the intents started during startup and
     * returns the fragment with that tag.
     */
    private BaseFragment<?, ?> mine() {
        main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", 1002).putExtra("route", "/companyMine"));
        while (started(main) != null) ;
        return (BaseFragment<?, ?>) main.getSupportFragmentManager().findFragmentByTag("/companyMine");
    }

    /**
     * Settles 100 ms so the list binds, then reads the given TextView in the row at that position.
     */
    static String row(RecyclerView list, int position, int id) {
        settle(100);
        return text(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    @Test
    public void receivedResumesListTheApplications() {
        // Seeds one application for the company's job 2, which the list shows with that job's
        // title.
        JsonObject application = new JsonObject();
        application.addProperty("id", 90);
        application.addProperty("info_id", 2);
        application.addProperty("company_id", 1);
        application.addProperty("user_id", 1);
        application.addProperty("created_at", "2026-12-10 09:00");
        backend.server.applications().add(application);
        loginAs("13800000002");
        CompanyReceiveResumeActivity.skipTo(mine().getContext());
        CompanyReceiveResumeActivity screen = next(main, CompanyReceiveResumeActivity.class);
        assertEquals("应聘简历", text(screen.binding.titleReceiveResume.tvTitle));
        assertEquals("张三", row(screen.binding.rl, 0, R.id.tv_record_name));
        assertEquals("Java开发工程师", row(screen.binding.rl, 0, R.id.tv_record_title));

        // deepCopy keeps the first record unchanged. The copy applies to job 1.
        JsonObject other = application.deepCopy();
        other.addProperty("id", 92);
        other.addProperty("info_id", 1);
        backend.server.applications().add(other);
        // Opened for job "2", so only one of the two applications is listed.
        CompanyReceiveResumeActivity.skipTo(main, "2", -1);
        CompanyReceiveResumeActivity forJob = next(main, CompanyReceiveResumeActivity.class);
        assertEquals(1, forJob.binding.rl.getAdapter().getItemCount());
        assertEquals("Java开发工程师", row(forJob.binding.rl, 0, R.id.tv_record_title));
    }

    @Test
    public void viewedStarredAndWhoViewedMe() {
        loginAs("13800000002");
        BaseFragment<?, ?> mine = mine();
        // Types 1 to 3 map to titles by index type - 1.
        String[] titles = {"浏览过的简历", "收藏的简历", "看过我的"};
        for (int type = 1; type <= 3; type++) {
            CompanyViewResumeActivity.skipTo(mine, type);
            CompanyViewResumeActivity screen = next(main, CompanyViewResumeActivity.class);
            assertEquals(titles[type - 1], text(screen.binding.titleViewResume.tvTitle));
            assertEquals(1, screen.binding.rl.getAdapter().getItemCount());
            assertEquals("张三", row(screen.binding.rl, 0, R.id.tv_record_name));
        }
    }

    @Test
    public void interviewsSentByTheCompany() {
        JsonObject interview = new JsonObject();
        interview.addProperty("id", 91);
        interview.addProperty("info_id", 1);
        interview.addProperty("company_id", 1);
        interview.addProperty("user_id", 1);
        interview.addProperty("interview_time", "2026-12-20 10:00");
        interview.addProperty("address", "星辰大厦");
        backend.server.interviews().add(interview);
        loginAs("13800000002");
        CompanyReceiveInterviewActivity.skipTo(mine());
        CompanyReceiveInterviewActivity screen = next(main, CompanyReceiveInterviewActivity.class);
        // The interview row joins the applicant's name and the job title with " · ".
        assertEquals("张三 · Android开发工程师", row(screen.binding.rl, 0, R.id.tv_record_name));
        assertEquals("星辰大厦", row(screen.binding.rl, 0, R.id.tv_record_title));
        assertEquals("2026-12-20 10:00", row(screen.binding.rl, 0, R.id.tv_record_time));
    }

    @Test
    public void coinsAndARechargeThatStaysUnpaid() {
        loginAs("13800000002");
        // Opens money management from the fragment and shows the balance together with the first
        // coin record.
        CompanyMoneyManageActivity.skipTo(mine(), 9);
        CompanyMoneyManageActivity screen = next(main, CompanyMoneyManageActivity.class);
        assertEquals("E币余额：20", text(screen.binding.tvEMoney));
        assertEquals("查看简历", row(screen.binding.rl, 0, R.id.tv_record_name));

        screen.binding.btRecharge.performClick();
        settle(500);
        assertEquals("订单已创建，待支付", toast());
        JsonObject order = backend.server.orders().get(0).getAsJsonObject();
        assertEquals("unpaid", order.get("status").getAsString());
        // The balance stays 20 because the recharge order is still unpaid.
        assertEquals(20, company().get("e_money").getAsInt());
    }

    @Test
    public void companyInfoIsSavedAndReadBack() {
        // Sets scale, subarea, category and address before login so the form loads them.
        company().addProperty("scale", "1");
        company().addProperty("subarea_id", "2");
        company().addProperty("category_id", "201");
        company().addProperty("address", "旧地址");
        loginAs("13800000002");
        mine();
        CompanyInfoActivity.skipTo(main, 9);
        CompanyInfoActivity info = next(main, CompanyInfoActivity.class);
        assertEquals("星辰科技有限公司", text(info.binding.includeCompanyName.tvInfoValue));
        assertEquals("旧地址", text(info.binding.includeCompanyAddress.edtInfoValue));

        info.binding.button.performClick();
        // Saving without an introduction is refused at once, with no settle.
        assertEquals("请填写公司介绍", toast());
        info.binding.includeCompanyIntroduce.edtInfoValue.setText("做软件的公司");
        info.binding.includeCompanyAddress.edtInfoValue.setText("新地址");
        info.binding.button.performClick();
        settle(500);
        assertEquals("保存成功", toast());
        assertTrue(info.isFinishing());

        // A fresh screen reads the saved introduction and address back from the server.
        CompanyInfoActivity.skipTo(main, 9);
        CompanyInfoActivity again = next(main, CompanyInfoActivity.class);
        assertEquals("做软件的公司", text(again.binding.includeCompanyIntroduce.edtInfoValue));
        assertEquals("新地址", text(again.binding.includeCompanyAddress.edtInfoValue));
    }

    @Test
    public void vipRightsListAndRenew() {
        loginAs("13800000002");
        VipRightsActivity.skipTo(mine(), 5);
        VipRightsActivity rights = next(main, VipRightsActivity.class);
        // Row 0 holds the package name and row 1 the expiry.
        assertEquals("VIP套餐", row(rights.binding.rl, 0, R.id.tv_vip_rights_value));
        assertEquals("2099-12-31", row(rights.binding.rl, 1, R.id.tv_vip_rights_value));

        rights.binding.btVipRights.performClick();
        settle(500);
        // The renew button has to start BuyVipActivity, and next() fails if it does not.
        next(rights, BuyVipActivity.class);
    }
}
