/*
 * Shows a paged company list that can be narrowed by three filter tabs (area, subarea, welfare)
 * and a search box. Filter and keyword fields feed loadData, which asks MainViewModel for a page.
 * Results come back through the observed company-list LiveData into applyCompanyList, which drops
 * repeated ids and then either replaces or appends the adapter data. Each filter tab opens a
 * picker activity with its own request code; onActivityResult stores the picked values, updates
 * the tab label through setFilter, and refreshes. onRefresh restarts at page 1 and forgets the
 * seen ids, while onLoadMore moves to the next page. The static handle methods are the entry
 * points the listener and observer classes call.
 */
package com.zendetor.job.ui.person.company.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.blankj.utilcode.util.StringUtils;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CompanyListBean;
import com.zendetor.job.bean.SiteChangeEvent;
import com.zendetor.job.databinding.FragmentCompanyBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat.EditorActionDispatcher;
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity;
import com.zendetor.job.ui.person.select.JobRegionSelectActivity_new;
import com.zendetor.job.ui.person.select.MultiLabelActivity;
import com.zendetor.job.ui.person.select.MultiWorkAreaChooseActivity;
import com.zendetor.job.ui.person.select.SingleLabelActivity;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyFragment extends BaseFragment<MainViewModel, FragmentCompanyBinding> implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Created in initData; applyCompanyList, onItemClick and setListener all use it.
     */
    private CompanyListAdapter mAdapter;
    private String mAreaCode;
    /**
     * When non-empty, loadData sends this instead of mAreaCode as the area argument.
     */
    public String mAreaIdTemp;
    private String mAreaValue;
    private String mKeyWord;
    private String mSiteId;
    private String mSubareaCode;
    private String mSubareaValue;
    private String mWelfareCode;
    private String mWelfareValue;
    /**
     * Page numbers start at 1. onRefresh resets it, onLoadMore increments it, and applyCompanyList
     * overwrites it with the page index from the response.
     */
    private int mPageIndex = 1;
    /**
     * A response with fewer raw items than this marks the end of paging.
     */
    private int mPageSize = 10;
    /**
     * Set from the site-mode area picker result and passed back into the picker on the next open.
     */
    private String mRightRightValue = "";
    private String mRightRightPids = "";
    /**
     * Copied from mRightRightValue after a site-mode area pick and sent as the last query
     * argument.
     */
    private String mSubRegion = "";
    /**
     * Ids already added to the adapter since the last refresh, used to drop items repeated across
     * pages.
     */
    private List<Integer> mHasBeenShownList = new ArrayList();
    /**
     * Request codes that route each picker's result to its branch in onActivityResult.
     */
    public static final int REQUEST_AREA = 111;
    public static final int REQUEST_SUBAREA = 2;
    public static final int REQUEST_MORE = 3;

    /**
     * The static handle methods only forward to the private handlers, so the separate listener and
     * observer classes can reach them.
     */
    public static void handleSiteChange(CompanyFragment fragment, SiteChangeEvent event) {
        fragment.onSiteChange(event);
    }

    public static void handleItemClick(CompanyFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        fragment.onItemClick(adapter, view, position);
    }

    public static void handleCompanyListResult(CompanyFragment fragment, Resource resource) {
        fragment.applyCompanyList(resource);
    }

    public static void handleAreaClick(CompanyFragment fragment, View view) {
        fragment.onAreaFilterClick(view);
    }

    public static void handleSubareaClick(CompanyFragment fragment, View view) {
        fragment.onSubareaFilterClick(view);
    }

    public static boolean handleSearchEditorAction(CompanyFragment fragment, TextView textView, int actionId, KeyEvent keyEvent) {
        return fragment.onSearchAction(textView, actionId, keyEvent);
    }

    public static void handleWelfareClick(CompanyFragment fragment, View view) {
        fragment.onWelfareFilterClick(view);
    }

    /**
     * Clears the site, area, subregion, subarea, welfare and keyword fields. It then empties the
     * search box, resets all three tab labels to their defaults, and reloads from page 1.
     */
    private void onSiteChange(SiteChangeEvent event) {
        this.mSiteId = "";
        this.mAreaValue = "";
        this.mAreaCode = "";
        this.mAreaIdTemp = "";
        this.mSubRegion = "";
        this.mSubareaCode = "";
        this.mSubareaValue = "";
        this.mWelfareCode = "";
        this.mWelfareValue = "";
        this.mKeyWord = "";
        this.binding.edtSearch.setText("");
        setFilter(0, "");
        setFilter(1, "");
        setFilter(2, "");
        onRefresh();
    }

    /**
     * Example: page 2 returns 10 items, 2 of them already shown. The 8 new items are appended, and
     * because the raw count 10 is not below mPageSize 10, paging stays open. Duplicates are
     * filtered out but still counted in the size check, so they do not end paging early.
     */
    private void applyCompanyList(Resource resource) {
        resource.handler(new BaseFragment<MainViewModel, FragmentCompanyBinding>.OnCallback<CompanyListBean>() {
            @Override
            public void onSuccess(CompanyListBean companyListBean) {
                // The page index comes from the response rather than the request, so the next
                // onLoadMore continues from the server's page.
                CompanyFragment.this.mPageIndex = companyListBean.getPageIndex();
                ArrayList arrayList = new ArrayList();
                for (CompanyListBean.ItemsBean itemsBean : companyListBean.getItems()) {
                    if (!CompanyFragment.this.mHasBeenShownList.contains(itemsBean.getId())) {
                        arrayList.add(itemsBean);
                        CompanyFragment.this.mHasBeenShownList.add(itemsBean.getId());
                    }
                }
                // Page 1 replaces the whole list, and shows the empty layout if no new items
                // arrived. Later pages append.
                if (CompanyFragment.this.mPageIndex == 1) {
                    CompanyFragment.this.mAdapter.setList(arrayList);
                    if (arrayList.size() == 0) {
                        CompanyFragment.this.mAdapter.setEmptyView(R.layout.empty);
                    }
                } else {
                    CompanyFragment.this.mAdapter.addData(arrayList);
                }
                if (companyListBean.getItems().size() < CompanyFragment.this.mPageSize) {
                    CompanyFragment.this.mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    CompanyFragment.this.mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * Looks the item up by adapter position and opens its detail screen with the item's id and -1.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CompanyListBean.ItemsBean item = this.mAdapter.getData().get(position);
        CompanyDetailActivity.Companion.skipTo(this, item.getId().intValue(), -1);
    }

    /**
     * Only the IME search action runs a search. The trimmed text becomes the keyword and the list
     * reloads from page 1. Returning true consumes the action; other actions return false so
     * default handling still applies.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.mKeyWord = this.binding.edtSearch.getText().toString().trim();
            this.binding.edtSearch.clearFocus();
            MyUtils.hideSoftKeyboard(this.binding.edtSearch, getContext());
            onRefresh();
            return true;
        }
        return false;
    }

    /**
     * With sites, an empty area code is replaced by "-200" before the picker opens. The value
     * stays in mAreaCode, so it is also sent by later loads even if the picker is cancelled.
     * Without sites, the simpler region picker is opened with this fragment as caller.
     */
    private void onAreaFilterClick(View view) {
        if (SystemConst.isHasSite()) {
            if (StringUtils.isEmpty(this.mAreaCode)) {
                this.mAreaCode = "-200";
            }
            MultiWorkAreaChooseActivity.skipTo(getActivity(), 8, this.mSiteId, this.mAreaCode, REQUEST_AREA, true, this.mRightRightValue, this.mRightRightPids);
            return;
        }
        JobRegionSelectActivity_new.skipTo(this, "", this.mAreaCode, REQUEST_AREA);
    }

    private void onSubareaFilterClick(View view) {
        openCompanySubarea();
    }

    private void onWelfareFilterClick(View view) {
        MultiLabelActivity.skipToType(getActivity(), 3, this.mWelfareCode, REQUEST_MORE);
    }

    /**
     * Selected state shows the chosen text in the theme's main colour with the tinted down_select
     * icon. Unselected state shows the default label in grey with down_normal and clears the tint.
     */
    private void setFilterSelect(boolean selected, TextView textView, String defaultText, String selectedText, ImageView imageView) {
        if (selected) {
            textView.setText(selectedText);
            textView.setTextColor(MyThemeUtils.mMainColorRes);
            Glide.with(getContext()).load(R.drawable.down_select).into(imageView);
            MyThemeUtils.setImageViewColor(imageView);
            return;
        }
        textView.setText(defaultText);
        textView.setTextColor(getResources().getColor(R.color.color_333333));
        Glide.with(getContext()).load(R.drawable.down_normal).into(imageView);
        MyThemeUtils.setImageViewColorClear(imageView);
    }

    @Override
    public FragmentCompanyBinding getViewBinding() {
        return FragmentCompanyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle bundle) {
        // Assigned to the base class field so setListener can attach this fragment as its refresh
        // listener.
        this.mSwipeRefreshLayout = this.binding.srl;
        this.mAdapter = new CompanyListAdapter();
        this.binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.rl.setAdapter(this.mAdapter);
        setFilter(0, "");
        setFilter(1, "");
        setFilter(2, "");
        // The filter tab bar is shown only when the config switch is on.
        if (SystemConst.getConfig().isApp_company_list_switch()) {
            this.binding.tabBar.setVisibility(View.VISIBLE);
        } else {
            this.binding.tabBar.setVisibility(View.GONE);
        }
        // Both observers are attached before the first loadData call. Kind 0 handles site changes
        // and kind 1 handles list results.
        LiveEventBus.get(SiteChangeEvent.class).observe(this, new CompanyFragmentObserver(this, 0));
        this.mViewModel.getCompanyListLiveData().observe(this, new CompanyFragmentObserver(this, 1));
        this.mViewModel.getCompanySubareaList();
        loadData();
    }

    @Override
    public void loadData() {
        // Sends every filter field as the query, choosing mAreaIdTemp over mAreaCode when it is
        // set.
        this.mViewModel.getCompanyList(this.mPageIndex, this.mPageSize, this.mSiteId, StringUtils.isEmpty(this.mAreaIdTemp) ? this.mAreaCode : this.mAreaIdTemp, this.mSubareaCode, this.mWelfareCode, this.mKeyWord, this.mSubRegion);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result can arrive after the view binding is gone; without this check, the setFilter
        // and search-box updates below would have no views to act on.
        if (this.binding == null) {
            return;
        }
        // The three request-code checks are independent, and each acts only on RESULT_OK. They
        // read extras from the returned Intent without a null check.
        if (requestCode == REQUEST_AREA && resultCode == Activity.RESULT_OK) {
            Bundle extras = intent.getExtras();
            String string = "";
            if (SystemConst.isHasSite()) {
                this.mSiteId = extras.getString("selectLeftIds");
                this.mAreaCode = extras.getString("selectRightIds");
                this.mAreaValue = extras.getString("selectRightNames");
                this.mAreaIdTemp = extras.getString("selectRightIdsTemp");
                this.mRightRightValue = extras.getString("selectRightRightNames");
                this.mRightRightPids = extras.getString("selectRightRightPids");
                string = extras.getString("filterName");
                this.mSubRegion = this.mRightRightValue;
                // Keeps only the part after the first dash. For example, an area value "A-B"
                // becomes "B".
                if (this.mAreaValue.contains("-")) {
                    this.mAreaValue = this.mAreaValue.substring(this.mAreaValue.indexOf("-") + 1);
                }
            } else {
                this.mAreaCode = extras.getString("jobAreaValue");
                this.mAreaValue = extras.getString("jobAreaLabel");
            }
            LogUtils.d("onActivityResult:   mAreaCode : " + this.mAreaCode + "   mSiteId :" + this.mSiteId + "        mRightRightValue :" + this.mRightRightValue + "    mRightRightPids : " + this.mRightRightPids + "    mAreaIdTemp:  " + this.mAreaIdTemp);
            // A non-empty filterName wins as the label. Otherwise, when subregion names exist, the
            // label is 全部 if the area name is empty, or the area name plus "·" and the name count.
            // For example, area "X" with "a,b,c" gives "X·3". With no subregion names, the area
            // name alone is used.
            if (StringUtils.isEmpty(string)) {
                if (!StringUtils.isEmpty(this.mRightRightValue)) {
                    if (StringUtils.isEmpty(this.mAreaValue)) {
                        setFilter(0, "全部");
                    } else {
                        setFilter(0, this.mAreaValue + "·" + this.mRightRightValue.split(",").length);
                    }
                } else {
                    setFilter(0, this.mAreaValue);
                }
            } else {
                setFilter(0, string);
            }
            onRefresh();
        }
        if (requestCode == REQUEST_SUBAREA && resultCode == Activity.RESULT_OK) {
            Bundle extras2 = intent.getExtras();
            this.mSubareaCode = extras2.getString("id");
            this.mSubareaValue = extras2.getString("name");
            setFilter(1, this.mSubareaValue);
            onRefresh();
        }
        if (requestCode == REQUEST_MORE && resultCode == Activity.RESULT_OK) {
            Bundle extras3 = intent.getExtras();
            this.mWelfareCode = extras3.getString("welfare");
            this.mWelfareValue = extras3.getString("welfare_value");
            if (TextUtils.isEmpty(this.mWelfareValue)) {
                setFilter(2, "");
            } else {
                setFilter(2, this.mWelfareValue);
            }
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the load, and applyCompanyList may then replace it with
        // the server's value.
        this.mPageIndex++;
        loadData();
    }

    @Override
    public void onRefresh() {
        // The seen ids must be cleared here, or page 1 items would be filtered out as duplicates
        // and the list would come back empty.
        this.mHasBeenShownList.clear();
        this.mPageIndex = 1;
        loadData();
    }

    @Override
    public void onResume() {
        this.isFirst = false;
        super.onResume();
    }

    /**
     * Public so other code can open the subarea picker directly. The picker's result returns under
     * REQUEST_SUBAREA.
     */
    public void openCompanySubarea() {
        SingleLabelActivity.skipTo(getActivity(), 1003, this.mSubareaCode, REQUEST_SUBAREA);
    }

    /**
     * Focuses the search box and opens the keyboard for it.
     */
    public void openSearch() {
        this.binding.edtSearch.requestFocus();
        this.binding.edtSearch.requestFocusFromTouch();
        MyUtils.showSoftKeyboard(this.binding.edtSearch, this.mContext);
    }

    /**
     * Index 0, 1 and 2 map to the area, subarea and welfare tabs; any other index is ignored. An
     * empty string, 不限 (area and welfare) or 全部 (subarea) shows the tab's default label as
     * unselected. Nothing happens if the binding is gone.
     */
    public void setFilter(int index, String str) {
        if (this.binding == null) {
            return;
        }
        if (index == 0) {
            setFilterSelect((TextUtils.isEmpty(str) || str.equals("不限")) ? false : true, this.binding.companyArea.tvName, "工作区域", str, this.binding.companyArea.ivDown);
        } else if (index == 1) {
            setFilterSelect((TextUtils.isEmpty(str) || str.equals("全部")) ? false : true, this.binding.companySubarea.tvName, "行业分类", str, this.binding.companySubarea.ivDown);
        } else if (index == 2) {
            setFilterSelect((TextUtils.isEmpty(str) || str.equals("不限")) ? false : true, this.binding.companyWelfare.tvName, "企业福利", str, this.binding.companyWelfare.ivDown);
        }
    }

    @Override
    public void setListener() {
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
        this.mAdapter.setOnItemClickListener((adapter, view, position) -> handleItemClick(this, adapter, view, position));
        // Any scroll state change drops focus from a focused search box and hides the keyboard.
        this.binding.rl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (CompanyFragment.this.binding.edtSearch.hasFocus()) {
                    CompanyFragment.this.binding.edtSearch.clearFocus();
                    MyUtils.hideSoftKeyboard(CompanyFragment.this.binding.edtSearch, CompanyFragment.this.getContext());
                }
            }
        });
        this.binding.edtSearch.setOnEditorActionListener(new EditorActionDispatcher(this, 5));
        // Kinds 0, 1 and 2 match the area, subarea and welfare branches of
        // CompanyFragmentClickListener.
        this.binding.companyArea.cslFilter.setOnClickListener(new CompanyFragmentClickListener(this, 0));
        this.binding.companySubarea.cslFilter.setOnClickListener(new CompanyFragmentClickListener(this, 1));
        this.binding.companyWelfare.cslFilter.setOnClickListener(new CompanyFragmentClickListener(this, 2));
        // Load-more calls onLoadMore on this fragment. applyCompanyList ends or completes each
        // round.
        this.mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        this.mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }
}
