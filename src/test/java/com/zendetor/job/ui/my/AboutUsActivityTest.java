/*
 * Opens the about screen and checks its title and the version line built from the app's version
 * name. It then checks that each of five links starts WebViewActivity with its own url and title
 * extras, the three list pages passing an empty title. Finally the back arrow must close the
 * screen.
 */
package com.zendetor.job.ui.my;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.zendetor.job.AppRule;
import com.zendetor.job.ui.my.about.AboutUsActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The about page: the version and the agreement, privacy and permission pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Rule
    public AppRule backend = new AppRule();

    /**
     * Three seconds of main-looper time pass before each tap so the app's tap throttle, which
     * LoginFlow.click also waits out, does not drop it. Popping the started Intent leaves the next
     * call to see only its own start.
     */
    private static void opens(AboutUsActivity about, View link, String url, String title) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        link.performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));
        assertEquals(title, web.getStringExtra("title"));
    }

    @Test
    public void showsTheVersionAndOpensThePages() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        settle(200);
        assertEquals("关于", about.binding.titleAboutUs.tvTitle.getText().toString());
        // The expected text is built from the running app's version name, so it follows the build
        // instead of a fixed number.
        assertEquals("当前版本 " + AppUtils.getAppVersionName(), about.binding.tvAboutUsVer.getText().toString());
        opens(about, about.binding.tvAboutUsTerms, "https://portal.example/seekwap/account/agreement?from=shanyan", "用户协议");
        opens(about, about.binding.tvAboutUsPrivacy, "https://portal.example/seekwap/account/privacypolicy?from=shanyan", "隐私政策");
        opens(about, about.binding.tvAuthManager, "https://portal.example/seekwap/permission-list", "");
        opens(about, about.binding.tvPersonalInfoList, "https://portal.example/seekwap/personal-information-list", "");
        opens(about, about.binding.tvThirdShareList, "https://portal.example/seekwap/third-share-list", "");
        about.binding.titleAboutUs.ivLeft.performClick();
        assertEquals(true, about.isFinishing());
    }
}
