/*
 * Covers buying VIP as the seeded employer whose company is set to not VIP. MainActivity is opened
 * on the "/companyMine" route, the intents started during startup are drained, and the fragment's
 * skipIntent starts BuyVipActivity. Tapping buy must leave an unpaid "meal" order on the server
 * while the company stays non-VIP.
 */
package com.zendetor.job.ui.my.company;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.company.guide_register.CompanyScreens;
import com.zendetor.job.ui.my.vip.BuyVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Buying VIP from "我的" for a company that is not VIP: the order is created and stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyVipTest extends CompanyScreens {

    private BuyVipActivity openBuyVip() {
        // The flag is changed before login so every response the screens load sees a company that
        // is not VIP.
        company().addProperty("is_vip", false);
        loginAs("13800000002");
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", 1002).putExtra("route", "/companyMine"));
        while (started(main) != null) ;
        ((BaseFragment<?, ?>) main.getSupportFragmentManager().findFragmentByTag("/companyMine")).skipIntent(BuyVipActivity.class);
        // Returns the BuyVipActivity that skipIntent started from MainActivity.
        return next(main, BuyVipActivity.class);
    }

    @Test
    public void buyingLeavesTheOrderUnpaidAndVipOff() {
        BuyVipActivity screen = openBuyVip();
        assertEquals("VIP套餐（365天）", text(screen.binding.tvVipName));
        // The price is shown with the yuan sign and two decimals.
        assertEquals("￥998.00", text(screen.binding.tvVipPrice));

        screen.binding.btBuyVip.performClick();
        // Lets the order request finish before the toast and the server records are read.
        settle(500);
        assertEquals("订单已创建，待支付", toast());
        JsonObject order = backend.server.orders().get(0).getAsJsonObject();
        assertEquals("meal", order.get("type").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        // Creating an order does not turn VIP on.
        assertFalse(company().get("is_vip").getAsBoolean());
    }
}
