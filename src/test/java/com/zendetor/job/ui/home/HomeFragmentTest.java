package com.zendetor.job.ui.home;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.AppRule;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public AppRule backend = new AppRule();

    private MainActivity openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 1001);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle(200);
        return activity;
    }

    @Test
    public void latestMoreRouteSwitchesToJobTab() {
        MainActivity activity = openMain();
        assertEquals(0, activity.mCurrentTab);

        LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/job"));
        settle(100);

        assertEquals(1, activity.mCurrentTab);
    }

    @Test
    public void unknownRouteKeepsTab() {
        MainActivity activity = openMain();

        LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/nowhere"));
        settle(100);

        assertEquals(0, activity.mCurrentTab);
    }
}
