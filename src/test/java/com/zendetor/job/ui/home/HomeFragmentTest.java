/*
 * Robolectric tests for the seeker's home tab, built from the page configuration served by the
 * test backend that AppRule provides. Most tests seed or edit that backend's data, open the main
 * screen through openMain, and then inspect the adapter's item list or tap rows through tapItem.
 * They assert on the screens started, the dialogs and toasts shown, and the values written back to
 * the backend. The controller field holds the current main screen so that closeMain can tear it
 * down after each test. The location property is also cleared there, since one test sets it.
 */
package com.zendetor.job.ui.home;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.JobBottomBean;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.AdDialogBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.home.adapter.ImmediateJobListActivity;
import com.zendetor.job.ui.home.announcement.list.AnnouncementListActivity;
import com.zendetor.job.ui.home.search.SearchActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.ui.person.select.MultiChooseActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public AppRule backend = new AppRule();

    /**
     * Set each time a test builds the main screen. A test that rebuilds the screen replaces it,
     * and only the last one is torn down by closeMain.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Clears the location property that one test sets and, if a main screen was built, pauses,
     * stops and destroys it.
     */
    @After
    public void closeMain() {
        System.clearProperty("device.location");
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The seeker's main page as the app opens it after the welcome screen; its first tab is 首页. */
    private MainActivity openMain() {
        // Builds the main screen as a seeker (type 1001) with full setup and settles for a second
        // and a half. It then drains the started-activity queue, so tests only see intents fired
        // by their own steps.
        SystemConst.setFirstDaily("firstDailyAD");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 1001);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle(1500);
        while (started(controller.get()) != null) {
            // the location permission request
        }
        return controller.get();
    }

    /**
     * The home tab fragment is found under the tag "/".
     */
    private static HomeFragment home(MainActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("/");
    }

    /**
     * Returns the backing list of the home recycler's adapter, so positions here match adapter
     * positions.
     */
    private static List<Object> items(MainActivity activity) {
        return ((BinderAdapter) home(activity).binding.rl.getAdapter()).getData();
    }

    /**
     * Collects the text of every TextView in the tree in depth-first, pre-order order. A view that
     * is neither a TextView nor a ViewGroup adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the list item of that position as the user would: scrolled to, then its view clicked. */
    private static View tapItem(MainActivity activity, int position) {
        home(activity).binding.rl.scrollToPosition(position);
        settle(100);
        View view = home(activity).binding.rl.getLayoutManager().findViewByPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        view.performClick();
        settle(300);
        return view;
    }

    /**
     * Returns the first position at or after from whose item is an instance of the given type, or
     * -1 if none is.
     */
    private static int indexOf(MainActivity activity, Class<?> type, int from) {
        List<Object> items = items(activity);
        for (int i = from; i < items.size(); i++) {
            if (type.isInstance(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the first footer row of a job list whose getJob equals the given number, or -1 if
     * there is none.
     */
    private static int bottomOf(MainActivity activity, int job) {
        List<Object> items = items(activity);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof JobBottomBean && ((JobBottomBean) items.get(i)).getJob() == job) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each call removes one intent from the activity's started queue and returns null once the
     * queue is empty.
     */
    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Reads the message text from the latest toast's view, or returns null when no toast has been
     * shown.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Logs seeker 13800000001 in on the test server and stores both the token and the parsed user
     * record in SystemConst, as a real login would.
     */
    private void signInSeeker() {
        JsonObject user = backend.server.login("13800000001");
        SystemConst.setToken(user.get("token").getAsString());
        SystemConst.setUserInfoBean(GsonUtils.fromJson(user.toString(), UserInfoBean.class));
    }

    /**
     * The first seven adapter items follow the server's module order: search, banner, menu, stats,
     * notice, image, job tab. The stats row at position 3 has a second text such as "职位 12". The
     * footer shows the configured ICP number. After the first announcement's title is edited on
     * the server, onRefresh shows it in the notice row at position 4.
     */
    @Test
    public void pageIsBuiltFromTheServersPageConfigAndPullToRefreshReloadsIt() {
        MainActivity activity = openMain();

        List<Class<?>> modules = new ArrayList<>();
        for (Object item : items(activity)) {
            modules.add(item.getClass());
        }
        assertEquals(List.of(HomeData.Search.class, HomeData.Banner.class, HomeData.Menu.class, HomeData.Stats.class,
                HomeData.Notice.class, HomeData.Image.class, HomeData.JobTab.class), modules.subList(0, 7));
        View search = tapItem(activity, 0);
        assertTrue(texts(search).contains("北京"));
        assertTrue(texts(tapItem(activity, 3)).get(1).matches("职位 \\d+"));
        List<String> footer = texts(((BinderAdapter) home(activity).binding.rl.getAdapter()).getFooterLayout());
        assertTrue(footer.toString(), footer.contains("京ICP备12345678号"));

        backend.server.seed.getAsJsonArray("announcements").get(0).getAsJsonObject().addProperty("title", "新的公告");
        home(activity).onRefresh();
        settle(1500);
        assertTrue(texts(tapItem(activity, 4)).contains("新的公告"));
    }

    /**
     * A server version newer than the app, with forced update on, shows the update dialog. Texts
     * are gathered across all shown dialogs, so update ends up as the first dialog whose texts
     * bring in the version line. Pressing the positive button starts an ACTION_VIEW intent, and
     * the dialog stays showing.
     */
    @Test
    public void newerAppVersionShowsTheUpdateDialog() {
        backend.server.seed.getAsJsonObject("config").addProperty("app_android_version_number", "9.0.0");
        backend.server.seed.getAsJsonObject("config").addProperty("app_forced_to_update", true);
        MainActivity activity = openMain();

        List<String> texts = new ArrayList<>();
        Dialog update = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            texts.addAll(texts(dialog.getWindow().getDecorView()));
            if (update == null && texts.contains("新版本 9.0.0")) {
                update = dialog;
            }
        }
        assertTrue(texts.toString(), texts.contains("新版本 9.0.0"));
        ((androidx.appcompat.app.AlertDialog) update).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        assertEquals(Intent.ACTION_VIEW, started(activity).getAction());
        assertTrue(update.isShowing());
    }

    /**
     * The first job item opens the job detail screen with its own id. The footer of feed 1 opens
     * the full urgent-job list. The footer of feed 2 starts no screen and switches the main screen
     * to tab 1.
     */
    @Test
    public void feedItemsOpenTheirJobAndMoreOpensTheFullLists() {
        MainActivity activity = openMain();

        int job = indexOf(activity, JobBean.Items.class, 0);
        tapItem(activity, job);
        Intent detail = started(activity);
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((JobBean.Items) items(activity).get(job)).getId(), detail.getIntExtra("id", 0));

        tapItem(activity, bottomOf(activity, 1));
        assertEquals(ImmediateJobListActivity.class.getName(), started(activity).getComponent().getClassName());

        tapItem(activity, bottomOf(activity, 2));
        assertEquals(1, activity.mCurrentTab);
    }

    /**
     * The footer row of feed 3 shows the empty-feed text, and tapping it starts nothing.
     */
    @Test
    public void emptyFeedShowsItsEmptyText() {
        MainActivity activity = openMain();

        View empty = tapItem(activity, bottomOf(activity, 3));
        assertTrue(texts(empty).contains("暂无相关职位"));
        assertNull(started(activity));
    }

    @Test
    public void searchBarAndNoticesOpenTheirScreens() {
        MainActivity activity = openMain();

        // The search view is found directly in the recycler and clicked without scrolling, since
        // it sits in the first row.
        home(activity).binding.rl.findViewById(R.id.search).performClick();
        assertEquals(SearchActivity.class.getName(), started(activity).getComponent().getClassName());

        tapItem(activity, indexOf(activity, HomeData.Notice.class, 0));
        assertEquals(AnnouncementListActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    /**
     * Without a login, the add-category button shows a dialog saying a personal user is needed and
     * starts nothing. The screen is then destroyed and reopened as a signed-in seeker. The
     * multi-choose result, left id 2 and right id 201, ends up in seeded resume 1 as info_subarea
     * and info_category.
     */
    @Test
    public void settingJobCategoriesWantsASeekerAndSavesTheChoiceToTheResume() {
        MainActivity activity = openMain();
        home(activity).binding.tabRl.ivTabAdd.performClick();
        settle(100);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("设置分类需要使用个人用户"));
        assertNull(started(activity));
        controller.pause().stop().destroy();

        signInSeeker();
        activity = openMain();
        home(activity).binding.tabRl.ivTabAdd.performClick();
        settle(300);
        Intent choose = started(activity);
        assertEquals(MultiChooseActivity.class.getName(), choose.getComponent().getClassName());

        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("selectLeftIds", "2").putExtra("selectRightIds", "201"));
        settle(1500);
        JsonObject resume = backend.server.seed.getAsJsonObject("resumes").getAsJsonObject("1");
        assertEquals("2", resume.get("info_subarea").getAsString());
        assertEquals("201", resume.get("info_category").getAsString());
    }

    /**
     * Builds the screen only up to resume, with no setup and no settle, and taps the add button
     * before any network reply is processed. Every started intent is drained, because the choose
     * screen need not be the first one.
     */
    @Test
    public void settingJobCategoriesBeforeTheResumeHasLoaded() {
        signInSeeker();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 1001);
        controller = Robolectric.buildActivity(MainActivity.class, intent).create().start().resume();
        home(controller.get()).binding.tabRl.ivTabAdd.performClick();
        List<String> screens = new ArrayList<>();
        for (Intent next = started(controller.get()); next != null; next = started(controller.get())) {
            screens.add(String.valueOf(next.getComponent()));
        }
        assertTrue(screens.toString(), screens.contains(String.valueOf(new ComponentName(controller.get(), MultiChooseActivity.class))));
    }

    /**
     * Points the page background at a file the test server does not have. A temporary default
     * uncaught-exception handler records any crash, and the finally block restores the previous
     * handler even if opening fails.
     */
    @Test
    public void backgroundImageThatFailsToLoadLeavesTheAppRunning() {
        backend.server.seed.getAsJsonObject("page_config").getAsJsonObject("home")
                .addProperty("background", backend.server.baseUrl() + "static/upload/missing.png");
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            openMain();
            settle(1000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(List.of(), crashes);
    }

    /** The job module as a feed (jobFeed) with two image modules below it: 急聘 fills one page, 最新 does not. */
    @Test
    public void feedPageShowsTheModulesBelowOnceAfterATabSwitchAndARefresh() {
        // Index 6 is the job tab module and index 5 the image module, as the module order in the
        // first test shows. The job module becomes a feed, and two copies of the image module with
        // new ids are appended after it.
        JsonArray content = backend.server.seed.getAsJsonObject("page_config").getAsJsonObject("home").getAsJsonArray("content");
        JsonObject feed = content.get(6).getAsJsonObject();
        feed.addProperty("type", "jobFeed");
        for (String uuid : new String[]{"i2", "i3"}) {
            JsonObject image = content.get(5).getAsJsonObject().deepCopy();
            image.addProperty("_uuid", uuid);
            content.add(image);
        }
        MainActivity activity = openMain();
        HomeFragment home = home(activity);
        int tab = indexOf(activity, HomeData.JobTab.class, 0);
        assertTrue(indexOf(activity, HomeData.Image.class, tab) > tab);

        home.binding.tabRl.lvJobType.getChildAt(1).performClick();
        settle(1500);
        home.binding.tabRl.lvJobType.getChildAt(0).performClick();
        settle(1500);
        // Counted from the job tab onward after switching to tab 1 and back to tab 0, exactly two
        // image items show that the appended modules appear once rather than once per tab load.
        int images = 0;
        for (Object item : items(activity).subList(tab, items(activity).size())) {
            images += item instanceof HomeData.Image ? 1 : 0;
        }
        assertEquals(2, images);

        // The app bar's background alpha after a 100-pixel scroll must be the same before and
        // after a refresh.
        home.binding.rl.scrollBy(0, 100);
        settle(100);
        int alpha = home.binding.abr.getBackground().getAlpha();
        home.onRefresh();
        settle(1500);
        home.binding.rl.scrollBy(0, 100);
        settle(100);
        assertEquals(alpha, home.binding.abr.getBackground().getAlpha());
    }

    @Test
    public void popupAdCountsDownAndItsImageOpensItsLink() {
        // the banner modules and the popup ad share one LiveData; without a banner module the ad's answer is its own
        backend.server.seed.getAsJsonObject("page_config").getAsJsonObject("home").getAsJsonArray("content").remove(1);
        // Builds the screen directly rather than through openMain, so SystemConst.setFirstDaily is
        // not called and started intents are not drained.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 1001);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle(1500);
        MainActivity activity = controller.get();

        Dialog ad = null;
        // Keeps the last shown dialog that contains the ad image view. The binding is rebuilt from
        // that image view's parent.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ad = dialog.findViewById(R.id.iv_ad_dialog) != null ? dialog : ad;
        }
        assertTrue(ad.isShowing());
        AdDialogBinding binding = AdDialogBinding.bind((View) ad.findViewById(R.id.iv_ad_dialog).getParent());
        // The close progress bar's value must drop within half a second. Tapping the image then
        // opens the web screen with the ad's link as the url extra, and the close button dismisses
        // the dialog.
        int before = binding.pbAdClose.getProgress();
        settle(500);
        assertTrue(binding.pbAdClose.getProgress() < before);

        binding.ivAdDialog.performClick();
        Intent web = started(activity);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/popup", web.getStringExtra("url"));

        binding.ivAdClose.performClick();
        settle(100);
        assertFalse(ad.isShowing());
    }

    /**
     * Grants both location permissions and enables GPS, then sets the device.location property to
     * a latitude, longitude and city before opening. The last child of the location popup switches
     * the site. After that the site id is 2 and the search row shows the new city.
     */
    @Test
    public void locatedInAnotherSiteOffersTheSwitchAndReloadsForThatSite() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        System.setProperty("device.location", "31.23,121.47,上海市");
        MainActivity activity = openMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle(1500);

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> texts = texts(popup.getContentView());
        assertTrue(texts.toString(), texts.contains("您当前定位是  上海市"));
        ((ViewGroup) popup.getContentView()).getChildAt(((ViewGroup) popup.getContentView()).getChildCount() - 1).performClick();
        settle(1500);

        assertEquals(2, SystemConst.getSiteId());
        assertTrue(texts(tapItem(activity, 0)).contains("上海"));
    }

    @Test
    public void emptySiteHostIsReported() {
        // With an empty site_url in the site-host config, opening the main screen shows the
        // domain-config failure toast.
        backend.server.seed.getAsJsonObject("site_host").addProperty("site_url", "");
        openMain();

        assertEquals("获取域名配置失败，分享链接可能失效", toast());
    }

    /**
     * Posting the /job route on the event bus switches to tab 1. An unknown route leaves the
     * current tab unchanged.
     */
    @Test
    public void jobRouteSwitchesToTheJobTab() {
        MainActivity activity = openMain();

        LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/job"));
        settle(100);
        assertEquals(1, activity.mCurrentTab);

        LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/nowhere"));
        settle(100);
        assertEquals(1, activity.mCurrentTab);
    }
}
