/*
 * Builds the home screen as one RecyclerView whose rows are added module by module, from a server
 * page configuration or, when that is off, from a default layout chosen by feature switches.
 * Loading is a chain of requests: config, then dictionary, then page configuration and switches.
 * After that, setCustomPage takes modules off mLoadContentList one at a time. Each asynchronous
 * module issues a ViewModel request, and its LiveData handler appends a row and calls
 * setCustomPage again. Job modules hand over to loadJobData, which either loads every tab one
 * after another ('job' mode) or pages one tab on scroll ('jobFeed' mode), while a sticky tab row
 * follows the scroll position. Location, site and tab events arrive through LiveEventBus, and
 * sub-screens report back through onActivityResult, which often ends in onRefresh to rebuild the
 * adapter and restart the chain.
 */
package com.zendetor.job.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.PopupInfo;
import com.permissionx.guolindev.PermissionX;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.bean.BannerBean;
import com.zendetor.job.bean.ChangeSiteNameEvent;
import com.zendetor.job.bean.CompaniesVipBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.HomeData;
import com.zendetor.job.bean.HomeSubareaAddBean;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.bean.IconBean;
import com.zendetor.job.bean.ImmediateJobBean;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.JobBottomBean;
import com.zendetor.job.bean.LatLngBean;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.bean.SiteChangeEvent;
import com.zendetor.job.bean.SpecialBean;
import com.zendetor.job.bean.StatisticsBean;
import com.zendetor.job.bean.SwitchBean;
import com.zendetor.job.bean.TabSelectBusBean;
import com.zendetor.job.bean.request.ResumeRequest;
import com.zendetor.job.databinding.AdDialogBinding;
import com.zendetor.job.databinding.FragmentHomeBinding;
import com.zendetor.job.databinding.HomeFooterBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.home.adapter.HomeAdBinder;
import com.zendetor.job.ui.home.adapter.HomeBannerBinder;
import com.zendetor.job.ui.home.adapter.HomeCompanyBinder;
import com.zendetor.job.ui.home.adapter.HomeImageBinder;
import com.zendetor.job.ui.home.adapter.HomeMenuBinder;
import com.zendetor.job.ui.home.adapter.HomeNoticeBinder;
import com.zendetor.job.ui.home.adapter.HomeSearchBinder;
import com.zendetor.job.ui.home.adapter.HomeSpecialBinder;
import com.zendetor.job.ui.home.adapter.HomeStatsBinder;
import com.zendetor.job.ui.home.adapter.HomeSubareaBinder;
import com.zendetor.job.ui.home.adapter.ImmediateJobListActivity;
import com.zendetor.job.ui.home.adapter.JobBottomBinder;
import com.zendetor.job.ui.home.adapter.JobImmediateBinder;
import com.zendetor.job.ui.home.adapter.JobTabBinder;
import com.zendetor.job.ui.home.subareachoose.HomeSubareaChooseActivity;
import com.zendetor.job.ui.login.LoginActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.ui.person.job.list.JobBinder;
import com.zendetor.job.ui.person.job.list.JobBinder2;
import com.zendetor.job.ui.person.job.list.JobBinder2Top;
import com.zendetor.job.ui.person.job.list.JobBinder3;
import com.zendetor.job.ui.person.job.list.JobBinder3Top;
import com.zendetor.job.ui.person.select.MultiChooseActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.AppUpdateUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.MyUtils;
import com.zendetor.job.utils.PopuViewTips;
import com.zendetor.job.utils.click.AdapterItemClickBean;
import com.zendetor.job.utils.click.ClickUtils;
import com.zendetor.job.utils.http.HttpUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;


/**
 * Also the swipe-refresh listener, so pulling the list down calls onRefresh. The fields below are
 * shared state between the LiveData handlers, the click handlers and two scroll listeners;
 * LiveData observers and view callbacks run on the main thread, while the background-image thread
 * and the pop-up ad timer are the code paths that run elsewhere.
 */
