/*
 * Checks the seeker's company subscription list. The seeker has three seeded subscriptions and
 * sees three rows, unsubscribes from one with its more icon, and then opens a company from the
 * list. SubscribeActivity is started through its skipTo helper from a LoginActivity host, and the
 * captured intent is then built into the page.
 */
package com.zendetor.job.ui.chat.subscribe;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.person.company.CompanyDetailActivityTest;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {

    @Rule
    public AppRule backend = new AppRule();

    @Test
    public void listsUnsubscribesAndOpensCompanies() {
        // Only the token and the user are set here. Config and dict are not loaded in this test.
        JsonObject user = backend.server.login("13800000001");
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
        // Subscriptions for user 1 to companies 1, 2 and 3 are appended to the seed array before
        // the page opens.
        for (int id : new int[]{1, 2, 3}) {
            JsonObject subscription = new JsonObject();
            subscription.addProperty("user_id", 1);
            subscription.addProperty("company_id", id);
            backend.server.seed.getAsJsonArray("company_subscriptions").add(subscription);
        }
        // LoginActivity serves only as a host for skipTo. The page is built from the intent it
        // records as started next.
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        SubscribeActivity.skipTo(host);
        SubscribeActivity page = Robolectric.buildActivity(SubscribeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        settle(400);
        // Layout is forced so that view holders exist for findViewHolderForAdapterPosition.
        page.binding.rl.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        page.binding.rl.layout(0, 0, 1080, 2000);

        assertEquals(3, ((BinderAdapter) page.binding.rl.getAdapter()).getData().size());
        // The row this test calls first is read at adapter position 1, not at 0.
        View first = page.binding.rl.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("云帆网络科技有限公司", ((TextView) first.findViewById(R.id.tv_company_name)).getText().toString());

        // The more icon unsubscribes at once: a toast appears and the seed array shrinks from 3
        // records to 2.
        first.findViewById(R.id.iv_job_more).performClick();
        settle(400);
        assertEquals("已取消订阅", CompanyDetailActivityTest.toast());
        assertEquals(2, backend.server.seed.getAsJsonArray("company_subscriptions").size());

        // Laying out again rebinds after the removal. Position 1 now holds the next company, and
        // its detail intent carries ID 2.
        page.binding.rl.layout(0, 0, 1080, 2000);
        page.binding.rl.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra(CompanyDetailActivity.ID, 0));
    }
}
