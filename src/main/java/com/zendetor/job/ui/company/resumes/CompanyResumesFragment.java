/*
 * Shows a company's paged, filterable list of candidate resumes, with a site (branch city) picker,
 * a keyword search box and four filter buttons (area, job intent, experience, more). A list load
 * is a chain: onRefresh or initData requests the config, handleConfig then requests the
 * dictionary, and handleDict then requests a resume page, which handleResumesPage renders. Filter
 * choices come back through onActivityResult or a ResumeMatchEvent, are kept in the string fields,
 * and are sent with every page request by getResumes. Changing the site posts a SiteChangeEvent
 * that this fragment also observes; that resets every filter before reloading. Observers, click
 * listeners and the picker listener reach the private handlers through the package-level static
 * bridge methods at the end of the class.
 */
package com.zendetor.job.ui.company.resumes;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ChangeSiteNameEvent;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.CompanyInfoBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.LatLngBean;
import com.zendetor.job.bean.ResumesBean;
import com.zendetor.job.bean.SiteChangeEvent;
import com.zendetor.job.bean.SwitchBean;
import com.zendetor.job.bean.event.ResumeMatchEvent;
import com.zendetor.job.databinding.FragmentCompanyResumesBinding;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.company.resumes.details.CompanyResumeDetailActivity;
import com.zendetor.job.ui.company.select.CompanyLabelFilterActivity;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.ui.person.select.JobRegionSelectActivity_new;
import com.zendetor.job.ui.person.select.MultiChooseActivity;
import com.zendetor.job.ui.person.select.MultiLabelActivity;
import com.zendetor.job.ui.person.select.MultiWorkAreaChooseActivity;
import com.zendetor.job.ui.welcome.WelcomeActivity;
import com.zendetor.job.utils.AppUpdateUtils;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.PopuViewTips;
import com.zendetor.job.utils.http.HttpUtils;
import com.zendetor.job.utils.http.OnGetSiteHostListener;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 企业招聘页
 */