public class HomeFragment extends BaseFragment<MainViewModel, FragmentHomeBinding> implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "HomeFragment";
    //选择分类页面
    public final static int REQUEST_SUBAREA = 1;
    /**
     * Login started from chooseSubarea; on RESULT_OK, onActivityResult goes on to open the subarea
     * chooser with REQUEST_SUBAREA, whose own RESULT_OK reloads the page.
     */
    public final static int REQUEST_LOGIN_POSITION = 2;
    /**
     * A RESULT_OK result with this code reloads the whole page through onRefresh.
     */
    public final static int REQUEST_ACCOUNT = 3;
    /**
     * Request code passed to JobDetailActivity when a job row is tapped in onAdapterItemClick.
     */
    public final static int REQUEST_JOB = 4;
    //去打开定位的REQUEST
    public final static int REQUEST_LOC_SETTING = 5;
    /**
     * With RESULT_OK, onActivityResult calls isPersonAccount() for this code.
     */
    public final static int REQUEST_LOGIN_SUBSCRIBE = 6;
    //设置分类
    public final static int REQUEST_JOB_INTENT = 7;
    //登录后设置分类
    public final static int REQUEST_LOGIN_JOB_INTENT = 8;
    /**
     * Pop-up ad countdown timer; showAdDialog cancels any earlier one before creating a new one,
     * and onDestroy cancels it.
     */
    private Timer mAdTimer;
    /**
     * Task run by mAdTimer every 100 ms to lower the pop-up's progress bar.
     */
    private TimerTask mAdTimerTask;
    /**
     * The pop-up ad dialog; dismissed by the countdown, by its close views, or by onDestroy.
     */
    private AlertDialog mAdDDialog;
    /**
     * Kept so setListLayout can detach the previous paging listener before attaching a new one, so
     * refreshes do not stack listeners on binding.rl.
     */
    private RecyclerView.OnScrollListener mListScrollListener;
    /**
     * Last location received from a LatLngBean event; null until the first event, which
     * onChangeSiteName checks before reading it and the nearby footer click reads without a check.
     */
    private LatLngBean mLatLngBean;

    @Override
    public FragmentHomeBinding getViewBinding() {
        return FragmentHomeBinding.inflate(getLayoutInflater());
    }


    /**
     * Set by handleConfigResource; the map flag and the footer texts read it later, so these paths
     * assume the config request has already succeeded.
     */
    private ConfigBean mConfigBean;
    /**
     * Set by handleDictResource; onChangeSiteName walks its site list.
     */
    private DictBean mDictBean;
    //自定义主页配置
    private PageConfigData mHomePageData;
    /**
     * Recomputed on every page-config response; when true, handleSwitchResource returns before
     * building the default layout, so the two layouts are not queued together.
     */
    private boolean mIsOpenCustomHome; //开启自定义配置
    /**
     * Latest resume of the logged-in user; supplies the category tabs in setJobList and the
     * preselected ids passed to MultiChooseActivity.
     */
    private ResumeBean mResumeBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hands the refresh view to the base-class field on which setListener registers this
        // fragment as the refresh listener.
        mSwipeRefreshLayout = binding.srl;
        // Creates the adapter and attaches it to the list before any LiveData handler can append
        // rows.
        setListLayout();
        binding.tabRl.tab.setSelectedTabIndicatorColor(MyThemeUtils.mMainColorRes);
        // Location events drive nearby-job loading and pending refreshes; see onLocationChanged.
        LiveEventBus.get(LatLngBean.class)
                .observe(this, latLngBean -> onLocationChanged(latLngBean));

        // A site change posted after the user confirms the switch prompt reloads the whole page.
        LiveEventBus.get(SiteChangeEvent.class)
                .observe(this, siteChangeEvent -> onSiteChanged(siteChangeEvent));

        // Compares the located city with the dictionary's site list and may offer a site switch.
        LiveEventBus.get(ChangeSiteNameEvent.class)
                .observe(this, changeSiteNameEvent -> onChangeSiteName(changeSiteNameEvent));

        // Fetches the share host asynchronously; the static callback only touches SystemConst, not
        // the fragment or its views.
        HttpUtils.getSiteHost(HomeFragment::onSiteHostLoaded);

        // Observers for the chained home-page requests; the four below cover switches, quick-entry
        // icons and resume updates.
        initCallback();
        mViewModel.getSwitchLiveData().observe(this, this::handleSwitchResource);
        mViewModel.getIconLiveData().observe(this, this::handleIconResource);
        mViewModel.getChangeResumeLiveData().observe(this, this::handleChangeResumeResource);
        mViewModel.getResumeLiveData().observe(this, this::handleResumeResource);
    }

    /**
     * Keeps the previously stored host when the fetched one is empty, so a failed fetch does not
     * wipe a working value. Only when both the stored and the fetched host are empty does it warn
     * with a toast and store nothing.
     */
    private static void onSiteHostLoaded(String key, String host) {
        if (TextUtils.isEmpty(SystemConst.getSiteUrl()) && TextUtils.isEmpty(host)) {
            ToastUtils.showShort("获取域名配置失败，分享链接可能失效");
            return;
        }
        //获取失败时保留已有的域名
        if (!TextUtils.isEmpty(host)) {
            SystemConst.setSiteUrl(host);
        }
        LogUtils.d("Host: " + host);
    }

    @Override
    public void loadData() {
        // Starts the load chain: config, then dictionary, then page configuration, then switches,
        // each handler issuing the next request in its onSuccess.
        showLoading();
        // The first label selection after a load only sets this back to true without scrolling, so
        // restoring the selected tab does not jump the list.
        canTabOuterScrollToTop = false;
        mViewModel.getConfig(); //首次进入获取配置项
    }

    /**
     * False right after loadData; onJobTabSelect consumes it on the first selection, and
     * onTabSelectEvent sets it to true so the scroll that follows is allowed.
     */
    private boolean canTabOuterScrollToTop;

    /**
     * One observer per ViewModel stream; each handler unwraps the Resource with resource.handler
     * and acts only in onSuccess, so failed requests add no row and do not advance the module
     * walk.
     */
    private void initCallback() {
        mViewModel.getConfigLiveData().observe(this, this::handleConfigResource);  //系统配置
        mViewModel.getDictBeanLiveData().observe(this, this::handleDictResource); //字典配置
        mViewModel.getHomePageConfigDataLiveData().observe(this, this::handleCustomPageResource); //自定义首页配置
        mViewModel.getBannerLiveData().observe(this, this::handleBannerResource); //广告
        mViewModel.getStatisticsLiveData().observe(this, this::handleStatisticsResource);//首页统计
        mViewModel.getAnnouncementLiveData().observe(this, this::handleAnnouncementResource);//公共公告
        mViewModel.getSpecialLiveData().observe(this, this::handleSpecialResource); //精选专题
        mViewModel.getCompaniesVipLiveData().observe(this, this::handleCompaniesVipResource); //名企专区
        mViewModel.getHomeSubareaLiveData().observe(this, this::handleSubareaResource); //获取用户的专业分类
        mViewModel.getImmediateJobLiveData().observe(this, this::handleUrgentJobResource); //获取急聘
        mViewModel.getLatestJobLiveData().observe(this, this::handleLatestJobResource); //获取近期最新工作
        mViewModel.getJobLiveData().observe(this, this::handleNearbyJobResource); //获取附近
        mViewModel.getCustomSubareaLiveData().observe(this, this::handleInterestIdsResource); //自定义id列表
        mViewModel.getInterestJobLiveData().observe(this, this::handleInterestedJobResource); //获取我关注职位
    }


    /**
     * Parses the page-configuration JSON. When it is enabled and has at least one module, it
     * primes page sizes and the job mode, queues the modules behind an empty head entry and starts
     * the walk. Whether or not custom mode is on, getSwitch is requested afterwards; its handler
     * stores the switches and builds the default layout only when custom mode is off.
     */
    private void handleCustomPageResource(Resource<String> resource) {
        resource.handler(new OnCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = GsonUtils.getGson();
                LogUtils.v("获取主页自定义配置 data : " + data);
                // Gson returns null for empty JSON input, which is why the checks below test
                // mHomePageData for null before reading it.
                mHomePageData = gson.fromJson(data, PageConfigData.class); //自定义配置
                //是否开启自定义配置
                mIsOpenCustomHome = mHomePageData != null && mHomePageData.getIs_open() && mHomePageData.getContent().size() > 0;
                // Both the pending modules and the rows already shown are cleared, so a reload
                // does not append a second copy of every module.
                mLoadContentList.clear(); //重新加载时清空数据
                mJobAdapter.setList(new ArrayList<>()); //重新加载时清空数据
                // Starts a background download of the configured background image, if the config
                // names one.
                setRecyclerViewBgImage(); //背景

                if (mHomePageData != null && mHomePageData.getIs_open() && mHomePageData.getContent().size() > 0) {
                    // This scan builds no rows; it only reads tab page sizes and the job or
                    // jobFeed mode before the walk starts, and it hides tabs that cannot be
                    // served.
                    for (int indexFirst = 0; indexFirst < mHomePageData.getContent().size(); indexFirst++) {
                        //读取job模块中显示的tab选项的数量
                        if (mHomePageData.getContent().get(indexFirst).getList() != null
                                && mHomePageData.getContent().get(indexFirst).getList().size() > 0
                                && mHomePageData.getContent().get(indexFirst).getType().equals("job")
                                && mHomePageData.getContent().get(indexFirst).isIs_show()) {
                            // In 'job' mode all visible tabs load one after another into one long
                            // list, each section followed by a footer row.
                            isJobType = true;
                            //列表tab类型切换
                            for (int indexSecond = 0; indexSecond < mHomePageData.getContent().get(indexFirst).getList().size(); indexSecond++) {
                                // Each tab's count becomes the page size sent for that type; a
                                // type that is not visible keeps its previous count, 10 at first.
                                if (mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).getType().equals("urgent")
                                        && mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).getIs_show()) {
                                    // Page size later sent to getImmediateJob; in feed mode a page
                                    // shorter than this marks the urgent list as fully loaded.
                                    urgentCount = mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).getCount();

                                } else if (mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).getType().equals("latest")
                                        && mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).getIs_show()) {
                                    latestCount = mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).getCount();

                                } else if (mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).getType().equals("nearby")
                                        && mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).getIs_show()) {
                                    // With maps disabled, the nearby tab is hidden in the config
                                    // object itself, so setJobList never queues it.
                                    if (!mConfigBean.isMapEnable()) {
                                        mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).setIs_show(false);
                                    }
                                    nearbyCount = mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).getCount();
                                } else if (mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).getType().equals("interested")
                                        && mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).getIs_show()) {
                                    interestedCount = mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).getCount();
                                }
                            }
                        }
                        else
                            if (mHomePageData.getContent().get(indexFirst).getList() != null
                                    && mHomePageData.getContent().get(indexFirst).getList().size() > 0
                                    && mHomePageData.getContent().get(indexFirst).getType().equals("jobFeed")
                                    && mHomePageData.getContent().get(indexFirst).isIs_show()) {
                                // In 'jobFeed' mode one tab's rows are shown at a time and further
                                // pages load when the list is scrolled to the bottom.
                                isJobType = false;
                                //列表tab类型切换
                                for (int indexSecond = 0; indexSecond < mHomePageData.getContent().get(indexFirst).getList().size(); indexSecond++) {
                                    if (mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).getType().equals("nearby")
                                            && mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).getIs_show()) {
                                        if (!mConfigBean.isMapEnable()) {
                                            mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).setIs_show(false);
                                        }
                                        nearbyCount = mHomePageData.getContent().get(indexFirst).getList().get(indexSecond).getCount();
                                    }
                                }
                            }

                    }
                    //添加数据源
                    mLoadContentList.add(new PageConfigData.ContentBean());
                    // The empty entry added just above sits at index 0 because setCustomPage
                    // removes index 0 before reading the head; without it, the first configured
                    // module would be dropped unseen.
                    mLoadContentList.addAll(mHomePageData.getContent());
                    setCustomPage();
                    cancelLoading();
                }
                //更新开关信息
                mViewModel.getSwitch();
            }
        });
    }

    /**
     * One handler serves three banner requests, and the row it builds depends on the type of the
     * module at the head of mLoadContentList. A head of type 'ad' or 'swipe' gets a list row; any
     * other head, or an empty queue, is treated as the daily pop-up ad response.
     */
    private void handleBannerResource(Resource<BannerBean> resource) {
        resource.handler(new OnCallback<BannerBean>() {
            @Override
            public void onSuccess(BannerBean data) {
                if (mLoadContentList.size() > 0) {

                    List<PageConfigData.ContentBean> contentList = mLoadContentList;
                    PageConfigData.ContentBean remove = contentList.get(0);
                    String type = remove.getType();
                    // Example: a head of type 'ad' with style 24 turns ad24 into a HomeData.Ad
                    // row; a head of type 'swipe' turns ad23 into a Banner row.
                    switch (type) {
                        case "ad":
                            //新增广告布局
                            // = 9 风格广告25
                            HomeData.Ad ad = new HomeData.Ad();
                            // Must run while this module is still at index 0, because setBaseData
                            // reads the head and setCustomPage below removes it.
                            setBaseData(ad);
                            // Style 9 is the default layout's final ad and reads ad25; the default
                            // style-8 ad falls to the else branch and reads ad24 regardless of
                            // visibility.
                            if (remove.getStyle() == 9) {
                                if (remove.isIs_show()) {
                                    ad.list = data.getAds().getAd25();
                                }
                            } else if (remove.getStyle() == 24) {
                                if (remove.isIs_show()) {
                                    LogUtils.v("---ad---24--------------");
                                    ad.list = data.getAds().getAd24();
                                }
                            } else if (remove.getStyle() == 25) {
                                if (remove.isIs_show()) {
                                    LogUtils.v("---ad---25--------------");
                                    ad.list = data.getAds().getAd25();
                                }
                            } else {
                                ad.list = data.getAds().getAd24();
                            }
                            // An empty list adds no row, but setCustomPage still runs so the walk
                            // continues to the next module.
                            if (ad.list != null && ad.list.size() > 0)
                                mJobAdapter.addData(ad);


                            setCustomPage();
                            break;
                        case "swipe":
                            //新增轮播图
                            HomeData.Banner banner = new HomeData.Banner();
                            setBaseData(banner);
                            banner.list = data.getAds().getAd23();
                            // Unlike the ad row, the banner row is added even when ad23 is empty.
                            mJobAdapter.addData(banner);
                            setCustomPage();
                            break;

                        default:
                            // A head of any other type means this response belongs to the daily
                            // pop-up request made in handleDictResource.
                            showAdDialog(data.getAds().getAd32());
                            break;
                    }
                } else {
                    // Nothing is queued, so the response can only be the pop-up request.
                    showAdDialog(data.getAds().getAd32());
                }
            }
        });
    }

    /**
     * Adds the statistics row, using the head module's icon and, in custom mode, its minor colour,
     * then advances the walk. An empty queue means the page was reset meanwhile;
     * checkLoadContentList has already started a full refresh, so the result is dropped.
     */
    private void handleStatisticsResource(Resource<StatisticsBean> resource) {
        resource.handler(new OnCallback<StatisticsBean>() {
            @Override
            public void onSuccess(StatisticsBean data) {
                //统计数据
                if (!checkLoadContentList())
                    return;
                PageConfigData.ContentBean remove = mLoadContentList.get(0);
                HomeData.Stats stats = new HomeData.Stats();
                setBaseData(stats);
                if (mHomePageData != null && mHomePageData.getIs_open())
                    stats.minor_color = mHomePageData.getMinor_color();
                stats.icon = remove.getIcon();
                stats.companyCount = data.getCompanyCount();
                stats.infoCount = data.getInfoCount();
                stats.resumeCount = data.getResumeCount();
                mJobAdapter.addData(stats);
                setCustomPage();
            }
        });
    }

    /**
     * Opens system location settings; the return is handled by the REQUEST_LOC_SETTING branch of
     * onActivityResult.
     */
    private void openLocationSettingsFromTab() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_LOC_SETTING);
    }

    /**
     * Publishes a location with empty fields so that onLocationChanged receives an event even when
     * the user declines to turn location on.
     */
    private static void postEmptyLocationFromTab() {
        LiveEventBus.get(LatLngBean.class).post(new LatLngBean("", "", 0, ""));
    }

    /**
     * Adds the notice row from the announcement items with the head module's icon; setCustomPage
     * requests page 1 with 3 items for this module.
     */
    private void handleAnnouncementResource(Resource<AnnouncementBean> resource) {
        resource.handler(new OnCallback<AnnouncementBean>() {
            @Override
            public void onSuccess(AnnouncementBean data) {
                //首页-公共公告
                if (!checkLoadContentList()) return;
                HomeData.Notice notice = new HomeData.Notice();
                PageConfigData.ContentBean remove = mLoadContentList.get(0);
                setBaseData(notice);
                notice.icon = remove.getIcon();
                notice.list = data.getItems();
                mJobAdapter.addData(notice);
                setCustomPage();
            }
        });
    }

    private void handleSpecialResource(Resource<SpecialBean> resource) {
        resource.handler(new OnCallback<SpecialBean>() {
            @Override
            public void onSuccess(SpecialBean data) {
                //首页-精选专题
                ArrayList<SpecialBean.Items> itemsList = new ArrayList<>();
                // Keeps only topics with a non-zero pic_type and a non-empty special_url.
                for (SpecialBean.Items item : data.getItems()) {
                    if (item.getPic_type() != 0 && !TextUtils.isEmpty(item.getSpecial_url())) {
                        itemsList.add(item);
                    }
                }
                // When no topic qualifies, no row is added and checkLoadContentList is not
                // consulted, but the walk still continues below.
                if (itemsList.size() > 0) {
                    if (!checkLoadContentList()) return;
                    HomeData.Special special = new HomeData.Special();
                    setBaseData(special);
                    special.list = itemsList;
                    mJobAdapter.addData(special);
                }
                setCustomPage();
            }
        });
    }

    /**
     * Adds the company row only for a non-empty item list; the walk continues either way. Page 1
     * with the module's configured count was requested by setCustomPage.
     */
    private void handleCompaniesVipResource(Resource<CompaniesVipBean> resource) {
        resource.handler(new OnCallback<CompaniesVipBean>() {
            @Override
            public void onSuccess(CompaniesVipBean data) {
                //首页-名企专区
                if (data.getItems().size() > 0) {
                    if (!checkLoadContentList()) return;
                    HomeData.CompaniesVip companiesVip = new HomeData.CompaniesVip();
                    setBaseData(companiesVip);
                    companiesVip.list = data.getItems();
                    mJobAdapter.addData(companiesVip);
                }
                setCustomPage();
            }
        });
    }

    /**
     * Builds the category row from the user's subareas followed by one HomeSubareaAddBean entry. A
     * HomeSubareaAddBean event on the bus is handled by onSubareaAdd, which opens the category
     * chooser.
     */
    private void handleSubareaResource(Resource<List<HomeSubareaBean>> resource) {
        resource.handler(new OnCallback<List<HomeSubareaBean>>() {
            @Override
            public void onSuccess(List<HomeSubareaBean> homeSubarea) {
                if (!checkLoadContentList())
                    return;
                ArrayList<Object> tabList = new ArrayList<>();
                tabList.addAll(homeSubarea);
                // Appended last, so the add entry comes after the user's categories.
                tabList.add(new HomeSubareaAddBean());
                HomeData.Subarea subarea = new HomeData.Subarea();
                if (mHomePageData != null && mHomePageData.getIs_open())
                    subarea.major_color = mHomePageData.getMajor_color();
                setBaseData(subarea);
                subarea.list = tabList;
                mJobAdapter.addData(subarea);
                setCustomPage();
            }
        });
    }


    //处理急聘
    private void handleUrgentJobResource(Resource<ImmediateJobBean> resource) {
        // Appends one page of urgent jobs. In 'job' mode the page is followed by a footer row and
        // the next tab is loaded. In 'jobFeed' mode the items are remembered for tab switching,
        // and a short or empty page ends the list and resumes the module walk.
        resource.handler(new OnCallback<ImmediateJobBean>() {
            @Override
            public void onSuccess(ImmediateJobBean data) {
                // Responses that arrive before setJobList has registered the job binders, for
                // example after a refresh, are ignored.
                if (!isAddImmediateJobBeanItems)
                    return;
                // Adapter size before appending equals the index of the first urgent row;
                // scrollToTabList jumps there when the urgent tab is chosen.
                mImmediatePos = mJobAdapter.getData().size();
                List<ImmediateJobBean.Items> items = data.getItems();
                // isJobType reflects the job module currently being walked, so the branch matches
                // the layout being built.
                if (isJobType) {
                    urgentJobIndex++;

                    if (items != null && items.size() > 0) {
                        for (ImmediateJobBean.Items datum : items) {
                            // The item type tags each row so the scroll listeners can tell which
                            // tab it belongs to.
                            datum.getJobInfo().setItemType("urgent");
                            if (mHomePageData != null && mHomePageData.getIs_open())
                                datum.getJobInfo().setMinor_color(mHomePageData.getMinor_color());
                        }
                        mJobAdapter.addData(items);
                    }
                    // Added even for an empty page; onAdapterItemClick turns this footer into the
                    // urgent list screen.
                    mJobAdapter.addData(new JobBottomBean(1, 1));
                    // Continues with the next queued tab; loadJobData already removed this one
                    // from the queue when it issued the request.
                    loadJobData();
                } else {
                    if (items != null && items.size() > 0) {
                        // In feed mode the page index advances only when items came back.
                        urgentJobIndex++;
                        for (ImmediateJobBean.Items datum : items) {
                            datum.getJobInfo().setItemType("urgent");
                            if (mHomePageData != null && mHomePageData.getIs_open())
                                datum.getJobInfo().setMinor_color(mHomePageData.getMinor_color());
                        }
                        urgentJobItems.addAll(items);
                        mJobAdapter.addData(items);
                        // Example: urgentCount 10 and 7 items returned means this was the last
                        // page, so the tab is dequeued, marked finished and the walk resumes; a
                        // full page of 10 leaves the tab queued so scrolling can request page 2.
                        if (items.size() < urgentCount) {
                            if (mLoadJobTabDataList != null && mLoadJobTabDataList.size() > 0) {
                                mLoadJobTabDataList.remove(0);
                            }
                            isUrgentLoadFinish = true;
                            // Re-queues the visible modules that follow the jobFeed module in the
                            // config so they render below the finished list.
                            iterateHomePageDataCompareLoadContentList();
                            //自定义模板继续滑动加载更多(设置主页)
                            setCustomPage();
                        }
                    } else {
                        //自定义模板继续滑动加载更多(设置主页)
                        if (mLoadJobTabDataList != null && mLoadJobTabDataList.size() > 0) {
                            mLoadJobTabDataList.remove(0);
                        }
                        isUrgentLoadFinish = true;
                        iterateHomePageDataCompareLoadContentList();
                        setCustomPage();
                        // An empty page ends the feed, so the site footer is added right away.
                        setFooter();

                    }

                }

                //当前页加载完成
                isUrgentJobCurrentIndexLoadFinish = true;
            }
        });
    }

    //处理最新
    private void handleLatestJobResource(Resource<JobBean> resource) {
        resource.handler(new OnCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean data) {
                if (!isAddItemJobBean)
                    return;
                LogUtils.v("最新列表加载的数据源 ： " + data);
                // Adapter size before appending is the index of the first latest row, used by
                // scrollToTabList.
                mLatestPos = mJobAdapter.getData().size();
                List<JobBean.Items> items = data.getItems();
                // Same flow as the urgent handler; unlike it, feed mode advances latestJobIndex
                // here even for an empty page.
                if (isJobType) {
                    latestJobIndex++;
                    if (items != null && items.size() > 0) {
                        for (JobBean.Items datum : items) {
                            datum.setItemType("latest");
                            if (mHomePageData != null && mHomePageData.getIs_open())
                                datum.setMinor_color(mHomePageData.getMinor_color());
                        }
                        mJobAdapter.addData(items);
                    }
                    // Footer for the latest section; tapping it posts an InnerJumpBean for /job.
                    mJobAdapter.addData(new JobBottomBean(2, 1));
                    loadJobData();
                } else {
                    latestJobIndex++;
                    if (items != null && items.size() > 0) {
                        for (JobBean.Items datum : items) {
                            datum.setItemType("latest");
                            if (mHomePageData != null && mHomePageData.getIs_open())
                                datum.setMinor_color(mHomePageData.getMinor_color());
                        }
                        latestJobItems.addAll(items);
                        mJobAdapter.addData(items);
                        // A page shorter than latestCount is the last one, so the tab leaves the
                        // queue and the walk resumes.
                        if (items.size() < latestCount) {
                            if (mLoadJobTabDataList != null && mLoadJobTabDataList.size() > 0) {
                                mLoadJobTabDataList.remove(0);
                            }
                            isLatestJobLoadFinish = true;
                            iterateHomePageDataCompareLoadContentList();
                            //自定义模板继续滑动加载更多(设置主页)
                            setCustomPage();
                        }
                    } else {
                        //自定义模板继续滑动加载更多(设置主页)
                        if (mLoadJobTabDataList != null && mLoadJobTabDataList.size() > 0) {
                            mLoadJobTabDataList.remove(0);
                        }
                        isLatestJobLoadFinish = true;
                        iterateHomePageDataCompareLoadContentList();
                        setCustomPage();
                        setFooter();
                    }
                }
                // Clears the in-flight guard so the next latest page can be requested by scrolling
                // or by loadJobData.
                isLatestJobCurrentIndexLoadFinish = true;
            }
        });
    }

    //处理附近
    private void handleNearbyJobResource(Resource<JobBean> resource) {
        // Appends nearby jobs. In 'job' mode a footer row follows either way, with second value 1
        // when items came back and 2 when none did; onAdapterItemClick turns these into opening
        // /job with the current coordinates or retrying with a location check.
        resource.handler(new OnCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean data) {
                if (!isAddItemJobBean)
                    return;
                if (isJobType) {
                    // Index of the first nearby row, read by scrollToTabList.
                    mNearByPos = mJobAdapter.getData().size();
                    List<JobBean.Items> items = data.getItems();
                    nearByJobIndex++;
                    //获取数据源
                    if (items != null && items.size() > 0) {
                        for (JobBean.Items datum : items) {
                            datum.setItemType("nearby");
                            if (mHomePageData != null && mHomePageData.getIs_open())
                                datum.setMinor_color(mHomePageData.getMinor_color());
                        }
                        mJobAdapter.addData(items);
                        mJobAdapter.addData(new JobBottomBean(3, 1));
                    } else {
                        mJobAdapter.addData(new JobBottomBean(3, 2));
                    }

                    loadJobData();
                } else {
                    mNearByPos = mJobAdapter.getData().size();
                    List<JobBean.Items> items = data.getItems();
                    if (items != null && items.size() > 0) {
                        nearByJobIndex++;
                        for (JobBean.Items datum : items) {
                            datum.setItemType("nearby");
                            if (mHomePageData != null && mHomePageData.getIs_open())
                                datum.setMinor_color(mHomePageData.getMinor_color());
                        }

                        nearByJobItems.addAll(items);
                        mJobAdapter.addData(items);
                        // A page shorter than nearbyCount is the last one.
                        if (items.size() < nearbyCount) {
                            if (mLoadJobTabDataList != null && mLoadJobTabDataList.size() > 0) {
                                mLoadJobTabDataList.remove(0);
                            }


                            isNearbyLoadFinish = true;
                            iterateHomePageDataCompareLoadContentList();
                            //自定义模板继续滑动加载更多(设置主页)
                            setCustomPage();
                        }
                    } else {
                        // An empty or missing item list, including the empty result posted by
                        // onLocationChanged for an unusable fix, also ends the feed.
                        if (mLoadJobTabDataList != null && mLoadJobTabDataList.size() > 0) {
                            mLoadJobTabDataList.remove(0);
                        }

                        LogUtils.v("-----附近数据无数据-----");

                        isNearbyLoadFinish = true;
                        iterateHomePageDataCompareLoadContentList();
                        //自定义模板继续滑动加载更多(设置主页)
                        setCustomPage();
                        setFooter();
                    }
                }
                //当前页加载完成
                isNearbyJobCurrentIndexLoadFinish = true;
            }
        });
    }


    //处理自定义分类id列表
    private void handleInterestIdsResource(Resource<List<Integer>> resource) {
        // With no saved categories, posts an empty JobBean to the interest stream so
        // handleInterestedJobResource still runs and adds the empty footer. Otherwise it requests
        // page 1 of 10 interested jobs, passing the user id in the last argument rather than the
        // returned ids.
        resource.handler(new OnCallback<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> data) {
                if (data.size() == 0) {
                    mViewModel.getInterestJobLiveData().postValue(Resource.success(new JobBean()));
                } else {
                    String ids = SystemConst.getUserId();
                    Log.d(TAG, "onSuccess: " + ids);
                    mViewModel.getInterestJob(1, 10, "", ids);
                }

            }
        });
    }

    //处理我关注
    private void handleInterestedJobResource(Resource<JobBean> resource) {
        // Appends interested jobs followed by a footer whose second value is 1 when items came
        // back or 2 when empty; tapping the empty footer opens the category chooser. Only 'job'
        // mode moves on to the next tab from here.
        resource.handler(new OnCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean data) {
                if (!isAddItemJobBean)
                    return;
                // Index of the first interested row, read by scrollToTabList.
                mInterestPos = mJobAdapter.getData().size();
                List<JobBean.Items> items = data.getItems();
                if (items != null && items.size() > 0) {
                    for (JobBean.Items datum : items) {
                        datum.setItemType("interested");
                        if (mHomePageData != null && mHomePageData.getIs_open())
                            datum.setMinor_color(mHomePageData.getMinor_color());
                    }
                    mJobAdapter.addData(items);
                    mJobAdapter.addData(new JobBottomBean(4, 1));
                } else {
                    mJobAdapter.addData(new JobBottomBean(4, 2));
                }

                if (isJobType) {
                    loadJobData();
                }
            }
        });
    }

    /**
     * Stores the config globally and in mConfigBean, offers an app update using the version
     * number, forced flag and download URL, then requests the dictionary as the next step of the
     * chain.
     */
    private void handleConfigResource(Resource<ConfigBean> resource) {
        resource.handler(new OnCallback<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean data) {
                //管理所有网络接口配置
                SystemConst.setConfig(data);
                mConfigBean = data;
                AppUpdateUtils.showUpdateDialog(getActivity(), data.getApp_android_version_number(), data.isApp_forced_to_update(), data.getApp_android_download_url());
                mViewModel.getDict();
            }
        });
    }

    /**
     * Stores the dictionary, requests the page configuration, and requests the pop-up banner with
     * code 32 only the first time this is reached on a given day.
     */
    private void handleDictResource(Resource<DictBean> resource) {
        resource.handler(new OnCallback<DictBean>() {
            @Override
            public void onSuccess(DictBean data) {
                //管理所有网络接口配置
                SystemConst.setDict(data);
                LogUtils.v("------data-:-" + data);
                mDictBean = data;
                mViewModel.getHomePageData();
                // The day is marked before the request, so a failed pop-up request is not retried
                // until the next day.
                if (SystemConst.isFirstDaily("firstDailyAD")) {
                    SystemConst.setFirstDaily("firstDailyAD"); //设置当天首次进入标识
                    LogUtils.v("mViewModel.getBanner ： 32");
                    mViewModel.getBanner("32");
                }
            }
        });
    }

    //未开启自定义首页时按开关生成默认模块
    private void handleSwitchResource(Resource<SwitchBean> resource) {
        // Builds the default layout when custom mode is off, in this order: search, swipe,
        // optional entry, stats and notice, a style-8 ad, optional topic and cate, a job module
        // when any job switch is on, and a style-9 ad. The empty head entry is then inserted at
        // the front and the walk starts.
        resource.handler(new OnCallback<SwitchBean>() {
            @Override
            public void onSuccess(SwitchBean data) {
                // Stored before the early return, so the switches are also available in custom
                // mode.
                SystemConst.setSwitch(data);
                if (mIsOpenCustomHome)
                    return;
                mLoadContentList.add(createDefaultConfig("search", -1));
                mLoadContentList.add(createDefaultConfig("swipe", 0));
                if (data.getShortcut_menu() == 1) {
                    mLoadContentList.add(createDefaultConfig("entry", -1));
                }
                if (data.getHome_statistics_status() == 1) {
                    mLoadContentList.add(createDefaultConfig("stats", -1));
                }
                if (data.getNotice_status() == 1) {
                    mLoadContentList.add(createDefaultConfig("notice", -1));
                }
                mLoadContentList.add(createDefaultConfig("ad", 8));
                if (data.getSpecial_topic() == 1) {
                    mLoadContentList.add(createDefaultConfig("topic", -1));
                }
                if (data.getInfo_category() == 1) {
                    mLoadContentList.add(createDefaultConfig("cate", -1));
                }
                // Example: only getZuixinzhaopin_status() and getInterested_position_status()
                // equal 1 gives a job module with the tabs 最新 and 我关注.
                if (data.getQiyejipin_status() == 1 || data.getZuixinzhaopin_status() == 1
                        || data.getNear_jobs_status() == 1 || data.getInterested_position_status() == 1) {
                    PageConfigData.ContentBean jobConfig = createDefaultConfig("job", -1);
                    ArrayList<PageConfigData.ContentBean.ListDataBean> tabList = new ArrayList<>();
                    if (data.getQiyejipin_status() == 1) {
                        PageConfigData.ContentBean.ListDataBean tab = new PageConfigData.ContentBean.ListDataBean();
                        tab.setType("urgent");
                        tab.setIs_show(true);
                        tab.setTitle("急聘");
                        tabList.add(tab);
                    }
                    if (data.getZuixinzhaopin_status() == 1) {
                        PageConfigData.ContentBean.ListDataBean tab = new PageConfigData.ContentBean.ListDataBean();
                        tab.setType("latest");
                        tab.setIs_show(true);
                        tab.setTitle("最新");
                        tabList.add(tab);
                    }
                    // The nearby tab needs both its switch and maps enabled in the config, which
                    // must already be loaded.
                    if (data.getNear_jobs_status() == 1 && mConfigBean.isMapEnable()) {
                        PageConfigData.ContentBean.ListDataBean tab = new PageConfigData.ContentBean.ListDataBean();
                        tab.setType("nearby");
                        tab.setIs_show(true);
                        tab.setTitle("附近");
                        tabList.add(tab);
                    }
                    if (data.getInterested_position_status() == 1) {
                        PageConfigData.ContentBean.ListDataBean tab = new PageConfigData.ContentBean.ListDataBean();
                        tab.setType("interested");
                        tab.setIs_show(true);
                        tab.setTitle("我关注");
                        tabList.add(tab);
                    }
                    jobConfig.setList(tabList);
                    mLoadContentList.add(jobConfig);
                }
                mLoadContentList.add(createDefaultConfig("ad", 9));
                // Inserted at index 0 for the same reason as in custom mode: the first
                // setCustomPage call removes the head before reading it.
                mLoadContentList.add(0, new PageConfigData.ContentBean());
                setCustomPage();
                // The loading indicator closes as soon as the walk begins; later modules keep
                // filling in afterwards.
                cancelLoading();
            }
        });
    }

    //快捷入口
    private void handleIconResource(Resource<List<IconBean>> resource) {
        // Converts the quick-entry icons into a menu row, taking single or multi-row layout from
        // the stored config flag. The row is added only for a non-empty list; the walk advances
        // either way.
        resource.handler(new OnCallback<List<IconBean>>() {
            @Override
            public void onSuccess(List<IconBean> data) {
                if (data != null && data.size() > 0) {
                    ArrayList<PageConfigData.ContentBean.ListDataBean> entryList = new ArrayList<>();
                    for (IconBean iconBean : data) {
                        PageConfigData.ContentBean.ListDataBean entry = new PageConfigData.ContentBean.ListDataBean();
                        entry.setTitle(iconBean.getTitle());
                        entry.setImage(iconBean.getIcon_image().getUrl());
                        PageConfigData.ContentBean.ListDataBean.LinkBean link = new PageConfigData.ContentBean.ListDataBean.LinkBean();
                        link.setInner_link(iconBean.isInnerLink());
                        link.setUrl(iconBean.getUrl());
                        entry.setLink(link);
                        entryList.add(entry);
                    }
                    HomeData.Menu menu = new HomeData.Menu();
                    // setBaseData is not used here, so the head module's margin, style and
                    // transparency are not copied onto this row.
                    menu.margin_bottom = 1.0F;
                    // The flag is set from the module's style in setCustomPage's entry case for
                    // custom modules, or left as the server config for the default layout.
                    menu.style = SystemConst.getConfig().isMobile_home_entry_multiple_row() ? 1 : 0;
                    menu.list = entryList;
                    mJobAdapter.addData(menu);
                }
                setCustomPage();
            }
        });
    }

    /**
     * After a resume update succeeds, the resume is fetched again; handleResumeResource then
     * rebuilds the category tabs.
     */
    private void handleChangeResumeResource(Resource resource) {
        resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.v("351--------data : " + data);
                mViewModel.getResume();
            }
        });
    }

    /**
     * Caches the resume. When a category change is pending, copies its categories into every
     * JobTab row and rebuilds the tab row from them.
     */
    private void handleResumeResource(Resource<ResumeBean> resource) {
        resource.handler(new OnCallback<ResumeBean>() {
            @Override
            public void onSuccess(ResumeBean data) {
                mResumeBean = data;
                //修改分类后刷新关注的分类tab
                if (isUpdateTabJob) {
                    // Cleared first so the next onResume fetches the resume again as usual.
                    isUpdateTabJob = false;
                    for (Object item : mJobAdapter.getData()) {
                        if (item instanceof HomeData.JobTab) {
                            HomeData.JobTab jobTab = (HomeData.JobTab) item;
                            jobTab.infoCateforyArrObj = data.getInfoCateforyArrObj();
                            setTabJobCatefory(jobTab);
                        }
                    }
                }
            }
        });
    }


    /**
     * Routes sub-screen results. Most successful returns reload the page; the category result
     * updates the resume instead, and the location-settings return depends on whether location is
     * now enabled rather than on the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SUBAREA && resultCode == Activity.RESULT_OK) {
            //选择专业分类，重新加载数据
            onRefresh();
        } else if (requestCode == REQUEST_LOGIN_POSITION && resultCode == Activity.RESULT_OK) {
            // After a successful login the chooser opens, and its own RESULT_OK reloads the page.
            skipIntentForResult(HomeSubareaChooseActivity.class, REQUEST_SUBAREA);
        } else if (requestCode == REQUEST_ACCOUNT && resultCode == Activity.RESULT_OK) {
            onRefresh();
        } else if (requestCode == REQUEST_LOC_SETTING) {
            //刷新数据
            if (((BaseActivity) getActivity()).isLocEnable()) {
                // Requests nearby data with the enabled check; the cast above requires the host to
                // extend BaseActivity.
                loadNearByJob(true);
                // Also marks a pending refresh, so the next usable location event reloads the
                // whole page.
                refresh = true;
            }
        } else if (requestCode == REQUEST_LOGIN_SUBSCRIBE && resultCode == Activity.RESULT_OK) {
            isPersonAccount();
        } else if (requestCode == REQUEST_LOGIN_JOB_INTENT && resultCode == Activity.RESULT_OK) {
            onRefresh();
        } else if (requestCode == REQUEST_JOB_INTENT && resultCode == Activity.RESULT_OK) {
            // Set before the request so onResume skips its own resume fetch and
            // handleResumeResource rebuilds the tabs when the refreshed resume arrives.
            isUpdateTabJob = true;
            Bundle extras = data.getExtras();
            String mSelectLeftIds = extras.getString("selectLeftIds");
            String mSelectRightIds = extras.getString("selectRightIds");
            //设置专业分类
            ResumeRequest resumeRequest = new ResumeRequest();
            // Left-side ids become info_subarea and right-side ids info_category on the resume.
            resumeRequest.setInfo_subarea(mSelectLeftIds);
            resumeRequest.setInfo_category(mSelectRightIds);
            mViewModel.changeResume(resumeRequest);

        }
    }

    /**
     * True from a category change until the refreshed resume has been applied to the tab row.
     */
    private boolean isUpdateTabJob = false;  //是否更新关注列表

    /**
     * Refreshes the resume for a logged-in personal user, unless a pending category update will
     * fetch it anyway; otherwise hides the bottom tips bar.
     */
    @Override
    public void onResume() {
        super.onResume();

        //更新简历信息
        if (isLogin() && isPersonAccount()) {//登录并且是个人用户
            if (!isUpdateTabJob)
                mViewModel.getResume();
        } else {
            binding.bottomTips.csl.setVisibility(View.GONE);
        }

    }

    /**
     * Stops the pop-up ad countdown and closes its dialog so neither outlives the fragment.
     */
    @Override
    public void onDestroy() {
        if (mAdTimer != null)
            mAdTimer.cancel();
        if (mAdDDialog != null && mAdDDialog.isShowing())
            mAdDDialog.dismiss();
        super.onDestroy();
    }


    /**
     * Resets paging and tab state, rebuilds the adapter with setListLayout, and restarts the chain
     * through loadData. isSwipeRefresh stays false until setCustomPage empties the module queue.
     */
    @Override
    public void onRefresh() {
        isSwipeRefresh = false;
        //首次请求接口, 设置加载第一页
        latestJobIndex = 1;
        // Page indexes restart at 1 so the new list begins from the first page of every type.
        urgentJobIndex = 1;
        nearByJobIndex = 1;
        hasFooter = false;
        // An empty previous type means the first tab switch after a reload has nothing below the
        // tab row to clear through iterateBelowTabData.
        preSelectJobTabType = "";
        setListLayout();
        loadData();

    }

    /**
     * Latest rows shown in feed mode; onJobTabSelect removes exactly these rows when the tab
     * changes.
     */
    private List<JobBean.Items> latestJobItems = new ArrayList<>();
    /**
     * Set on a short or empty page; stops scroll-triggered latest requests until a tab switch
     * resets it.
     */
    private boolean isLatestJobLoadFinish = false; //最新列表是否全部加载 就不一定请求接口
    /**
     * In-flight guard: false while a latest page request is outstanding, true again when its
     * response is handled.
     */
    private boolean isLatestJobCurrentIndexLoadFinish = true; //最新页加载完成
    /**
     * Page size overwritten from the page config; a value of 0 or less falls back to 10 when
     * requesting.
     */
    private int latestCount = 10;
    private int latestJobIndex = 1;   // 最新页码
    private int mLatestPos = -1; //该位置用于滑动到指定位置的坐标值计算

    //急聘
    private int urgentCount = 10;
    /**
     * Feeds onJobTabSelect, which removes these rows when another tab is chosen.
     */
    private List<ImmediateJobBean.Items> urgentJobItems = new ArrayList<>(); //已加载的急聘条目
    private boolean isUrgentLoadFinish = false;// 急聘列表是否全部加载 就不一定请求接口
    private boolean isUrgentJobCurrentIndexLoadFinish = true; //急聘加载完成
    private int urgentJobIndex = 1;   // 急聘页码
    private int mImmediatePos = -1;  //该位置用于滑动到指定位置的坐标值计算

    //附近
    private int nearbyCount = 10;
    /**
     * Next nearby page, sent by onLocationChanged when the next location event arrives.
     */
    private int nearByJobIndex = 1;   // 附近页码
    private boolean isNearbyLoadFinish = false;// 附近列表是否全部加载 就不一定请求接口
    private boolean isNearbyJobCurrentIndexLoadFinish = true; //附近加载完成
    private List<JobBean.Items> nearByJobItems = new ArrayList<>(); //已加载的附近条目
    private int mNearByPos = -1;   //该位置用于滑动到指定位置的坐标值计算

    //我关注
    private int interestedCount = 10;
    /**
     * Index of the first interested row, or -1 before that section has loaded.
     */
    private int mInterestPos = -1;  //该位置用于滑动到指定位置的坐标值计算

    //列表是否已经滑动过
    private boolean isScrolled = false;
    /**
     * Replaced by setListLayout on every refresh; the job binders are added later by setJobList.
     */
    private BinderAdapter mJobAdapter;
    private int mCityIndex = 0;
    /**
     * True for 'job' mode, where all tabs are stacked; false for 'jobFeed' mode, where one tab is
     * shown and paged on scroll. setCustomPage sets it for each job module it reaches.
     */
    private boolean isJobType = true;
    //区分Tab是否是点击进行切换的
    private boolean isClickJobTab = false;
    /**
     * Counts onScrolled calls of the feed paging listener; bottom paging begins only once more
     * than 19 calls have been counted, and onRefresh does not reset it.
     */
    int isScrollNum50 = 0;

    /**
     * Pending full refresh: when set, the next usable location event of type 0 calls onRefresh
     * instead of loading nearby jobs.
     */
    private boolean refresh;
    /**
     * Tab type chosen last; when a switch finds no remembered rows for that type, every row below
     * the tab row is cleared instead.
     */
    private String preSelectJobTabType = "";
    private boolean clickPositionTab = false;

    /**
     * 加载具体数据列表
     */
    private void loadJobData() {
        // Loads the head of mLoadJobTabDataList, and an empty queue hands control back to
        // setCustomPage for the next module. In 'job' mode the head is removed right after the
        // request, so each response handler can call this again for the next tab. In 'jobFeed'
        // mode it stays queued until a handler sees the last page.
        if (mLoadJobTabDataList.size() == 0) {
            LogUtils.d("------mLoadJobTabDataList.size() : 111111111111");
            //tab数据源中数据全部加载完毕，加载下一个自定义布局
            setCustomPage();
            return;
        }
        LogUtils.d("------mLoadJobTabDataList.size() : 2222222");

        HomeData.JobTab.TabBean tabBean = mLoadJobTabDataList.get(0);
        positionType.add(tabBean.type);
        switch (tabBean.type) {
            case "urgent":
                LogUtils.d("-----------急聘-----------");
                // An urgent page is already in flight: return without dequeuing, so the tab is
                // still at the head on the next call.
                if (!isUrgentJobCurrentIndexLoadFinish)
                    return;
                isUrgentJobCurrentIndexLoadFinish = false;
                mViewModel.getImmediateJob(urgentJobIndex, urgentCount > 0 ? urgentCount : 10);
                break;
            case "latest":
                LogUtils.d("-最新列表加载的数据源----------最新-----------");
                if (!isLatestJobCurrentIndexLoadFinish)
                    return;
                LogUtils.d("-最新列表加载的数据源---1465-------最新-----------");
                isLatestJobCurrentIndexLoadFinish = false;
                mViewModel.getLatestJob(latestJobIndex, latestCount > 0 ? latestCount : 10);
                break;
            case "nearby":
                LogUtils.d("-----------附近-----------");
                if (!isNearbyJobCurrentIndexLoadFinish)
                    return;
                isNearbyJobCurrentIndexLoadFinish = false;
                // This does not request jobs directly; the nearby request is issued by
                // onLocationChanged when a location event arrives.
                loadNearByJob(false);
                break;

            case "interested":
                LogUtils.d("-----------我关注-----------");
                loadInterestJob();
                break;
        }

        // Only 'job' mode dequeues here; feed-mode handlers dequeue the tab once its list is
        // exhausted.
        if (isJobType)
            mLoadJobTabDataList.remove(0);

    }

    /**
     * Feed-mode tab switch: requests page 1 of the chosen type, skipping the request when a page
     * of that type is already in flight; the handlers then advance the page index from there.
     */
    private void clickTabLoadJobList(String typeId) {
        clickPositionTab = true;
        switch (typeId) {
            case "urgent":
                LogUtils.d("-----------急聘-----------");
                if (!isUrgentJobCurrentIndexLoadFinish)
                    return;
                isUrgentJobCurrentIndexLoadFinish = false;
                mViewModel.getImmediateJob(1, urgentCount > 0 ? urgentCount : 10);
                break;
            case "latest":
                LogUtils.d("-最新列表加载的数据源-2018---------最新-----------");
                if (!isLatestJobCurrentIndexLoadFinish)
                    return;
                LogUtils.d("-最新列表加载的数据源-2032---------最新-----------");
                isLatestJobCurrentIndexLoadFinish = false;
                mViewModel.getLatestJob(1, latestCount > 0 ? latestCount : 10);
                break;
            case "nearby":
                LogUtils.d("-----------附近---------isNearbyJobCurrentIndexLoadFinish--" + isNearbyJobCurrentIndexLoadFinish);
                if (!isNearbyJobCurrentIndexLoadFinish)
                    return;
                isNearbyJobCurrentIndexLoadFinish = false;
                // Nearby restarts at page 1; its data arrives with the next location event.
                nearByJobIndex = 1;
                if (((MainActivity) getActivity()).isLocEnable()) {
                    if (PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                            || PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {

                    }
                } else {
                    // Location services are off: offer the settings screen, or on cancel publish
                    // an empty location so onLocationChanged still runs.
                    DialogUtils.INSTANCE.showMessage(getContext(), "提示", "定位已关闭，附近职位需要使用位置信息，请打开定位", "去打开", "取消",
                            () -> openLocationSettingsFromTab(), () -> postEmptyLocationFromTab());
                }
                break;

            case "interested":
                LogUtils.d("-----------我关注-----------");
                loadInterestJob();
                break;
        }
    }

    //待加载的自定义模块
    private final List<PageConfigData.ContentBean> mLoadContentList = new ArrayList<>();
    //tab标签数据源
    List<HomeData.JobTab.TabBean> mLoadJobTabDataList = new ArrayList<>();

    //顶部栏透明度计算用的滑动距离
    int distanceY = 0;

    /**
     * This flag and the next gate the job handlers: false after setListLayout, and true once
     * setJobList has registered the job binders. Responses that arrive in between are dropped.
     */
    private boolean isAddItemJobBean = false;

    private boolean isAddImmediateJobBeanItems = false;
    private boolean isAddJobBinderItems = false;

    /**
     * Returns true when modules are pending. Otherwise it starts a full refresh and returns false,
     * and callers that find an empty queue drop their response.
     */
    private boolean checkLoadContentList() {
        if (mLoadContentList != null && mLoadContentList.size() > 0) {
            return true;
        }
        onRefresh();
        return false;
    }

    /**
     * Default-layout module: visible, bottom margin 1, view-mode shown. A style of -1 makes
     * setCustomPage's entry case fetch icons from the server instead of using a list from the
     * config.
     */
    private PageConfigData.ContentBean createDefaultConfig(String type, int style) {
        PageConfigData.ContentBean contentBean = new PageConfigData.ContentBean();
        contentBean.setIs_show(true);
        contentBean.setType(type);
        contentBean.setMargin_bottom(1);
        contentBean.setIs_show_viewmode(true);
        contentBean.setStyle(style);
        return contentBean;
    }


    /**
     * Advances the module walk. Index 0 of mLoadContentList holds the module just processed or the
     * empty head entry, so it is dropped first and the new head is read. Asynchronous modules
     * issue a request and return, and their handlers call back here. Modules built from config
     * alone add a row and recurse at once, and hidden modules are skipped. An empty queue ends the
     * walk with the footer.
     */
    private void setCustomPage() {
        if (mLoadContentList.size() > 0) {
            mLoadContentList.remove(0);
        }
        // Example: a queue of [empty entry, search] shows search; the next call removes search,
        // finds the queue empty and adds the footer.
        if (mLoadContentList.size() <= 0) {
            setFooter();
            isSwipeRefresh = true;
            return;
        }
        PageConfigData.ContentBean remove = mLoadContentList.get(0);

        if (remove.getIs_show()) {
            switch (remove.getType()) {
                // For job modules, setJobList and loadJobData decide when the walk resumes:
                // loadJobData calls back here once the tab queue is empty.
                case "job":
                    //列表（职位模块）
                    isJobType = true;
                    LogUtils.v("-----------job-------------------");
                    setJobList();
                    return;

                case "jobFeed":
                    //列表（职位模块）
                    isJobType = false;
                    LogUtils.v("-----------jobFeed-------------------");
                    setJobList();
                    return;

                // The company handler adds the row and calls back here.
                case "company":
                    //名企专区
                    mViewModel.getCompaniesVipList(1, remove.getCount());
                    return;
                // Categories are requested for the user id together with the locally stored
                // subarea ids.
                case "cate":
                    //分类
                    mViewModel.getHomeSubarea(SystemConst.getUserId(), SystemConst.getLocalSubareaIdsStr());
                    return;
                // A style of -1 marks the default layout's entry module, which fetches icons;
                // custom entry modules carry their own list and are built here directly.
                case "entry":
                    //入口
                    if (remove.getStyle() == -1) {
                        mViewModel.getIcon(); //获取到入口之后 在加载下一个模块
                        return;
                    } else {
                        if (remove.getStyle() == 1) {
                            // Written into the shared config so the menu row and
                            // handleIconResource see the module's row layout.
                            SystemConst.getConfig().setMobile_home_entry_multiple_row(true);
                        } else {
                            SystemConst.getConfig().setMobile_home_entry_multiple_row(false);
                        }
                        HomeData.Menu menu = new HomeData.Menu();
                        setBaseData(menu);
                        menu.list = remove.getList(); //基础数据
                        mJobAdapter.addData(menu);
                    }
                    break;
                case "image":
                    //图片
                    HomeData.Image image = new HomeData.Image();
                    setBaseData(image);
                    image.img_radius = remove.getImg_radius();
                    image.list = remove.getList();
                    mJobAdapter.addData(image);
                    break;

                case "search":
                    //顶部搜索
                    HomeData.Search search = new HomeData.Search();

                    // The major colour is used only in custom mode.
                    if (mHomePageData != null && mHomePageData.getIs_open())
                        search.major_color = mHomePageData.getMajor_color();

                    search.is_show_viewmode = remove.getIs_show_viewmode();
                    search.placeholder = remove.getPlaceholder();
                    // setBaseData must run before search.style is read below.
                    setBaseData(search);
                    mJobAdapter.addData(search);

                    // Style 1 paints the toolbar with the configured major colour; any other style
                    // resets it to white.
                    if (search.style == 1)
                        binding.abr.setBackgroundColor(MyUtils.parseColor(search.major_color));
                    else
                        binding.abr.setBackgroundResource(R.color.color_FFFFFF);

                    break;
                // Requests page 1 with up to 100 topics; the topic handler filters them.
                case "topic":
                    //专题
                    mViewModel.getSpecial(1, 100, 0);
                    return;
                // Banner codes: style 9 requests 25; otherwise 'job' mode requests 24, and feed
                // mode requests 24 or 25 according to the module's style.
                case "ad":
                    //广告
                    if (remove.getStyle() == 9) {
                        if (remove.isIs_show()) {
                            mViewModel.getBanner("25");
                        }
                    } else {
                        if (isJobType)
                            mViewModel.getBanner("24");
                        else {
                            if (remove.isIs_show()) {
                                if (remove.getStyle() == 24) {
                                    mViewModel.getBanner("24");
                                } else if (remove.getStyle() == 25) {
                                    mViewModel.getBanner("25");
                                }
                            }
                        }
                    }
                    return;
                case "swipe":
                    //轮播图
                    LogUtils.v("mViewModel.getBanner ： 23");

                    // handleBannerResource recognises the 'swipe' head and builds the banner row.
                    mViewModel.getBanner("23");
                    return;
                // handleStatisticsResource reads this module's icon from the head before the walk
                // advances.
                case "stats":
                    //统计数据
                    mViewModel.getStatistics();
                    return;
                case "notice":
                    //通知公告
                    mViewModel.getAnnouncement(1, 3);
                    return;
            }
            //设置完模板后继续加载下一个模板
            setCustomPage();
        } else {
            //设置完模板后继续加载下一个模板
            setCustomPage();
        }
    }

    /**
     * Copies visibility, bottom margin, style and transparency from the module at the head of the
     * queue onto a row. Callers must call it before setCustomPage removes that module.
     */
    private void setBaseData(HomeData.Base base) {
        PageConfigData.ContentBean contentBean = mLoadContentList.get(0);
        base.is_show = contentBean.getIs_show();
        base.margin_bottom = contentBean.getMargin_bottom();
        base.style = contentBean.getStyle();
        base.is_transparent = contentBean.isIs_transparent();
    }


    private List<String> positionType = new ArrayList<>();


    /**
     * 主页数据列表
     */
    private void setJobList() {
        //列表（职位模块）
        PageConfigData.ContentBean remove = mLoadContentList.get(0);
        // Registers job row binders for the module's style, queues its visible tabs, adds the
        // JobTab row and sets up the sticky tab row, then starts loadJobData. Custom mode uses the
        // LabelsView plus category tabs in the TabLayout; default mode fills the TabLayout with
        // one tab per job type.
        mJobAdapter.addItemBinder(HomeData.JobTab.class, new JobTabBinder(remove.getStyle(), isJobType));
        mJobAdapter.addItemBinder(JobBottomBean.class, new JobBottomBinder(remove.getStyle()));
        // Styles 2 and 3 have their own binders; any other style uses the default binders with a
        // white background.
        switch (remove.getStyle()) {
            case 2:
                mJobAdapter.addItemBinder(ImmediateJobBean.Items.class, new JobBinder2Top());
                mJobAdapter.addItemBinder(JobBean.Items.class, new JobBinder2());
                break;
            case 3:
                mJobAdapter.addItemBinder(ImmediateJobBean.Items.class, new JobBinder3Top());
                mJobAdapter.addItemBinder(JobBean.Items.class, new JobBinder3());
                break;
            default:
                mJobAdapter.addItemBinder(ImmediateJobBean.Items.class, new JobImmediateBinder(R.color.color_FFFFFF));
                mJobAdapter.addItemBinder(JobBean.Items.class, new JobBinder(R.color.color_FFFFFF));
                isAddJobBinderItems = true;
                break;
        }
        // From here on the job handlers accept responses.
        isAddItemJobBean = true;
        isAddImmediateJobBeanItems = true;
        List<PageConfigData.ContentBean.ListDataBean> tabTypeList = remove.getList(); //显示的tab列表
        //每次加载清空
        mLoadJobTabDataList.clear();
        // Only tabs marked visible are queued and shown; tabs hidden earlier, such as nearby
        // without maps, are left out here.
        List<HomeData.JobTab.TabBean> tempList = new ArrayList<>();
        for (PageConfigData.ContentBean.ListDataBean dataBean : tabTypeList) {
            if (dataBean.getIs_show()) {
                tempList.add(new HomeData.JobTab.TabBean(dataBean.getType(), dataBean.getTitle()));
            }
        }
        mLoadJobTabDataList.addAll(tempList);

        // Custom mode: the label view in the sticky row shows the job types, and the TabLayout is
        // reused for category tabs.
        if (mHomePageData != null && mHomePageData.getIs_open()) {
            HomeData.JobTab tabData = new HomeData.JobTab();
            tabData.style = remove.getStyle();
            if (mHomePageData != null && mHomePageData.getIs_open()) {
                tabData.major_color = mHomePageData.getMajor_color();
            }
            tabData.tagList = tempList;

            //个人用户显示专业分类列表
            if (mResumeBean != null && isPersonAccount()) {
                // Only personal accounts get the resume's categories as tabs.
                tabData.infoCateforyArrObj = mResumeBean.getInfoCateforyArrObj();
            }
            mJobAdapter.addData(tabData);

            binding.tabRl.lvJobType.setVisibility(View.VISIBLE);
            binding.tabRl.ivTabAdd.setVisibility(View.VISIBLE);
            // Without a configured major colour the selected label uses the theme's main colour;
            // unselected labels use grey in both cases.
            if (TextUtils.isEmpty(tabData.major_color)) {
                //不拿配置主色
                ColorStateList defColorStateSelectedList = MyThemeUtils.createColorStateSelectedList(MyUtils.parseColor("#666666"), MyUtils.parseColor(MyThemeUtils.mMainColor));
                binding.tabRl.lvJobType.setLabelTextColor(defColorStateSelectedList);
            } else {
                ColorStateList customStateSelectedList = MyThemeUtils.createColorStateSelectedList(MyUtils.parseColor("#666666"), MyUtils.parseColor(tabData.major_color));
                binding.tabRl.lvJobType.setLabelTextColor(customStateSelectedList);
            }
            //设置单选并且不可撤销改变
            binding.tabRl.lvJobType.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
            // Labels are the same TabBean objects as tagList, so setTabIndex can cast them back
            // and compare types.
            binding.tabRl.lvJobType.setLabels(tabData.tagList, HomeFragment::getTabLabelText);
            //设置我关注子类id列表

            setTabJobCatefory(tabData);
            // Posted so the one-pixel scroll runs after the new rows are laid out.
            binding.rl.post(this::smoothScrollList);
        } else {
            // Default mode: the TabLayout holds one tab per job type and the label view is hidden.
            HomeData.JobTab tabData = new HomeData.JobTab();
            tabData.style = remove.getStyle();
            tabData.tagList = tempList;
            mJobAdapter.addData(tabData);

            binding.tabRl.lvJobType.setVisibility(View.GONE);
            binding.tabRl.ivTabAdd.setVisibility(View.GONE);
            binding.tabRl.tab.setSelectedTabIndicatorColor(MyThemeUtils.mMainColorRes);
            //清空 table数据源
            binding.tabRl.tab.removeAllTabs(); //添加新的条目之前需要清空，避免重复加载
            // One TabLayout tab per queued job type, in queue order.
            for (int i = 0; i < tabData.tagList.size(); i++) {
                HomeData.JobTab.TabBean labelData = tabData.tagList.get(i);

                TabLayout tabLayout = binding.tabRl.tab;
                TabLayout.Tab newTab = tabLayout.newTab();
                newTab.setText(labelData.title);
                // The tag carries the tab type that the listener and setTabIndex match on.
                newTab.setTag(labelData.type);
                tabLayout.addTab(newTab);
            }
            binding.tabRl.tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Ignored while the list is moving, so selections made by setTabIndex during a
                    // scroll do not trigger a jump.
                    if (canClick) {
                        String typeId = (String) tab.getTag();
                        scrollToTabList(typeId);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        //计算id列表
        loadJobData();
    }

    /**
     * Label text is the tab title.
     */
    private static CharSequence getTabLabelText(TextView label, int position, HomeData.JobTab.TabBean data) {
        return data.title;
    }

    /**
     * Full redraw, posted from onJobTabSelect.
     */
    private void notifyAdapterChanged() {
        mJobAdapter.notifyDataSetChanged();
    }


    /**
     * Wires refresh, the tab add button, bus events, label changes and the sticky-header scroll
     * listener. This listener is added once per setListener call, while the feed paging listener
     * is replaced by setListLayout on every refresh.
     */
    @Override
    public void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        binding.tabRl.ivTabAdd.setOnClickListener(this::onTargetJobClick);
        LiveEventBus.get(HomeSubareaAddBean.class).observe(this, this::onSubareaAdd);
        LiveEventBus.get(TabSelectBusBean.class).observe(this, this::onTabSelectEvent);

        binding.tabRl.lvJobType.setOnLabelSelectChangeListener(this::onJobTabSelect);
        binding.rl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Tab clicks are honoured only while the list is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    canClick = true;
                } else {
                    canClick = false;
                }
                // Once true it stays true, so onTabSelectEvent stops jumping after the user's
                // first scroll.
                if (!isScrolled)
                    isScrolled = true;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rl.getLayoutManager();
                if (layoutManager == null)
                    return;
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                //首条数据不可见处理头布局
                if (mJobAdapter.getData().size() > 1) {
                    // Looks one row below the first visible one, clamped to the last row. Example:
                    // with row 3 the first visible, row 4 decides; if it is a job row or job
                    // footer the sticky tab row is shown, otherwise it is hidden.
                    int nowPosition = firstVisibleItemPosition + 1;
                    if (nowPosition >= mJobAdapter.getData().size()) {
                        nowPosition = mJobAdapter.getData().size() - 1;
                    }
                    Object item = mJobAdapter.getItem(nowPosition);
                    if (item instanceof JobBottomBean || item instanceof ImmediateJobBean.Items || item instanceof JobBean.Items) {
                        if (binding.tabRl.getRoot().getVisibility() != View.VISIBLE)
                            binding.tabRl.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        if (binding.tabRl.getRoot().getVisibility() != View.GONE)
                            binding.tabRl.getRoot().setVisibility(View.GONE);
                    }
                    // Re-applies the stored label selection on every scroll event.
                    binding.tabRl.lvJobType.setSelects(mTabSelectPos);

                    String type = "";
                    if (item instanceof JobBean.Items) {
                        JobBean.Items bean = (JobBean.Items) item;
                        type = bean.getItemType();
                    } else if (item instanceof ImmediateJobBean.Items) {
                        ImmediateJobBean.Items bean = (ImmediateJobBean.Items) item;
                        type = bean.getJobInfo().getItemType();
                    }
                    // Only 'job' mode syncs the tab selection from the scroll position.
                    if (isJobType)
                        setTabIndex(type);

                }

            }
        });
    }


    /*----------------------------
     * 加载下一个tab数据源的数据，无重复数据不加载---
     *-----------------------------*/

    private void iterateHomePageDataCompareLoadContentList() {
        // Re-queues the modules configured after the jobFeed module so they render below the
        // finished feed. The config is walked from the last entry backward, stopping at the first
        // jobFeed reached and not visiting index 0. Visible modules are appended unless one with
        // the same _uuid is already queued. mHomePageData must be non-null here.
        if (mLoadContentList.size() > 0) {
            for (int i = mHomePageData.getContent().size() - 1; i > 0; i--) {
                if (mHomePageData.getContent().get(i).getType().equals("jobFeed"))
                    break;
                if (mHomePageData.getContent().get(i).isIs_show()) {
                    boolean isHasData = false;
                    for (int j = 0; j < mLoadContentList.size(); j++) {
                        if (mLoadContentList.get(j).get_uuid().equals(mHomePageData.getContent().get(i).get_uuid()))
                            isHasData = true;
                    }
                    if (!isHasData) {
                        LogUtils.v("有数据源-----添加数据");
                        mLoadContentList.add(mHomePageData.getContent().get(i));
                    }
                }
            }
        } else {
            // An empty queue gets an empty head entry first, because setCustomPage removes index 0
            // before reading.
            mLoadContentList.add(new PageConfigData.ContentBean());
            for (int i = mHomePageData.getContent().size() - 1; i > 0; i--) {
                if (mHomePageData.getContent().get(i).getType().equals("jobFeed"))
                    break;
                if (mHomePageData.getContent().get(i).isIs_show()) {
                    LogUtils.v("无数据源-----添加数据");
                    mLoadContentList.add(mHomePageData.getContent().get(i));
                }
            }
        }

    }


    /**
     * Removes every row after the first JobTab row, working from the end backward. Example: a
     * JobTab at index 5 with 12 rows gives deleteCount 7, so rows 11 down to 6 are removed; a
     * JobTab that is the last row removes nothing.
     */
    private void iterateBelowTabData() {
        List<Object> data = mJobAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof HomeData.JobTab) {
                int deleteCount = data.size() - i;
                if (deleteCount <= 1)
                    break;
                LogUtils.v("---deleteCount:---" + deleteCount);
                for (int j = data.size() - 1; j > i; j--)
                    mJobAdapter.removeAt(j);
            }
        }
    }

    //滑动时同步选中的tab
    private void setTabIndex(String type) {
        // Selects the tab matching the row under the sticky header. In custom mode the last label
        // whose type matches is selected only when it differs from the current selection, and
        // position stays 0 if none matches. In default mode the first TabLayout tab whose tag
        // matches is selected. Example: labels [urgent, latest] with type latest and urgent
        // selected selects label 1.
        if (TextUtils.isEmpty(type))
            return;
        if (mHomePageData != null && mHomePageData.getIs_open()) {
            List labels = binding.tabRl.lvJobType.getLabels();
            int position = 0;
            for (int i = 0; i < labels.size(); i++) {
                if (type.equals(((HomeData.JobTab.TabBean) labels.get(i)).type)) {
                    position = i;
                }
            }
            Boolean isFocusPage = false;
            List<HomeData.JobTab.TabBean> selectLabelDatas = binding.tabRl.lvJobType.getSelectLabelDatas();
            HomeData.JobTab.TabBean tabBean = selectLabelDatas.get(0);
            isFocusPage = ((HomeData.JobTab.TabBean) labels.get(position)).type.equals(tabBean.type);
            if (!isFocusPage)
                binding.tabRl.lvJobType.setSelects(position);
        } else {
            for (int i = 0; i < binding.tabRl.tab.getTabCount(); i++) {
                if (type.equals(binding.tabRl.tab.getTabAt(i).getTag())) {
                    binding.tabRl.tab.getTabAt(i).select();
                    break;
                }
            }
        }
    }

    /**
     * Static, so the position is shared by every instance of this fragment; the scroll listener
     * re-applies it to the label view.
     */
    public static int mTabSelectPos;

    /**
     * 是否可以执行滑动事件
     */
    private boolean canClick;

    /**
     * 列表条目点击：职位详情、查看更多
     */
    private void onAdapterItemClick(AdapterItemClickBean item) {
        // Job rows open the detail screen. Footer rows act by section (first value: 1 urgent, 2
        // latest, 3 nearby, 4 interested, as created by the handlers) and by the second value,
        // which is 1 when the section had items and 2 when it was empty.
        Object obj = item.adapter.getItem(item.position);
        if (obj instanceof ImmediateJobBean.Items) {
            ImmediateJobBean.Items bean = (ImmediateJobBean.Items) obj;
            JobDetailActivity.Companion.skipTo(this, bean.getInfo_id(), REQUEST_JOB);
        }
        if (obj instanceof JobBean.Items) {
            JobBean.Items bean = (JobBean.Items) obj;
            JobDetailActivity.Companion.skipTo(this, bean.getId(), REQUEST_JOB);
        }
        if (obj instanceof JobBottomBean) {
            JobBottomBean bean = (JobBottomBean) obj;
            switch (bean.getJob()) {
                case 1:
                    switch (bean.getType()) {
                        case 1:
                            // Urgent: full list screen, or a toast when there was nothing.
                            skipIntent(ImmediateJobListActivity.class);
                            break;
                        case 2:
                            ToastUtils.showShort("没有更多急聘");
                            break;
                    }
                    break;
                case 2:
                    switch (bean.getType()) {
                        case 1:
                            // Latest: moves to the /job page through the event bus.
                            LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/job"));
                            break;
                        case 2:
                            ToastUtils.showShort("没有更最新");
                            break;
                    }
                    break;
                case 3:
                    switch (bean.getType()) {
                        case 1:
                            InnerJumpBean innerJumpBean = new InnerJumpBean("/job");
                            // Nearby: opens /job with the last location, which must have arrived
                            // before this footer could be tapped.
                            innerJumpBean.lat = mLatLngBean.getLat();
                            innerJumpBean.lng = mLatLngBean.getLng();
                            LiveEventBus.get(InnerJumpBean.class).post(innerJumpBean);
                            break;
                        case 2:
                            // Nearby was empty: retry, this time checking whether location is
                            // enabled.
                            loadNearByJob(true);
                            break;
                    }
                    break;
                case 4:
                    switch (bean.getType()) {
                        case 1:
                            LiveEventBus.get(InnerJumpBean.class).post(new InnerJumpBean("/job"));
                            break;
                        case 2:
                            // Interested was empty: let the user choose categories.
                            chooseSubarea();
                            break;
                    }
                    break;
            }
        }


    }


    /**
     * Opens the filing record page in the in-app web view with no title.
     */
    private void openBeianPage(View v) {
        //网站地址: https://beian.miit.gov.cn/
        String urlStr = "https://beian.miit.gov.cn";
        WebViewActivity.skipTo(mContext, urlStr, "", true);

    }

    private void openUserAgreement(View v) {
        String urlStr = "https://portal.example/seekwap/account/agreement?from=shanyan";
        WebViewActivity.skipTo(mContext, urlStr, "用户协议", true);
    }

    private void openPrivacyPolicy(View v) {
        String urlStr = "https://portal.example/seekwap/account/privacypolicy?from=shanyan";
        WebViewActivity.skipTo(mContext, urlStr, "隐私政策", true);
    }

    /**
     * 打开经营执照
     *
     * @param v
     */
    private void openSiteQualificationFromFooter(View v) {
        // Built from the stored site host, so it depends on a host having been stored by
        // onSiteHostLoaded.
        String urlStr = SystemConst.getSiteUrl() + "/seekwap/qualification";
        WebViewActivity.skipTo(mContext, urlStr, "", true);
    }

    /**
     * 打开经营执照
     *
     * @param v
     */
    private void openSiteQualificationFromText(View v) {
        String urlStr = SystemConst.getSiteUrl() + "/seekwap/qualification";
        WebViewActivity.skipTo(mContext, urlStr, "", true);
    }


    /**
     * Set when setCustomPage has emptied the queue; cleared again by onRefresh.
     */
    private boolean isSwipeRefresh = true;

    /**
     * 滑动指定位置
     */
    private void smoothScrollList() {
        // A one-pixel scroll, so any onScrolled callback it causes runs the header and tab syncing
        // in the scroll listeners against the new tab row.
        binding.rl.smoothScrollBy(0, 1);
    }


    private void onTargetJobClick(View v) {
        setTargetJob();
    }


    private void onSubareaAdd(HomeSubareaAddBean addCateBtn) {
        chooseSubarea();
    }

    /**
     * Handles a tab selection posted on the bus. It resets paging, selects the position in
     * whichever widget is active, records the position and, if the user has not scrolled yet,
     * jumps to that section. Setting canTabOuterScrollToTop lets the resulting label change scroll
     * too.
     */
    private void onTabSelectEvent(TabSelectBusBean tabSelect) {
        canTabOuterScrollToTop = true;
        isClickJobTab = true;
        LogUtils.v("-----------1592------------------------------------------------");
        nearByJobIndex = 1;
        urgentJobIndex = 1;
        latestJobIndex = 1;
        if (mHomePageData != null && mHomePageData.getIs_open())
            binding.tabRl.lvJobType.setSelects(tabSelect.getPos());
        else
            binding.tabRl.tab.getTabAt(tabSelect.getPos()).select();


        mTabSelectPos = tabSelect.getPos();
        if (!isScrolled)
            scrollToTabList(tabSelect.getType());
    }

    /**
     * TabLayout 定位选择 职位模块pos
     *
     * @param typeId
     */
    private void scrollToTabList(String typeId) {
        // Jumps to the first row of a section using the positions recorded by the job handlers,
        // leaving room for the sticky tab row through getOffset. Runs only in 'job' mode, and a
        // position stays -1 until that section has loaded.
        LogUtils.v("----------------------1836-------------");
        if (!TextUtils.isEmpty(typeId) && isJobType) {
            LogUtils.v("----------------------1838-------------");

            // Tab callbacks are blocked while the jump is issued and allowed again right after.
            canClick = false;
            switch (typeId) {
                case "urgent":
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rl.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(mImmediatePos, getOffset(mImmediatePos)); //scrollToPositionWithOffset 自定义offset 偏移位置
                    //急聘所处位置滑动至顶部
                    break;
                case "latest":
                    LinearLayoutManager layoutManagerLatest = (LinearLayoutManager) binding.rl.getLayoutManager();
                    layoutManagerLatest.scrollToPositionWithOffset(mLatestPos, getOffset(mLatestPos));
                    break;
                case "nearby":
                    LinearLayoutManager nrLayoutManager = (LinearLayoutManager) binding.rl.getLayoutManager();
                    nrLayoutManager.scrollToPositionWithOffset(mNearByPos, getOffset(mNearByPos));
                    break;
                case "interested":
                    LinearLayoutManager lrLayoutManager = (LinearLayoutManager) binding.rl.getLayoutManager();
                    lrLayoutManager.scrollToPositionWithOffset(mInterestPos, getOffset(mInterestPos));
                    break;
            }

            canClick = true;
        }
    }

    /**
     * Distance from the top edge: the measured sticky-row height plus 20 dp, minus 35 dp when the
     * row just above is an empty-section footer (second value 2), or minus 15 dp for any other
     * footer. Example at density 3 with a 120 px tab row and a non-empty footer above: 120 − 45 +
     * 60 = 135 px. Positions 0 and 1, or beyond the data, get no footer adjustment.
     */
    private int getOffset(int pos) {
        int bottomExpandHeight = 0;

        if (mJobAdapter.getData().size() > 1 && pos > 1 && pos < mJobAdapter.getData().size()) {//超出界限
            Object item = mJobAdapter.getItem(pos - 1);
            if (item instanceof JobBottomBean) {
                JobBottomBean findBean = (JobBottomBean) mJobAdapter.getItem(pos - 1);
                if (findBean.getType() == 2)
                    bottomExpandHeight = -(DensityUtil.dp2px(getContext(), 35));
                else
                    bottomExpandHeight = -(DensityUtil.dp2px(getContext(), 15));
            }
        }
        int padding = 20;

        return binding.tabRl.getRoot().getMeasuredHeight() + bottomExpandHeight + DensityUtil.dp2px(getContext(), padding);
    }


    /**
     * 顶部职位tab选择改变时，清除已加载的职位并切换数据类型
     */
    private void onJobTabSelect(TextView tvTabAdd, Object text, boolean select, int position) {
        // Runs when a label changes in custom mode. A newly selected tab clears the rows of every
        // feed list loaded so far, resets paging and moves the chosen tab to the head of
        // mLoadJobTabDataList. In feed mode it then loads the tab's first page; in 'job' mode it
        // may scroll to the section instead.
        if (!select)
            return;

        // A new tab lets every list page again from page 1.
        isLatestJobLoadFinish = false;
        isUrgentLoadFinish = false;
        isNearbyLoadFinish = false;

        nearByJobIndex = 1;
        urgentJobIndex = 1;
        latestJobIndex = 1;
        LogUtils.v("----------点击顶部的tab-------position---" + position);
        mTabSelectPos = position;   //记录当前选中Tabpos
        binding.tabRl.lvJobType.setSelects(mTabSelectPos);

        //刷新切换列表选项的颜色
        for (int i = 0; i < mJobAdapter.getData().size(); i++) {
            // Redraws the JobTab rows so their highlighted tab follows the selection.
            if (mJobAdapter.getData().get(i) instanceof HomeData.JobTab) {
                mJobAdapter.notifyItemChanged(i);
            }
        }


        // Removes the nearby section: first every row from the last remembered nearby row to the
        // end (example: 30 rows with that row at 20 removes rows 29 down to 20), then each
        // remembered row by identity.
        if (nearByJobItems != null && nearByJobItems.size() > 0) {
            int nearbyJobTopPos = mJobAdapter.getData().indexOf(nearByJobItems.get(nearByJobItems.size() - 1));
            if (nearbyJobTopPos > 0) {
                //清除底部的加载尾布局
                for (int i = mJobAdapter.getData().size() - nearbyJobTopPos - 1; i >= 0; i--) {
                    mJobAdapter.remove(mJobAdapter.getData().get(nearbyJobTopPos + i));
                }
            }
            for (int i = 0; i < nearByJobItems.size(); i++) {
                mJobAdapter.getData().indexOf(nearByJobItems.get(i));
                mJobAdapter.remove(nearByJobItems.get(i));
            }
            nearByJobItems.clear();
        } else if ("nearby".equals(preSelectJobTabType)) {
            // Nothing was remembered but the previous tab was nearby, as after an empty result, so
            // everything below the tab row is cleared.
            LogUtils.v("nearByJobItems  附近的数据源 ：0 ");

            iterateBelowTabData();
        }

        // The same clearing for the latest section.
        if (latestJobItems != null && latestJobItems.size() > 0) {
            int latestJobPosition = mJobAdapter.getData().indexOf(latestJobItems.get(latestJobItems.size() - 1));
            LogUtils.v("---------急聘所在位置----urgentJobPosition点击tab   " + latestJobPosition);
            if (latestJobPosition > 0) {
                for (int i = mJobAdapter.getData().size() - latestJobPosition - 1; i >= 0; i--) {
                    mJobAdapter.remove(mJobAdapter.getData().get(latestJobPosition + i));
                }
            }
            for (int i = 0; i < latestJobItems.size(); i++) {
                mJobAdapter.getData().indexOf(latestJobItems.get(i));
                LogUtils.v("---------latestJobItems----点击tab   " + i);

                for (int j = 0; j < mJobAdapter.getData().size(); j++) {
                    if (mJobAdapter.getData().get(j) instanceof JobBean.Items) {
                        if (((JobBean.Items) mJobAdapter.getData().get(j)).getItemType().equals("latest")) {
                            LogUtils.v("---------mJobAdapter----中的位置   " + i);
                        }
                    }
                }
                mJobAdapter.remove(latestJobItems.get(i));
            }
            latestJobItems.clear();
        } else if ("latest".equals(preSelectJobTabType)) {
            LogUtils.v("nearByJobItems  最新的数据源 ：0 ");
            iterateBelowTabData();
        }

        // The same clearing for the urgent section.
        if (urgentJobItems != null && urgentJobItems.size() > 0) {
            int urgentJobPosition = mJobAdapter.getData().indexOf(urgentJobItems.get(urgentJobItems.size() - 1));
            LogUtils.v("---------急聘所在位置----urgentJobPosition点击tab   " + urgentJobPosition);

            if (urgentJobPosition > 0) {
                for (int i = mJobAdapter.getData().size() - urgentJobPosition - 1; i >= 0; i--) {
                    mJobAdapter.remove(mJobAdapter.getData().get(urgentJobPosition + i));
                }
            }
            for (int i = 0; i < urgentJobItems.size(); i++) {
                mJobAdapter.getData().indexOf(urgentJobItems.get(i));
                LogUtils.v("---------urgentJobItems----点击tab   " + i);
                mJobAdapter.remove(urgentJobItems.get(i));
            }
            urgentJobItems.clear();
        } else if ("urgent".equals(preSelectJobTabType)) {
            LogUtils.v("nearByJobItems  急聘的数据源 ：0 ");
            iterateBelowTabData();
        }

        HomeData.JobTab.TabBean tabData = (HomeData.JobTab.TabBean) text;
        // Remembered so the next switch knows which type's empty rows to clear.
        preSelectJobTabType = tabData.type;
        if (isJobType)
            binding.tabRl.getRoot().setVisibility(View.VISIBLE);
        else
            clickTabLoadJobList(tabData.type); //通过点击tab选择加载数据


        //把选中的tab移到待加载列表的最前面
        for (int i = 0; i < mLoadJobTabDataList.size(); i++) {
            // Moves the chosen tab to the front so loadJobData and the feed handlers treat it as
            // the current tab.
            if (tabData.type.equals(mLoadJobTabDataList.get(i).type)) {
                HomeData.JobTab.TabBean remove = mLoadJobTabDataList.get(i);
                mLoadJobTabDataList.remove(i);
                mLoadJobTabDataList.add(0, remove);
            }
        }

        // The full redraw is posted, so it runs after the label view's selection callback has
        // returned.
        if (isJobType)
            new Handler().post(this::notifyAdapterChanged);
        if (!(text instanceof HomeData.JobTab.TabBean))
            return;
        if (!isJobType)
            return;
        // The first selection after loadData only consumes the flag, so restoring the tab on load
        // does not scroll the list.
        if (!canTabOuterScrollToTop) {
            canTabOuterScrollToTop = true;
            return;
        }
        if (!canClick)
            return;
        scrollToTabList(((HomeData.JobTab.TabBean) text).type); //滑动
    }

    /**
     * The download runs on a new thread because Glide's submit().get() blocks until the bitmap is
     * ready.
     */
    private void setRecyclerViewBgImage() {
        if (mHomePageData != null && !StringUtils.isTrimEmpty(mHomePageData.getBackground())) {
            //背景图片加载
            Thread t = new Thread(this::loadBackgroundImage);
            t.start();
        }
    }

    private void setRecyclerBackground(Bitmap arg) {
        binding.rl.setBitmap(arg);
    }

    /**
     * Runs off the main thread and hands the bitmap to the UI thread. A failed download keeps the
     * current background, and an interrupt restores the thread's interrupt flag.
     */
    private void loadBackgroundImage() {
        try {
            String background = mHomePageData.getBackground();
            Bitmap bitmap =
                    Glide.with(mContext).asBitmap().load(background).submit().get();
            ThreadUtils.runOnUiThread(() -> setRecyclerBackground(bitmap));

        } catch (ExecutionException e) {
            //背景图加载失败时保留原背景
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Login whose success reloads the page through REQUEST_LOGIN_JOB_INTENT.
     */
    private void openLoginForTargetJob() {
        LoginActivity.skipTo(getActivity(), "", REQUEST_LOGIN_JOB_INTENT);
    }

    private void openLoginForSubarea() {
        LoginActivity.skipTo(getActivity(), "", REQUEST_LOGIN_POSITION);
    }

    private void openSubareaChooser() {
        skipIntentForResult(HomeSubareaChooseActivity.class, REQUEST_SUBAREA);
    }


    /**
     * Logged-in users go straight to the category chooser. Others get a confirm popup that offers
     * offline editing, which opens the chooser without login, or login first, after which
     * onActivityResult opens the chooser.
     */
    public void chooseSubarea() {
        if (!isLogin()) {
            Context context = getContext();
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.a = Boolean.TRUE;
            popupInfo.c = null;
            popupInfo.d = 15.0F;
            popupInfo.e = Boolean.FALSE;
            popupInfo.f = null;
            popupInfo.g = true;
            popupInfo.h = false;
            popupInfo.i = true;
            popupInfo.j = false;
            popupInfo.k = false;
            popupInfo.b = Boolean.FALSE;
            popupInfo.d = DensityUtil.dp2px(getContext(), 8.0F);
            ConfirmPopupView confirmPopupView = new ConfirmPopupView(context);
            confirmPopupView.title = "提示";
            confirmPopupView.content = "自定义分类需要登录您的账号";
            confirmPopupView.cancelText = "离线编辑";
            confirmPopupView.confirmText = "登录后编辑";
            confirmPopupView.cancelListener = () -> openSubareaChooser();
            confirmPopupView.confirmListener = () -> openLoginForSubarea();
            confirmPopupView.isHideCancel = false;
            confirmPopupView.popupInfo = popupInfo;
            setConfirmPopupView(confirmPopupView);
            confirmPopupView.show();
        } else {
            skipIntentForResult(HomeSubareaChooseActivity.class, REQUEST_SUBAREA);
        }
    }


    /**
     * Personal users choose categories in MultiChooseActivity, preloaded with the resume's subarea
     * and category ids, or with empty strings when no resume is cached. Everyone else is offered a
     * login whose success reloads the page.
     */
    private void setTargetJob() {
        if (isLogin() && isPersonAccount()) {
            MultiChooseActivity.skipTo(getActivity(), 1, mResumeBean == null ? "" : mResumeBean.getInfo_subarea(), mResumeBean == null ? "" : mResumeBean.getInfo_category(), REQUEST_JOB_INTENT);
        } else {
            DialogUtils.INSTANCE.showMessage(getContext(), "提示", "设置分类需要使用个人用户", "去登录", "取消", () -> openLoginForTargetJob());
        }
    }

    /**
     * Rebuilds the TabLayout as a fixed 关注 tab with id -1, followed by one tab per resume category
     * whose id is its list index. Selecting a category posts a HomeSubareaBean (subarea id,
     * category id, name) on the bus and then reselects the fixed tab, so the same category
     * triggers onTabSelected again on its next tap. The listener is set only when categories
     * exist.
     */
    private void setTabJobCatefory(HomeData.JobTab tabBean) {
        //我关注tab设置
        binding.tabRl.tab.removeAllTabs();
        TabLayout tabLayout = binding.tabRl.tab;
        TabLayout.Tab newTab = tabLayout.newTab();
        newTab.setText("关注");
        newTab.setId(-1);
        View newTabView = newTab.view;
        if (newTabView != null) {
            newTabView.setId(-1);
        }
        tabLayout.addTab(newTab); //添加一个固定的我关注tabId，index序列设置为-1，以便更新完专业id列表不予处理
        //专业分类tab设置
        List<ResumeBean.InfoCateforyArrObj> infoCateforyArrObjList = tabBean.infoCateforyArrObj;
        if (infoCateforyArrObjList != null && infoCateforyArrObjList.size() > 0) {
            for (int i = 0; i < tabBean.infoCateforyArrObj.size(); i++) {
                ResumeBean.InfoCateforyArrObj infoCateforyArrObj = tabBean.infoCateforyArrObj.get(i);
                TabLayout tabLayoutOne = binding.tabRl.tab;
                TabLayout.Tab tab1 = tabLayoutOne.newTab();
                tab1.setText(infoCateforyArrObj.getName());
                // The id doubles as the index into infoCateforyArrObj read back by the listener.
                tab1.setId(i);
                View tabView = tab1.view;
                if (tabView != null) {
                    tabView.setId(i);
                }
                tabLayoutOne.addTab(tab1);
            }
            binding.tabRl.tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Id -1 is the fixed tab and is ignored, which also keeps the reselection
                    // below from posting an event.
                    int annexPosition = tab.getId();
                    if (annexPosition != -1) {
                        ResumeBean.InfoCateforyArrObj infoCateforyArrObj = tabBean.infoCateforyArrObj.get(annexPosition);
                        HomeSubareaBean homeSubarea = new HomeSubareaBean();
                        homeSubarea.setId(infoCateforyArrObj.getSubarea_id()); //大分类
                        homeSubarea.setCatefory_id(infoCateforyArrObj.getId());
                        homeSubarea.setName(infoCateforyArrObj.getName());
                        LiveEventBus.get(HomeSubareaBean.class).post(homeSubarea);
                        binding.tabRl.tab.getTabAt(0).select(); //定位到我关注tab布局
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

    }

    /**
     * Logged-in users go through getCustomSubarea and handleInterestIdsResource. Guests use the
     * locally stored subarea ids, and with none an empty result is posted so the interested
     * handler still adds its empty footer.
     */
    public void loadInterestJob() {
        if (isLogin()) {
            mViewModel.getCustomSubarea();
        } else {
            String localSubareaIdsStr = SystemConst.getLocalSubareaIdsStr();
            if (!TextUtils.isEmpty(localSubareaIdsStr)) {
                mViewModel.getInterestJob(1, interestedCount > 0 ? interestedCount : 10, localSubareaIdsStr, "");
            } else {
                mViewModel.getInterestJobLiveData().postValue(Resource.success(new JobBean()));
            }
        }
    }

    /**
     * Does not request jobs itself; nearby data comes from onLocationChanged. With maps off it
     * only marks a pending refresh. With checkEnabled it prompts when location services are off
     * and marks a refresh when a location permission is held. Without checkEnabled, missing
     * permissions publish an empty location so onLocationChanged still runs.
     */
    public void loadNearByJob(boolean checkEnabled) {
        //未开启地图
        if (!mConfigBean.isMapEnable()) {
            refresh = true;
            return;
        }
        // The cast requires MainActivity as the host activity.
        BaseActivity activity = (MainActivity) getActivity();
        if (checkEnabled) {
            if (activity.isLocEnable()) {
                if (PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        || PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    refresh = true;
                }
            } else {
                DialogUtils.INSTANCE.showMessage(getContext(), "提示", "定位已关闭，附近职位需要使用位置信息，请打开定位", "去打开", "取消",
                        () -> openLocationSettingsForNearby(), () -> postEmptyLocationForNearby());
            }
        } else if (!PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                && !PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            LogUtils.v("------2199");
            postEmptyLocationForNearby();
        }
    }


    /**
     * Same event as postEmptyLocationFromTab; used by the nearby prompt and the permission check
     * in loadNearByJob.
     */
    private static void postEmptyLocationForNearby() {
        LiveEventBus.get(LatLngBean.class).post(new LatLngBean("", "", 0, ""));

    }


    /**
     * Offers a site switch based on the located city. The last site whose name contains the city,
     * or is contained in it, is chosen. The prompt shows when the city equals the current city
     * name, or when neither name contains the other. Example: located "ABC" while the current name
     * is "AB" gives no prompt.
     */
    private void onChangeSiteName(ChangeSiteNameEvent changeSiteNameEvent) {
        if (mLatLngBean == null) {
            LogUtils.v("mLatLngBean.getCity() -------------229 " + mLatLngBean);
            return;
        }

        boolean isSetSite = false;
        DictBean.SITELIST finalSiteList = null;
        // Needs mDictBean, which is set by handleDictResource.
        for (DictBean.SITELIST sitelist : mDictBean.getSITE_LIST()) {
            if (((mLatLngBean.getCity().contains(sitelist.getName()) || sitelist.getName().contains(mLatLngBean.getCity())))) {
                isSetSite = true;
                finalSiteList = sitelist;
            }
        }
        if (!isSetSite) {
            LogUtils.v("mLatLngBean.getCity() -------------229 " + mLatLngBean);
            LogUtils.v("定位的位置不在站点列表中");
            return;
        }
        if (mLatLngBean.getCity().equals(HomeSearchBinder.sCurrentCityName)) {
            showChangeSitePop(finalSiteList);
        } else if (!mLatLngBean.getCity().contains(HomeSearchBinder.sCurrentCityName) && !HomeSearchBinder.sCurrentCityName.contains(mLatLngBean.getCity())) { //定位城市与当前城市不同
            showChangeSitePop(finalSiteList);
        }
    }

    /**
     * Confirming stores the site id, closes the prompt and posts SiteChangeEvent, which
     * onSiteChanged turns into a full refresh.
     */
    private void showChangeSitePop(final DictBean.SITELIST finalSiteList) {
        PopuViewTips.getInstance(getContext()).showDialog("", "您当前定位是  " + mLatLngBean.getCity(), 160, R.layout.layout_change_site, new PopuViewTips.ChangeSiteListener() {
            @Override
            public void changeSite() {
                SystemConst.setSiteId(finalSiteList.getId());
                PopuViewTips.getInstance(getContext()).dismissDialog();
                LiveEventBus.get(SiteChangeEvent.class).post(new SiteChangeEvent());
            }
        });
    }

    private void onSiteChanged(SiteChangeEvent siteChangeEvent) {
        onRefresh();
        PopuViewTips.getInstance(getContext()).dismissDialog();
    }

    /*
     * 响应定位事件：首页定位时加载附近职位或刷新
     */
    private void onLocationChanged(LatLngBean latLngBean) {
        // Stores the location. A usable fix of type 0 either performs a pending refresh or, with
        // maps enabled, requests the current nearby page; usable fixes of other types do nothing
        // more. An unusable fix posts an empty job result so the nearby handler records an empty
        // section.
        mLatLngBean = latLngBean;
        LogUtils.v("mLatLngBean.isNormal() : " + mLatLngBean.getLat() + "     " + mLatLngBean.getLng());
        LogUtils.v("mLatLngBean.getType() : " + mLatLngBean.getType());
        if (mLatLngBean.isNormal()) {
            if (mLatLngBean.getType() == 0) {
                if (refresh) {
                    onRefresh();
                    // Cleared after onRefresh, so the following fix loads jobs instead of
                    // refreshing again.
                    refresh = false;
                } else {
                    if (mConfigBean.isMapEnable()) {
                        // Uses the current nearby page index and page size, falling back to 10
                        // when the size is 0 or less.
                        mViewModel.getNearByJob(nearByJobIndex, nearbyCount > 0 ? nearbyCount : 10, mLatLngBean.getLat(), mLatLngBean.getLng(), null);
                    }
                }
            }
        } else {
            mViewModel.getJobLiveData().postValue(Resource.success(new JobBean()));
            LogUtils.e("请检查高德地图的Key是否正确");
        }
    }


    /**
     * 显示弹窗广告
     */
    public void showAdDialog(List<BannerBean.Ads.Ad> ads) {
        // Shows only the first ad. A Timer ticks every 100 ms and lowers the progress bar from
        // 100, so the dialog closes itself after about 100 ticks, roughly 10 seconds. The dialog
        // is not cancelable, so it closes only through the countdown, its close views or
        // onDestroy.
        if (ads != null && ads.size() > 0) {
            AdDialogBinding adDialogBinding = AdDialogBinding.inflate(getLayoutInflater());
            BannerBean.Ads.Ad adItem = ads.get(0);
            Glide.with(this).load(adItem.getImage()).into(adDialogBinding.ivAdDialog);
            adDialogBinding.ivAdDialog.setOnClickListener(v -> onAdClick(adItem, ads, v));
            // Cancels any earlier countdown before creating a new one, so two timers never drive
            // the same fields.
            if (mAdTimer != null) {
                mAdTimer.cancel();
                mAdTimer = null;
            }
            if (mAdTimerTask != null) {
                mAdTimerTask.cancel();
                mAdTimerTask = null;
            }
            mAdTimer = new Timer();
            adDialogBinding.pbAdClose.setProgress(100);
            //倒计时结束后自动关闭弹窗
            mAdTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread; the dismiss below is posted to the main thread
                    // through the dialog's view.
                    int progress = adDialogBinding.pbAdClose.getProgress() - 1;
                    adDialogBinding.pbAdClose.setProgress(progress);
                    if (progress <= 0) {
                        if (mAdTimer != null)
                            mAdTimer.cancel();
                        if (mAdTimerTask != null)
                            mAdTimerTask.cancel();
                        adDialogBinding.getRoot().post(() -> {
                            if (mAdDDialog != null)
                                mAdDDialog.dismiss();
                        });
                    }
                }
            };
            // No initial delay and a 100 ms period.
            mAdTimer.schedule(mAdTimerTask, 0, 100);
            adDialogBinding.pbAdClose.setOnClickListener(this::onAdDialogClose);
            adDialogBinding.ivAdClose.setOnClickListener(this::onAdDialogSkip);
            mAdDDialog = new AlertDialog.Builder(getContext()).setView(adDialogBinding.getRoot()).setCancelable(false).create();
            mAdDDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mAdDDialog.show();
        }
    }


    /**
     * Only URLs starting with http open, in the in-app web view; the URL and title are taken from
     * the first ad, which is the one shown.
     */
    private void onAdClick(BannerBean.Ads.Ad ad, List<BannerBean.Ads.Ad> ads, View view) {
        String url = ad.getUrl();
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                WebViewActivity.skipTo(this, ads.get(0).getUrl(), ads.get(0).getTitle(), true);
            }
        }
    }

    /**
     * Close and skip both stop the countdown and dismiss the dialog.
     */
    private void onAdDialogClose(View v) {
        mAdTimer.cancel();
        mAdDDialog.dismiss();
    }

    private void onAdDialogSkip(View v) {
        mAdTimer.cancel();
        mAdDDialog.dismiss();
    }

    /**
     * Blocks a second footer in feed mode; 'job' mode replaces the footer instead.
     */
    boolean hasFooter = false;

    public void setFooter() {
        LogUtils.v("------------setFooter--------hasFooter  ：--------" + hasFooter);
        if (hasFooter && !isJobType)
            return;
        //底部信息
        if (isJobType)
            mJobAdapter.removeAllFooterView();
        else
            hasFooter = true;
        HomeFooterBinding footerBinding = HomeFooterBinding.inflate(getLayoutInflater());

        String icp1 = "";
        if (!TextUtils.isEmpty(mConfigBean.getIcp())) {
            icp1 += mConfigBean.getIcp();
        }

        String description = mConfigBean.getSite_config_public_security_record();
        // The prefix is added only when a value exists; an empty value stays empty and its row is
        // hidden below.
        description = !TextUtils.isEmpty(description) ? "公网安备 " + description : description;

        String telecom_business_license = mConfigBean.getTelecom_business_license();
        telecom_business_license = !TextUtils.isEmpty(telecom_business_license) ?
                "增值电信经营许可证: " + telecom_business_license
                : telecom_business_license;

        String human_resource_license = mConfigBean.getHuman_resource_license();
        human_resource_license = !TextUtils.isEmpty(human_resource_license) ?
                "人力资源服务许可证: " + human_resource_license
                : human_resource_license;

        String app_name = mConfigBean.getApp_name();
        app_name = !TextUtils.isEmpty(app_name) ? "未经" + app_name + "同意, 不得转载本网站(" + SystemConst.getSiteUrl().replace("https://", "") + ")之所有招聘信息及作品" + mConfigBean.getCopyright() + "版权所有" : app_name;

        if (!TextUtils.isEmpty(mConfigBean.getApp_filing_code())) {
            footerBinding.llAppIcpNumber.setVisibility(View.VISIBLE);
            footerBinding.tvAppIcpNumber.setText(mConfigBean.getApp_filing_code());
            footerBinding.llAppIcpNumber.setOnClickListener(this::openBeianPage);
        } else {
            footerBinding.llAppIcpNumber.setVisibility(View.GONE);
        }


        // Three fixed links (agreement, privacy, business licence) come first, then one link per
        // configured footer entry; only the last entry has no separator.
        if (mConfigBean.getFooter_config() != null && mConfigBean.getFooter_config().getAPP() != null && mConfigBean.getFooter_config().getAPP().size() != 0) {
            footerBinding.customFieldFooter.setVisibility(View.VISIBLE);
            Reference<Context> weakReference = new WeakReference<>(mContext);

            View userArgeementView = getTextCustomFiled(weakReference.get(), "用户协议");
            footerBinding.customFieldFooter.addView(userArgeementView);
            userArgeementView.setOnClickListener(this::openUserAgreement);

            View privateView = getTextCustomFiled(weakReference.get(), "隐私政策");
            footerBinding.customFieldFooter.addView(privateView);
            privateView.setOnClickListener(this::openPrivacyPolicy);


            View businessView = getTextCustomFiled(weakReference.get(), "营业执照");
            footerBinding.customFieldFooter.addView(businessView);
            businessView.setOnClickListener(this::openSiteQualificationFromFooter);

            for (int i = 0; i < mConfigBean.getFooter_config().getAPP().size(); i++) {
                View customField = null;
                if (i == mConfigBean.getFooter_config().getAPP().size() - 1) {
                    customField = getTextCustomFiledNoSplit(weakReference.get(), mConfigBean.getFooter_config().getAPP().get(i).getTitle());
                } else {
                    customField = getTextCustomFiled(weakReference.get(), mConfigBean.getFooter_config().getAPP().get(i).getTitle());
                }
                int finalI = i;
                // finalI copies the index for the lambda; the URL is read from the config again on
                // each click.
                customField.setOnClickListener(v -> {
                    WebViewActivity.skipTo(mContext, mConfigBean.getFooter_config().getAPP().get(finalI).getUrl(), "", true);
                });

                footerBinding.customFieldFooter.addView(customField);
            }

        } else {
            footerBinding.customFieldFooter.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(icp1)) {
            footerBinding.tvCopyright.setText(icp1);
            footerBinding.tvCopyright.setVisibility(View.VISIBLE);
        } else {
            footerBinding.tvCopyright.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(description)) {
            footerBinding.tvSecurityRecord.setText(description);
            footerBinding.tvSecurityRecord.setVisibility(View.VISIBLE);
            footerBinding.ivSecurityRecord.setVisibility(View.VISIBLE);
        } else {
            footerBinding.tvSecurityRecord.setVisibility(View.GONE);
            footerBinding.ivSecurityRecord.setVisibility(View.GONE);
        }

        // Index 0 colours the whole text and makes it open the qualification page, if the view has
        // text.
        textViewDiffColorAndClick(footerBinding.tvCompanyLicense, 0);

        if (!TextUtils.isEmpty(telecom_business_license)) {
            footerBinding.tvBusinessLicense.setText(telecom_business_license);
            footerBinding.tvBusinessLicense.setVisibility(View.VISIBLE);
            // Example: 增值电信经营许可证 is 9 characters, plus the colon and the space makes 11, so
            // colouring starts at the licence number.
            textViewDiffColorAndClick(footerBinding.tvBusinessLicense, 11); //许可证编号从第11位开始设置蓝色
        } else {
            footerBinding.tvBusinessLicense.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(human_resource_license)) {
            footerBinding.tvResourceLicense.setText(human_resource_license);
            footerBinding.tvResourceLicense.setVisibility(View.VISIBLE);
            textViewDiffColorAndClick(footerBinding.tvResourceLicense, 11); //许可证编号从第11位开始设置蓝色
        } else {
            footerBinding.tvResourceLicense.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(app_name)) {
            footerBinding.tvUnTransshipment.setText(app_name);
            footerBinding.tvUnTransshipment.setVisibility(View.VISIBLE);
        } else {
            footerBinding.tvUnTransshipment.setVisibility(View.GONE);
        }
        mJobAdapter.addFooterView(footerBinding.getRoot());
    }


    /**
     * 11 sp grey text followed by a spaced vertical bar that separates footer links.
     */
    private TextView getTextCustomFiled(Context context, String text) {
        TextView copyright = new TextView(context);
        copyright.setTextSize(11);
        copyright.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        copyright.setText(text + "  |  ");
        return copyright;
    }

    /**
     * Same as getTextCustomFiled but without the separator, for the last link.
     */
    private TextView getTextCustomFiledNoSplit(Context context, String text) {
        TextView copyright = new TextView(context);
        copyright.setTextSize(11);
        copyright.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        copyright.setText(text);
        return copyright;
    }


    /**
     * Colours the text from authorizationCodeIndex to the end and makes the view open the
     * qualification page. Empty or whitespace-only text, or text no longer than the index, is left
     * unchanged with no click action.
     */
    private void textViewDiffColorAndClick(TextView licenseTv, int authorizationCodeIndex) {
        if (licenseTv == null)
            return;
        if (StringUtils.isTrimEmpty(licenseTv.getText().toString())) {
            return;
        }
        if (licenseTv.getText().toString().length() <= authorizationCodeIndex) {
            return;
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_0078FF));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(licenseTv.getText().toString());
        spannableString.setSpan(foregroundColorSpan, authorizationCodeIndex, licenseTv.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        licenseTv.setText(spannableString);
        licenseTv.setOnClickListener(this::openSiteQualificationFromText);
    }


    private void setListLayout() {
        // Creates a fresh adapter with the non-job module binders, attaches it with a new
        // LinearLayoutManager and replaces the feed paging scroll listener. It also resets the job
        // handler gates, so job responses are ignored until setJobList runs again.
        mJobAdapter = null;
        isAddItemJobBean = false;
        isAddImmediateJobBeanItems = false;
        mJobAdapter = new BinderAdapter();
        mJobAdapter.addItemBinder(HomeData.Search.class, new HomeSearchBinder());
        mJobAdapter.addItemBinder(HomeData.Banner.class, new HomeBannerBinder());
        mJobAdapter.addItemBinder(HomeData.Menu.class, new HomeMenuBinder());
        mJobAdapter.addItemBinder(HomeData.Stats.class, new HomeStatsBinder());
        mJobAdapter.addItemBinder(HomeData.Notice.class, new HomeNoticeBinder());
        mJobAdapter.addItemBinder(HomeData.Ad.class, new HomeAdBinder(this.mViewModel));
        mJobAdapter.addItemBinder(HomeData.Image.class, new HomeImageBinder());
        mJobAdapter.addItemBinder(HomeData.CompaniesVip.class, new HomeCompanyBinder());
        mJobAdapter.addItemBinder(HomeData.Special.class, new HomeSpecialBinder());
        mJobAdapter.addItemBinder(HomeData.Subarea.class, new HomeSubareaBinder());
        mJobAdapter.setFooterWithEmptyEnable(true);
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mJobAdapter);
        // Removes the previous paging listener so refreshes do not stack them.
        if (mListScrollListener != null)
            binding.rl.removeOnScrollListener(mListScrollListener);
        binding.rl.addOnScrollListener(mListScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @SuppressLint("Range")
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The fading toolbar and bottom paging apply only in 'jobFeed' mode.
                if (isJobType)
                    return;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                //判断是否到顶部
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // At the top the toolbar background becomes fully transparent and the distance
                // count restarts.
                if (firstCompletelyVisibleItemPosition == 0) {
                    //在这里设置正常状态时候view的颜色
                    LogUtils.d("滑动到顶部");
                    binding.abr.getBackground().mutate().setAlpha(0);
                    distanceY = 0;
                }
                //根据滑动的距离更新toolbar的不透明度
                distanceY += dy;
                // Alpha follows the accumulated scroll distance. Example: scrolls of 30 and 40 px
                // give distanceY 70 and alpha 70; a negative distance or one beyond 256 gives an
                // opaque 255.
                if (distanceY <= 256 && distanceY >= 0) {
                    //必须要调用mutate方法
                    binding.abr.getBackground().mutate().setAlpha(distanceY);
                } else {
                    binding.abr.getBackground().mutate().setAlpha(255);
                }

                //滑动到底部时加载当前类型的下一页
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    // Paging starts only when the last item is fully visible and more than 19
                    // scroll callbacks have been counted.
                    if (isScrollNum50 > 19) {
                        LogUtils.d("滑动到底部");
                        if (mJobAdapter.getData().size() < 2)
                            return;
                        // The second-to-last data row decides which feed is showing and so which
                        // type to page.
                        Object obj = mJobAdapter.getData().get(mJobAdapter.getData().size() - 2);
                        if (obj instanceof JobBean.Items || obj instanceof ImmediateJobBean.Items) {
                            String itemType = "";
                            if (obj instanceof JobBean.Items) {
                                itemType = ((JobBean.Items) obj).getItemType();
                            } else if (obj instanceof ImmediateJobBean.Items) {
                                itemType = "urgent";
                            } else {
                                itemType = ((JobBean.Items) obj).getItemType();
                            }
                            LogUtils.d("-----------itemType-----------" + itemType);
                            switch (itemType) {
                                case "interested":
                                    LogUtils.d("-----------我关注-----------");
                                    loadInterestJob();
                                    break;
                                case "latest":
                                    LogUtils.d("--最新列表加载的数据源 539---------最新-----------");
                                    // Skip when the latest feed is finished or a page is already
                                    // in flight.
                                    if (isLatestJobLoadFinish)
                                        return;
                                    if (!isLatestJobCurrentIndexLoadFinish)
                                        return;
                                    LogUtils.d("--最新列表加载的数据源 547---------最新-----------");
                                    isLatestJobCurrentIndexLoadFinish = false;
                                    mViewModel.getLatestJob(latestJobIndex, latestCount > 0 ? latestCount : 10);
                                    break;
                                case "nearby":
                                    LogUtils.d("-----------附近-----------");
                                    if (isNearbyLoadFinish)
                                        return;
                                    if (!isNearbyJobCurrentIndexLoadFinish)
                                        return;
                                    isNearbyJobCurrentIndexLoadFinish = false;
                                    // The nearby page itself arrives with the next location event.
                                    loadNearByJob(false);
                                    break;
                                case "urgent":
                                    LogUtils.d("-----------急聘-----------");
                                    if (isUrgentLoadFinish)
                                        return;
                                    if (!isUrgentJobCurrentIndexLoadFinish)
                                        return;
                                    isUrgentJobCurrentIndexLoadFinish = false;
                                    mViewModel.getImmediateJob(urgentJobIndex, urgentCount > 0 ? urgentCount : 10);
                                    break;
                            }
                        }
                    }
                }
                // Incremented at the end, so callbacks that return early above are not counted.
                isScrollNum50 += 1;

            }


        });

        setAdapterListener();

    }


    /**
     * Registers child views for click events; only the tab add button is acted on here, opening
     * the category chooser. Row clicks go through ClickUtils to onAdapterItemClick.
     */
    private void setAdapterListener() {
        mJobAdapter.addChildClickViewIds(R.id.csl_city, R.id.csl_change, R.id.search, R.id.csl_subscribe, R.id.iv_tab_add);
        mJobAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_tab_add) { //tab添加子类
                chooseSubarea();
            }
        });

        ClickUtils.adapterItemClick(mJobAdapter, this::onAdapterItemClick);
    }


    /**
     * Same as openLocationSettingsFromTab; used by the nearby prompt in loadNearByJob.
     */
    private void openLocationSettingsForNearby() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_LOC_SETTING);
    }


}
