package app;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.InfoContactBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.my.settings.AccountSettingActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.http.OnGetSiteHostListener;
import com.zendetor.job.widget.popup.JobDetailPrivacyCallPopup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.popup.TaskRunnable;

/** The list popups drawn by ListPopupAdapter and tapped through AppUtils2, and the tasks TaskRunnable runs. */
@RunWith(RobolectricTestRunner.class)
public class ListPopupTest {

    @Rule
    public AppRule backend = new AppRule();

    private static View row(String text) {
        ArrayList<View> views = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return (View) views.get(0).getParent();
    }

    @Test
    public void resumePrivacyIsPickedFromTheListPopup() {
        JsonObject user = backend.server.login("13800000001");
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
        SystemConst.setConfig(GsonUtils.fromJson(backend.server.seed.get("config").toString(), ConfigBean.class));
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        settle(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settings.binding.resumePrivacyStatus.cslMenu.performClick();
        settle(300);
        assertEquals(View.VISIBLE, row("公开").findViewById(R.id.check_view).getVisibility());
        assertEquals(View.GONE, row("隐藏").findViewById(R.id.check_view).getVisibility());

        row("隐藏").performClick();
        settle(500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, backend.server.seed.getAsJsonObject("resumes").getAsJsonObject("1").get("privacy").getAsInt());
    }

    @Test
    public void postedTasksReachTheirTargets() {
        String[] host = new String[1];
        new Handler(Looper.getMainLooper()).post(new TaskRunnable<>(TaskRunnable.ACTION_HTTP_UTILS,
                (OnGetSiteHostListener) (siteHost, siteUrl) -> host[0] = siteHost));
        settle(500);
        assertEquals("localhost", host[0]);

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).putExtra("url", "about:blank")).setup().get();
        InfoContactBean contact = GsonUtils.fromJson("{\"contact_mobile\":\"17000000001\"}", InfoContactBean.class);
        JobDetailPrivacyCallPopup popup = new JobDetailPrivacyCallPopup(web, contact);
        popup.show();
        settle(100);
        popup.findViewById(R.id.bt_dialog_call).performClick();
        settle(100);
        assertEquals("tel:17000000001", shadowOf(web).getNextStartedActivity().getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