public class CompanyResumesFragment extends BaseFragment<MainViewModel, FragmentCompanyResumesBinding> implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = "CompanyResumesFragment";
    private BinderAdapter mBinderAdapter;
    /**
     * One-based page number of the next or latest page. onLoadMore increments it, onRefresh resets
     * it to 1, and handleResumesPage overwrites it with the page index the server returns.
     */
    private int mPageIndex = 1;
    /**
     * Rows per request. It is also the threshold for ending paging: a response with fewer raw
     * items than this marks the list as fully loaded.
     */
    private int mPageSize = 20;

    /**
     * Site id chosen in the multi-site area chooser. It is sent with the resume query, is separate
     * from the global id in SystemConst, and is cleared to "" whenever the site changes.
     */
    private String mSiteId = "";
    private String mJobAreaCode = ""; //地区
    private String mJobAreaLabel = ""; //地区名称
    public String mJobSubareaLeftId = ""; //求职意向
    public String mJobSubareaRightId = ""; //求职意向
    public String mJobSubareaLabel = ""; //求职意向
    /**
     * "-1" is the unfiltered default. setResumeMatchEventData also maps an experience value of 0
     * to it.
     */
    private String mExpIds = "-1"; //工作经验ids
    private String mExpName = ""; //工作经验name
    /**
     * Each "more" filter code starts at "0" and is reset to "0" on a site change. The values come
     * back as a group from the "more" filter screen under the keys age, edu, photo, gender,
     * instant and workType.
     */
    private String mAgeCode = "0";
    private String mEduCode = "0";
    private String mPhotoCode = "0";
    private String mGenderCode = "0";
    private String mInstantCode = "0";
    private String mWorkTypeCode = "0";
    private String mKeyWord;
    /**
     * Position of the current site in the dictionary site list, set by handleDict. The site picker
     * opens at this position.
     */
    private int mCityIndex;
    private DictBean mDictBean;
    private ConfigBean mConfigBean;
    private LatLngBean mLatLngBean;
    /**
     * Name of the site last chosen through the picker or the location popup. It starts empty and
     * is compared with the located city in onChangeSiteNameEvent.
     */
    private String mCurrentCityName = "";
    /**
     * Ids of resumes already added to the list since the last refresh. handleResumesPage skips any
     * item whose id is in here, so a row never appears twice across pages.
     */
    private List<Integer> mHasBeenShownList = new ArrayList<>();

    /**
     * Request codes for the screens this fragment launches. onActivityResult matches on them, and
     * only RESULT_OK results are applied.
     */
    public static final int REQUEST_AREA = 1;
    public static final int REQUEST_SUBAREA = 2;
    public static final int REQUEST_EXP = 3;
    public static final int REQUEST_MORE = 4;
    public static final int REQUEST_RESUME_DETAIL = 5;
    public static final int REQUEST_MY_RESUME = 6;

    @Override
    public FragmentCompanyResumesBinding getViewBinding() {
        return FragmentCompanyResumesBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The inherited refresh-layout field must be set here because setListener attaches this
        // fragment as its refresh listener.
        mSwipeRefreshLayout = binding.srl;

        binding.titleCompanyResumes.search.tvSearch.setVisibility(View.GONE);
        binding.titleCompanyResumes.search.etSearch.setVisibility(View.VISIBLE);
        binding.titleCompanyResumes.search.etSearch.setHint("搜索简历");

        binding.titleCompanyResumes.tvChange.setText("我要求职");
        MyThemeUtils.setImageViewColor(binding.titleCompanyResumes.ivChange);
        MyThemeUtils.setTextViewColor(binding.titleCompanyResumes.tvChange);
        Glide.with(this).load(R.drawable.resuem_job).into(binding.titleCompanyResumes.ivChange);

        // The list row style comes from a numeric string held on WelcomeActivity. 2 and 3 pick the
        // alternative binders; any other number, for example 1, falls to the default binder.
        int type = Integer.parseInt(WelcomeActivity.resumeListViewType);

        // The config switch shows or hides all four filter buttons together.
        if (SystemConst.getConfig().isApp_resume_list_switch()) {
            binding.resumeArea.getRoot().setVisibility(View.VISIBLE);
            binding.resumeIntent.getRoot().setVisibility(View.VISIBLE);
            binding.resumeExp.getRoot().setVisibility(View.VISIBLE);
            binding.resumeMore.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.resumeArea.getRoot().setVisibility(View.GONE);
            binding.resumeIntent.getRoot().setVisibility(View.GONE);
            binding.resumeExp.getRoot().setVisibility(View.GONE);
            binding.resumeMore.getRoot().setVisibility(View.GONE);
        }

        mBinderAdapter = new BinderAdapter();

        switch (type) {
            default:
                mBinderAdapter.addItemBinder(ResumesBean.Items.class, new ResumesBinder());
                break;
            case 2:
                mBinderAdapter.addItemBinder(ResumesBean.Items.class, new ResumesBinder2());
                break;
            case 3:
                mBinderAdapter.addItemBinder(ResumesBean.Items.class, new ResumesBinder3());
                break;
        }
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);

        // Puts every filter button into its unselected look, with its default caption and the
        // normal arrow.
        setFilter(0, "");
        setFilter(1, "");
        setFilter(2, "");
        setFilter(3, "");

        // Each observer is given this fragment and a distinct number. The same observer class
        // serves every event and LiveData stream registered here and in setListener.
        LiveEventBus.get(SiteChangeEvent.class).observe(this, new CompanyResumesObserver(this, 0));

        mViewModel.getConfigLiveData().observe(this, new CompanyResumesObserver(this, 9));

        //获取二级域名
        HttpUtils.getSiteHost(new OnGetSiteHostListener() {
            @Override
            public void onSiteHost(String siteHost, String siteUrl) {
                // A toast appears only when neither a stored nor a returned site URL exists. Any
                // non-empty returned URL replaces the stored one.
                if (TextUtils.isEmpty(SystemConst.getSiteUrl()) && TextUtils.isEmpty(siteUrl)) {
                    ToastUtils.showShort("获取域名配置失败，分享链接可能失效");
                } else if (!TextUtils.isEmpty(siteUrl)) {
                    SystemConst.setSiteUrl(siteUrl);
                }
            }
        });

        LiveEventBus.get(ResumeMatchEvent.class).observe(this, new CompanyResumesObserver(this, 4));

        mViewModel.getResumesLiveData().observe(this, new CompanyResumesObserver(this, 3));

        mViewModel.getDictBeanLiveData().observe(this, new CompanyResumesObserver(this, 5));

        mViewModel.getSwitchLiveData().observe(this, new CompanyResumesObserver(this, 6));

        mViewModel.getMyCompanyLiveData().observe(this, new CompanyResumesObserver(this, 7));

        mViewModel.getCompanyInfoLiveData().observe(this, new CompanyResumesObserver(this, 8));

        // Company-only data is loaded only for company accounts: company profile, company info
        // (unread resume count) and feature switches.
        if (isCompanyAccount()) {
            mViewModel.getMyCompany();
            mViewModel.getCompanyInfo();
            mViewModel.getSwitch();
        }

        // Starts the config → dict → resumes chain that fills the list. The loading indicator
        // shown next is cancelled once a resume page arrives.
        mViewModel.getConfig();

        showLoading();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results can arrive after the view is gone, so a missing binding means nothing is
        // applied.
        if (binding == null) return;

        //选择工作地区
        if (requestCode == REQUEST_AREA && resultCode == Activity.RESULT_OK) {
            Bundle b = data.getExtras();
            // The two area choosers return different extras. The multi-site chooser returns ids
            // and names under select* keys and also yields a site id; the plain region chooser
            // returns jobAreaValue and jobAreaLabel.
            if (SystemConst.isHasSite()) {
                mSiteId = b.getString("selectLeftIds");
                mJobAreaCode = b.getString("selectRightIds");
                mJobAreaLabel = b.getString("selectRightNames");
                // Keeps only the text after the first hyphen. For example "A-B" becomes "B", and
                // "A-B-C" becomes "B-C".
                if (mJobAreaLabel.contains("-")) {
                    mJobAreaLabel = mJobAreaLabel.substring(mJobAreaLabel.indexOf("-") + 1);
                }
            } else {
                mJobAreaCode = b.getString("jobAreaValue");
                mJobAreaLabel = b.getString("jobAreaLabel");
            }

            setFilter(0, mJobAreaLabel);

            LogUtils.v("mJobAreaLabel  : " + mJobAreaLabel);
            onRefresh();
        }

        //求职意向
        if (requestCode == REQUEST_SUBAREA && resultCode == Activity.RESULT_OK) {
            Bundle b = data.getExtras();
            mJobSubareaLeftId = b.getString("selectLeftIds");
            mJobSubareaRightId = b.getString("selectRightIds");
            mJobSubareaLabel = b.getString("selectRightNames");

            setFilter(1, mJobSubareaLabel);

            onRefresh();
        }

        //工作经验
        if (requestCode == REQUEST_EXP && resultCode == Activity.RESULT_OK) {
            // The experience screen returns a plain id and name as intent extras rather than as a
            // bundle.
            mExpIds = data.getStringExtra("id");
            mExpName = data.getStringExtra("name");

            setFilter(2, mExpName);

            onRefresh();
        }

        //更多筛选
        if (requestCode == REQUEST_MORE && resultCode == Activity.RESULT_OK) {
            Bundle b = data.getExtras();
            mAgeCode = b.getString("age");
            mEduCode = b.getString("edu");
            mPhotoCode = b.getString("photo");
            mGenderCode = b.getString("gender");
            mInstantCode = b.getString("instant");
            mWorkTypeCode = b.getString("workType");

            // The "more" button reverts to its default caption only when every returned code is
            // empty or null. A code of "0" counts as a choice and shows "更多".
            if (TextUtils.isEmpty(mAgeCode) && TextUtils.isEmpty(mEduCode) && TextUtils.isEmpty(mPhotoCode) && TextUtils.isEmpty(mGenderCode) &&
                    TextUtils.isEmpty(mInstantCode) && TextUtils.isEmpty(mWorkTypeCode)) {
                setFilter(3, "");
            } else {
                setFilter(3, "更多");
            }
            onRefresh();
        }

        //监听详情
        if (requestCode == REQUEST_RESUME_DETAIL && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }

        if (requestCode == REQUEST_MY_RESUME && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    /**
     * 筛选设置
     *
     * @param index 筛选条件索引
     * @param name  筛选条件名称
     */
    public void setFilter(int index, String name) {
        if (binding == null) return;

        // Indexes 0 to 3 map to the area, intent, experience and "more" buttons; other indexes do
        // nothing. An empty name shows the button's default caption. For index 1, the name "求职意向"
        // is also treated as unselected.
        switch (index) {
            case 0:
                setFilterSelect(!TextUtils.isEmpty(name), binding.resumeArea.tvName, "求职区域", name, binding.resumeArea.ivDown);
                break;
            case 1:
                setFilterSelect(!TextUtils.isEmpty(name) && !name.equals("求职意向"), binding.resumeIntent.tvName, "求职意向", name, binding.resumeIntent.ivDown);
                break;
            case 2:
                setFilterSelect(!TextUtils.isEmpty(name), binding.resumeExp.tvName, "工作经验", name, binding.resumeExp.ivDown);
                break;
            case 3:
                setFilterSelect(!TextUtils.isEmpty(name), binding.resumeMore.tvName, "更多", name, binding.resumeMore.ivDown);
                break;
        }
    }

    /**
     * A selected button shows the name in the theme colour with the selected arrow. If the name
     * contains "全部" it is shortened to just "全部". An unselected button shows the default text in
     * grey with the normal arrow, and the arrow tint is cleared.
     */
    private void setFilterSelect(boolean isSelected, TextView tvName, String norText, String name, ImageView ivDown) {
        LogUtils.v("selectText : " + name);
        LogUtils.v("selectText defaultText : " + norText);
        if (isSelected) {
            tvName.setText(name.contains("全部") ? "全部" : name);
            tvName.setTextColor(MyThemeUtils.mMainColorRes);
            Glide.with(getContext()).load(R.drawable.down_select).into(ivDown);
            MyThemeUtils.setImageViewColor(ivDown);
        } else {
            tvName.setText(norText);
            tvName.setTextColor(getResources().getColor(R.color.color_333333));
            Glide.with(getContext()).load(R.drawable.down_normal).into(ivDown);
            MyThemeUtils.setImageViewColorClear(ivDown);
        }
    }

    /**
     * Paging asks for the next page directly, without the config and dict steps that a refresh
     * goes through.
     */
    @Override
    public void onLoadMore() {
        mPageIndex++;
        getResumes();
    }

    /**
     * Sends the current page and every filter field in one request. Its result reaches
     * handleResumesPage through the resumes LiveData observer.
     */
    public void getResumes() {
        mViewModel.getResumes(mPageIndex, mPageSize, mSiteId, mJobAreaCode, mJobSubareaLeftId, mJobSubareaRightId,
                mExpIds, mAgeCode, mEduCode, mPhotoCode, mGenderCode, mInstantCode, mWorkTypeCode, mKeyWord);
    }

    /**
     * Clearing the shown-id list and resetting to page 1 makes the next page replace the list. The
     * reload itself runs through config → dict → resumes, not through getResumes directly.
     */
    @Override
    public void onRefresh() {
        mHasBeenShownList.clear();
        mPageIndex = 1;
        mViewModel.getConfig();
    }

    /**
     * Only acts when the search box has focus, so scrolling or tapping elsewhere does nothing once
     * the keyboard is already dismissed.
     */
    public void hideSoft(View view) {
        if (binding.titleCompanyResumes.search.etSearch.hasFocus()) {
            binding.titleCompanyResumes.search.etSearch.clearFocus();
            KeyboardUtils.hideSoftInput(view);
        }
    }

    /**
     * Runs after initData, which creates the adapter and the refresh layout this method wires up.
     */
    @Override
    public void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mBinderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mBinderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        binding.titleCompanyResumes.cslCity.setOnClickListener(new CompanyResumesClickListener(this, 0));

        // Keeps mKeyWord in step with every edit. The list is only reloaded on the keyboard search
        // action, or when a later refresh or page load sends the new keyword.
        binding.titleCompanyResumes.search.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mKeyWord = getStringByUI(binding.titleCompanyResumes.search.etSearch);
            }
        });

        // Returning false from the handler leaves the editor's default action handling in place.
        binding.titleCompanyResumes.search.etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));

        // Any scroll-state change drops focus from the search box and hides the keyboard.
        binding.rl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                hideSoft(binding.rl);
            }
        });
        binding.titleCompanyResumes.cslChange.setOnClickListener(new CompanyResumesClickListener(this, 1));
        binding.resumeArea.cslFilter.setOnClickListener(new CompanyResumesClickListener(this, 2));
        binding.resumeIntent.cslFilter.setOnClickListener(new CompanyResumesClickListener(this, 3));
        binding.resumeExp.cslFilter.setOnClickListener(new CompanyResumesClickListener(this, 4));
        binding.resumeMore.cslFilter.setOnClickListener(new CompanyResumesClickListener(this, 5));

        // The same picker-listener class also serves the site OptionPicker in onCityClick.
        // handleItemClick and handleOptionPicked are its two entry points.
        mBinderAdapter.setOnItemClickListener(new CompanyResumesPickerListener(this));
        LiveEventBus.get(LatLngBean.class).observe(this, new CompanyResumesObserver(this, 1));

        LiveEventBus.get(ChangeSiteNameEvent.class).observe(this, new CompanyResumesObserver(this, 2));
    }

    /**
     * Opens MainActivity with code 1001, which is the "我要求职" (job seeker) switch in the title bar.
     */
    private void onChangeClick(View v) {
        hideSoft(v);

        MainActivity.skipTo(getContext(), "", 1001);
    }

    /**
     * The current site and area codes are passed so the chooser can open with the present choice
     * selected. The result comes back under REQUEST_AREA.
     */
    private void onAreaClick(View v) {
        hideSoft(v);

        if (SystemConst.isHasSite()) {
            LogUtils.v("1111-------------");

            MultiWorkAreaChooseActivity.skipTo(this.getActivity(), 8, mSiteId, mJobAreaCode, REQUEST_AREA, false, "", "");
        } else {
            LogUtils.v("22222-------------" + mJobAreaCode);

            JobRegionSelectActivity_new.skipTo(this, "", String.valueOf(mJobAreaCode), REQUEST_AREA);
        }
    }

    /**
     * Empty intent ids are sent as "0".
     */
    private void onSubareaClick(View v) {
        hideSoft(v);
        MultiChooseActivity.skipTo(this.getActivity(), 5,
                TextUtils.isEmpty(mJobSubareaLeftId) ? "0" : mJobSubareaLeftId,
                !TextUtils.isEmpty(mJobSubareaRightId) ? mJobSubareaRightId : "0",
                REQUEST_SUBAREA);
    }

    private void onExpClick(View v) {
        hideSoft(v);
        CompanyLabelFilterActivity.skipTo(this.getActivity(), 2, mExpIds, REQUEST_EXP);
    }

    /**
     * All six "more" codes are passed so the filter screen opens with the current choice.
     */
    private void onMoreClick(View v) {
        hideSoft(v);
        MultiLabelActivity.skipToCompany(this.getActivity(), mAgeCode, mEduCode, mPhotoCode, mGenderCode, mInstantCode, mWorkTypeCode, REQUEST_MORE);
    }

    /**
     * Only the search action both re-reads the box and reloads from page 1. Other editor actions
     * are ignored.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mKeyWord = getStringByUI(binding.titleCompanyResumes.search.etSearch);
            onRefresh();
        }
        return false;
    }

    private void onResumeItemClick(BaseQuickAdapter adapter, View v, int position) {
        hideSoft(v);

        ResumesBean.Items item = (ResumesBean.Items) adapter.getItem(position);
        // When a logged-in person account taps a resume whose id equals its own user id, the
        // own-resume screen opens instead of the company detail view.
        if (isLogin() && isPersonAccount() && String.valueOf(item.getId()).equals(SystemConst.getUserId())) {
            MyResumeActivity.skipTo(this, REQUEST_MY_RESUME);
            return;
        }

        CompanyResumeDetailActivity.skipTo(this.getActivity(), String.valueOf(item.getId()), 1, false, REQUEST_RESUME_DETAIL);
    }

    /**
     * Only stores the location. It is read later by onChangeSiteNameEvent and showChangeSitePop,
     * which do nothing until a location has arrived.
     */
    private void onLatLngUpdated(LatLngBean mLatLngBean) {
        this.mLatLngBean = mLatLngBean;
        LogUtils.v("mLatLngBean.isNormal() : " + mLatLngBean.getLat() + "     " + mLatLngBean.getLng());
        LogUtils.v("mLatLngBean.getType() : " + mLatLngBean.getType());
    }

    /**
     * 切换站点
     *
     * @param event
     */
    private void onChangeSiteNameEvent(ChangeSiteNameEvent event) {
        LogUtils.v("mLatLngBean.getCity493 -------------229 " + mLatLngBean);
        // No location yet means no site suggestion.
        if (mLatLngBean == null) {
            LogUtils.v("mLatLngBean.getCity() -------------229 " + mLatLngBean);
            return;
        }

        boolean locAddressInSiteList = false;
        DictBean.SITELIST finalSiteList = null;
        // Relies on handleDict having stored mDictBean. A site matches when either the located
        // city name contains the site name or the site name contains the city. There is no break,
        // so the last matching site in the list is the one offered.
        Iterator<DictBean.SITELIST> iterator = mDictBean.getSITE_LIST().iterator();
        while (iterator.hasNext()) {
            DictBean.SITELIST sitelist = iterator.next();
            LogUtils.e("sitelist.getName() : " + sitelist.getName());
            if (mLatLngBean.getCity().contains(sitelist.getName()) || sitelist.getName().contains(mLatLngBean.getCity())) {
                locAddressInSiteList = true;
                finalSiteList = sitelist;
            }
        }

        LogUtils.v("mLatLngBean.getCity() -------locAddressInSiteList------ " + locAddressInSiteList);
        if (!locAddressInSiteList) {
            LogUtils.v("mLatLngBean.getCity() -------------229 " + mLatLngBean);
            LogUtils.v("定位的位置不在站点列表中");
            return;
        }

        DictBean.SITELIST finalSiteList1 = finalSiteList;
        // The check runs one second later on the main thread, comparing the located city against
        // mCurrentCityName as it is at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.v("mLatLngBean.getCity() ----mLatLngBean.getCity()---------518 " + mLatLngBean.getCity());
                LogUtils.v("mLatLngBean.getCity() ----mCurrentCityName---------518 " + mCurrentCityName);
                // The popup appears on an exact name match, or when neither name contains the
                // other. For example, located "宁波" with current "杭州" shows it, while located "杭州市"
                // with current "杭州" does not. While mCurrentCityName is still empty, every city
                // contains it, so no popup appears.
                if (mLatLngBean.getCity().equals(mCurrentCityName)) {
                    LogUtils.v("mLatLngBean.getCity() -------------518 " + mLatLngBean);
                    showChangeSitePop(finalSiteList1);

                } else if (!(mLatLngBean.getCity().contains(mCurrentCityName) || mCurrentCityName.contains(mLatLngBean.getCity()))) {
                    LogUtils.v("mLatLngBean.getCity() -------------523 " + mLatLngBean);
                    showChangeSitePop(finalSiteList1);
                }
            }
        }, 1000);
    }

    /**
     * Confirming the dialog switches to the matched site the same way a picker choice does, then
     * closes the dialog.
     */
    private void showChangeSitePop(DictBean.SITELIST finalSiteList) {
        //切换站点
        PopuViewTips.getInstance(getContext()).showDialog("", "您当前定位是  " + mLatLngBean.getCity(), 160,
                R.layout.layout_change_site, new PopuViewTips.ChangeSiteListener() {
                    @Override
                    public void changeSite() {
                        onSiteSelected(0, finalSiteList);
                        PopuViewTips.getInstance(getContext()).dismissDialog();
                    }
                });
    }

    /**
     * 站点选择器
     */
    private void onSiteSelected(int index, Object item) {
        // The item must be a DictBean.SITELIST, because the cast has no check. The index is
        // unused.
        DictBean.SITELIST sitelist = (DictBean.SITELIST) item;
        SystemConst.setSiteId(sitelist.getId());
        binding.titleCompanyResumes.tvCity.setText(sitelist.getName());
        mCurrentCityName = sitelist.getName();
        // This fragment observes SiteChangeEvent itself, so posting it leads to onSiteChangeEvent
        // resetting the filters and reloading the list.
        LiveEventBus.get(SiteChangeEvent.class).post(new SiteChangeEvent());
    }

    /**
     * 城市选择
     */
    private void onCityClick(View v) {
        // Relies on mDictBean from handleDict. The city row is only made visible once a non-empty
        // site list has arrived.
        hideSoft(v);
        OptionPicker picker = getOptionPicker("选择分站");
        picker.setOnOptionPickedListener(new CompanyResumesPickerListener(this));
        picker.setData(mDictBean.getSITE_LIST());
        picker.setDefaultPosition(mCityIndex);
        picker.show();
    }

    /**
     * A site change drops every filter back to its initial value, including the keyword and the
     * text in the search box, and resets all four filter buttons.
     */
    private void onSiteChangeEvent(SiteChangeEvent event) {
        mSiteId = "";
        mJobAreaCode = "";
        mJobAreaLabel = "";
        mJobSubareaLeftId = "";
        mJobSubareaRightId = "";
        mJobSubareaLabel = "";
        mExpIds = "-1";
        mExpName = "";
        mAgeCode = "0";
        mEduCode = "0";
        mPhotoCode = "0";
        mGenderCode = "0";
        mInstantCode = "0";
        mWorkTypeCode = "0";
        mKeyWord = "";
        binding.titleCompanyResumes.search.etSearch.setText("");

        setFilter(0, "");
        setFilter(1, "");
        setFilter(2, "");
        setFilter(3, "");

        // A match event carried along from handleResumeMatchEvent is applied after the reset, and
        // it triggers the refresh itself. Otherwise the list reloads with no filters.
        if (event.resumeMatchEvent != null) {
            setResumeMatchEventData(event.resumeMatchEvent);
        } else {
            onRefresh();
        }

        MainActivity activity = (MainActivity) getActivity();

    }

    private void handleConfig(Resource resource) {
        // Each successful config response triggers the dictionary request, which in turn loads the
        // resume page. A failed config response ends the chain, and no list request is made.
        resource.handler(new OnCallback<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean data) {
                mViewModel.getDict();
                SystemConst.setConfig(data);
                mConfigBean = data;

                // The config's Android version fields, forced-update flag and download URL are
                // handed to the update-dialog helper on every successful config load.
                AppUpdateUtils.showUpdateDialog(getActivity(), data.getApp_android_version_number(), data.isApp_forced_to_update(), data.getApp_android_download_url());
            }
        });
    }

    private void handleResumeMatchEvent(ResumeMatchEvent event) {
        // Compares the event's site id with the global site id. A null site id means the event
        // applies to the current site.
        Integer site_id = event.site_id;
        int siteId = SystemConst.getSiteId();
        LogUtils.v("siteInfo : ----------------206");

        // For another site, the matching entry is looked up in the dictionary site list. If it is
        // not found, the filters are applied to the current site instead.
        if (site_id != null && siteId != site_id) {
            DictBean.SITELIST siteInfo = null;
            Iterator<DictBean.SITELIST> iterator = mDictBean.getSITE_LIST().iterator();
            while (iterator.hasNext()) {
                DictBean.SITELIST sitelist = iterator.next();
                if (sitelist.getId() == site_id) {
                    siteInfo = sitelist;
                    break;
                }
            }
            if (siteInfo == null) {
                setResumeMatchEventData(event);
                return;
            }

            LogUtils.v("siteInfo : " + siteInfo.getName());
            SystemConst.setSiteId(siteInfo.getId());
            binding.titleCompanyResumes.tvCity.setText(siteInfo.getName());

            // The event travels inside the SiteChangeEvent so that onSiteChangeEvent clears the
            // old filters first and then applies this one. mCurrentCityName is not updated on this
            // path.
            SiteChangeEvent siteChangeEvent = new SiteChangeEvent();
            siteChangeEvent.resumeMatchEvent = event;
            LiveEventBus.get(SiteChangeEvent.class).post(siteChangeEvent);
            return;
        }

        setResumeMatchEventData(event);
    }


    private void setResumeMatchEventData(ResumeMatchEvent event) {
        // Each filter in the event either sets its fields and button label or clears them when the
        // event value is null.
        Integer regions = event.regions;
        if (regions != null) {
            mJobAreaCode = String.valueOf(regions);
            mJobAreaLabel = event.regions_value;
            setFilter(0, mJobAreaLabel);
        } else {
            mJobAreaCode = "";
            mJobAreaLabel = "";
            setFilter(0, "");
        }

        Integer info_subarea = event.info_subarea;
        if (info_subarea != null) {
            mJobSubareaLeftId = String.valueOf(info_subarea);
            // The right id is the negated left id. For example, info_subarea 12 gives left "12"
            // and right "-12".
            mJobSubareaRightId = String.valueOf(-event.info_subarea);
            mJobSubareaLabel = event.info_subarea_value;
            setFilter(1, mJobSubareaLabel);
        } else {
            mJobSubareaLeftId = "";
            mJobSubareaRightId = "";
            mJobSubareaLabel = "";
            setFilter(1, "");
        }

        Integer work_exp = event.work_exp;
        if (work_exp != null) {
            // An experience value of 0 becomes "-1", the unfiltered code. For example, 3 gives
            // "3".
            mExpIds = work_exp == 0 ? "-1" : String.valueOf(event.work_exp);
            mExpName = event.work_exp_value;
            setFilter(2, mExpName);
        } else {
            mExpIds = "-1";
            mExpName = "";
            setFilter(2, "");
        }

        Integer edu = event.edu;
        // Only education is taken from the event among the "more" codes. Setting it marks the
        // "more" button as active, and the other five codes are left unchanged.
        if (edu != null) {
            mEduCode = String.valueOf(edu);
            setFilter(3, "更多");
        } else {
            mEduCode = "0";
            setFilter(3, "");
        }

        onRefresh();
    }

    /**
     * Runs last before the resume request in the config → dict → resumes chain. It stores the
     * dictionary, resolves the current site, and then requests the list.
     */
    private void handleDict(Resource resource) {
        resource.handler(new OnCallback<DictBean>() {
            @Override
            public void onSuccess(DictBean data) {
                SystemConst.setDict(data);
                mDictBean = data;
                List<DictBean.SITELIST> siteList = mDictBean.getSITE_LIST();

                if (siteList != null && siteList.size() > 0) {
                    binding.titleCompanyResumes.cslCity.setVisibility(View.VISIBLE);
                    int siteId = SystemConst.getSiteId();
                    // With no site chosen yet (id 0), the first site in the list becomes the
                    // current one.
                    if (siteId == 0) {
                        SystemConst.setSiteId(siteList.get(0).getId());
                        binding.titleCompanyResumes.tvCity.setText(siteList.get(0).getName());
                    } else {
                        // Finds the saved site id in the list to set the title and the picker's
                        // default position.
                        for (int i = 0; i < siteList.size(); i++) {
                            if (siteList.get(i).getId() == siteId) {
                                binding.titleCompanyResumes.tvCity.setText(siteList.get(i).getName());
                                mCityIndex = i;
                            }
                        }
                        // If no entry matched, so the title is still empty, the first site becomes
                        // the current one.
                        if (TextUtils.isEmpty(binding.titleCompanyResumes.tvCity.getText().toString())) {
                            SystemConst.setSiteId(mDictBean.getSITE_LIST().get(0).getId());
                            binding.titleCompanyResumes.tvCity.setText(mDictBean.getSITE_LIST().get(0).getName());
                        }
                    }

                } else {
                    // With no sites, the city picker is hidden and the global site id is set to 0.
                    binding.titleCompanyResumes.cslCity.setVisibility(View.GONE);
                    SystemConst.setSiteId(0);
                }
                binding.titleCompanyResumes.cslSearchTitle.setVisibility(View.VISIBLE);

                // Requests the page in mPageIndex, which is 1 after a refresh or on the first
                // load.
                getResumes();
            }
        });
    }

    private void handleSwitch(Resource resource) {
        resource.handler(new OnCallback<SwitchBean>() {
            @Override
            public void onSuccess(SwitchBean data) {
                SystemConst.setSwitch(data);
            }
        });
    }

    private void handleCompany(Resource resource) {
        resource.handler(new OnCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean data) {
                SystemConst.setCompanyBean(data);
            }
        });
    }

    /**
     * Only a positive unread-resume count is pushed to the host activity, and only when that
     * activity is MainActivity.
     */
    private void handleCompanyInfo(Resource resource) {
        resource.handler(new OnCallback<CompanyInfoBean>() {
            @Override
            public void onSuccess(CompanyInfoBean data) {
                if (data.getNot_view_resumes() <= 0) return;
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).setMyUnReadCount(data.getNot_view_resumes());
                }
            }
        });
    }

    /**
     * 求职列表
     */
    private void handleResumesPage(Resource resource) {
        // Stops the loading indicator started in initData, then renders one page of results.
        resource.handler(new OnCallback<ResumesBean>() {
            @Override
            public void onSuccess(ResumesBean data) {
                cancelLoading();

                // The page index the server reports replaces the local one, so the next onLoadMore
                // asks for the page after it.
                mPageIndex = data.getPageIndex();

                List<ResumesBean.Items> items = new ArrayList<>();
                // Drops resumes already shown since the last refresh and records the ids of new
                // ones.
                for (ResumesBean.Items item : data.getItems()) {
                    //过滤简历
                    if (!mHasBeenShownList.contains(item.getId())) {
                        items.add(item);
                        mHasBeenShownList.add(item.getId());
                    }
                }

                // Page 1 replaces the list and shows the empty layout when nothing is left after
                // filtering. Any later page is appended.
                if (mPageIndex == 1) {
                    mBinderAdapter.setList(items);
                    if (items.size() == 0) {
                        mBinderAdapter.setEmptyView(R.layout.empty);
                    } else {
                        // Only the first row of page 1 is flagged as first.
                        items.get(0).setFirst(true);
                    }
                } else {
                    mBinderAdapter.addData(items);
                }

                // The end check counts the raw response, not the filtered items. For example, 20
                // items of which 5 were duplicates still allows another page, while 19 items ends
                // paging.
                if (data.getItems().size() < mPageSize) {
                    mBinderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mBinderAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * The static bridges below give the listener and observer classes in this package access to
     * the private handlers, with the fragment passed in explicitly.
     */
    static void handleCityClick(CompanyResumesFragment fragment, View v) {
        fragment.onCityClick(v);
    }

    static void handleChangeClick(CompanyResumesFragment fragment, View v) {
        fragment.onChangeClick(v);
    }

    static void handleAreaClick(CompanyResumesFragment fragment, View v) {
        fragment.onAreaClick(v);
    }

    static void handleSubareaClick(CompanyResumesFragment fragment, View v) {
        fragment.onSubareaClick(v);
    }

    static void handleExpClick(CompanyResumesFragment fragment, View v) {
        fragment.onExpClick(v);
    }

    static void handleMoreClick(CompanyResumesFragment fragment, View v) {
        fragment.onMoreClick(v);
    }

    static void onSiteChanged(CompanyResumesFragment fragment, SiteChangeEvent event) {
        fragment.onSiteChangeEvent(event);
    }

    static void onLocationChanged(CompanyResumesFragment fragment, LatLngBean latLngBean) {
        fragment.onLatLngUpdated(latLngBean);
    }

    static void onSiteNameChanged(CompanyResumesFragment fragment, ChangeSiteNameEvent event) {
        fragment.onChangeSiteNameEvent(event);
    }

    static void onListResult(CompanyResumesFragment fragment, Resource resource) {
        fragment.handleResumesPage(resource);
    }

    static void onResumeMatch(CompanyResumesFragment fragment, ResumeMatchEvent event) {
        fragment.handleResumeMatchEvent(event);
    }

    static void onDictResult(CompanyResumesFragment fragment, Resource resource) {
        fragment.handleDict(resource);
    }

    static void onSwitchResult(CompanyResumesFragment fragment, Resource resource) {
        fragment.handleSwitch(resource);
    }

    static void onCompanyResult(CompanyResumesFragment fragment, Resource resource) {
        fragment.handleCompany(resource);
    }

    static void onCompanyInfoResult(CompanyResumesFragment fragment, Resource resource) {
        fragment.handleCompanyInfo(resource);
    }

    static void onConfigResult(CompanyResumesFragment fragment, Resource resource) {
        fragment.handleConfig(resource);
    }

    /**
     * Used for the site OptionPicker. Forwards the picked index and site entry to onSiteSelected.
     */
    static void handleOptionPicked(CompanyResumesFragment fragment, int index, Object item) {
        fragment.onSiteSelected(index, item);
    }

    /**
     * Used for list row taps. Forwards the adapter and the tapped position to onResumeItemClick.
     */
    static void handleItemClick(CompanyResumesFragment fragment, BaseQuickAdapter adapter, View v, int position) {
        fragment.onResumeItemClick(adapter, v, position);
    }
}
