/*
 * Shows a paged, filterable list of job postings with a search box and a bar of four filter chips:
 * work area, job category, salary or settlement, and more filters. Filter and search state lives
 * in this fragment's fields. Each change updates a field, relabels its chip through setFilter and
 * calls onRefresh. onRefresh resets to page 1, and loadData sends all the state to the view model.
 * Results come back through the observed job LiveData. Page 1 replaces the list with pinned top
 * items followed by deduplicated regular items, and later pages append. Picker screens return
 * their choices through onActivityResult, while the salary chip opens an in-place picker.
 */
package com.zendetor.job.ui.person.job.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.ImmediateJobBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.bean.SiteChangeEvent;
import com.zendetor.job.databinding.FragmentJobBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.home.adapter.JobImmediateBinder;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.ui.person.select.JobRegionSelectActivity_new;
import com.zendetor.job.ui.person.select.MultiChooseActivity;
import com.zendetor.job.ui.person.select.MultiLabelActivity;
import com.zendetor.job.ui.person.select.MultiWorkAreaChooseActivity;
import com.zendetor.job.ui.welcome.WelcomeActivity;
import com.zendetor.job.utils.LogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.click.AdapterItemClickBean;
import com.zendetor.job.utils.click.ClickUtils;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the pull-to-refresh listener and the adapter's load-more listener; both paths end
 * in loadData with a different page index.
 */
public class JobFragment extends BaseFragment<MainViewModel, FragmentJobBinding>
    implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

  /** 招聘 职位列表 */
  private BinderAdapter mJobAdapter;

  /**
   * One-based page number. onRefresh resets it to 1, onLoadMore increments it, and each successful
   * response overwrites it with the page index the server reports.
   */
  private int mJobPageIndex = 1;
  /**
   * Also decides when paging ends: a response with fewer than 10 regular items calls loadMoreEnd.
   */
  private int mJobPageSize = 10;

  /**
   * Filled from the multi-level area picker in site mode and cleared when the site changes.
   */
  public String mSiteId, mSiteName;

  /**
   * When mAreaIdTemp is non-empty, loadData sends it instead of mAreaId.
   */
  public String mAreaId, mAreaName, mAreaIdTemp;
  private String mTradeAreaId;

  /**
   * Empty means no category filter; the category picker receives "0" in place of an empty id.
   */
  public String mJobSubareaLeftId = "", mJobSubareaRightId = "", mJobSubareaLabel = "";

  /**
   * mSalaryLow and mSalaryHigh come from splitting mSalaryCode; mSalaryFace becomes "1" only when
   * both bounds of the chosen range are 0.
   */
  private String mSalaryCode, mSalaryLow, mSalaryHigh;
  private String mSalaryFace = "0";

  private String mWelfareCode, mWorkExpCode, mEduCode, mCompanyLabelCode;

  private static final String TAG = "JobFragment";
  public static final String KEY_WORD = "keyWord";
  public static final String JOB_TYPE = "jobType";
  /**
   * Request codes let onActivityResult tell apart the area, category, more-filter and job-detail
   * screens.
   */
  public static final int REQUEST_AREA = 11;
  public static final int REQUEST_SUBAREA = 2;
  public static final int REQUEST_MORE = 3;
  public static final int REQUEST_JOB = 4;
  private String mLat, mLng;
  /**
   * Empty means no work-type filter. A non-empty value other than "1" switches the salary chip to
   * the settlement-method picker.
   */
  private String mWorkTypeCode = "";

  /**
   * Settlement code chosen in that picker; empty means unrestricted.
   */
  private String mSalaryModel = "";
  private String mKeyWord;

  /**
   * Settlement options for the picker. The first entry has an empty code, so it is also the
   * default that getSelectIndex falls back to.
   */
  private List<CodeValueBean> mTypeCodeValues;
  /**
   * Copied from mRightRightValue after each area result and sent as the sub-region filter.
   */
  private String mSubRegion = "";
  private String mRightRightValue = "";
  private String mRightRightPids = "";
  /**
   * Ids already placed in the list during the current paging run. Regular items whose id is here
   * are skipped, whether it came from this page's top items or an earlier page. onRefresh clears
   * it, and so does any response for page 1.
   */
  private List<Integer> mHasBeenShownList = new ArrayList<>();

  // 清除刷新数据
  private void clearRefresh() {
    // Resets the site, area, category, salary, more-filter, location and keyword state, and
    // returns every chip to its default label before reloading from page 1.
    mSiteId = "";
    mSiteName = "";
    mAreaId = "";
    mAreaName = "";
    mAreaIdTemp = "";
    mSubRegion = "";
    mTradeAreaId = "";

    mJobSubareaLeftId = "";
    mJobSubareaRightId = "";
    mJobSubareaLabel = "";

    mSalaryCode = "";
    mSalaryLow = "";
    mSalaryHigh = "";
    mSalaryFace = "0";

    mWelfareCode = "";
    mWorkExpCode = "";
    mEduCode = "";
    mCompanyLabelCode = "";
    mLat = "";
    mLng = "";
    mKeyWord = "";
    // Clearing the text also fires the TextWatcher set in setListener, which reads mKeyWord again
    // from the field.
    binding.title.etSearch.setText("");
    mWorkTypeCode = "";
    mSalaryModel = "";
    setFilter(0, "");
    setFilter(1, "");
    setFilter(2, "");
    setFilter(3, "");
    // 刷新数据
    onRefresh();
  }

  @Override
  public FragmentJobBinding getViewBinding() {
    return FragmentJobBinding.inflate(getLayoutInflater());
  }

  private void initCallback() {
    // 切换站点
    LiveEventBus.get(SiteChangeEvent.class)
        .observe(
            this,
            event -> {
              // A site change makes all current filters meaningless, so they are dropped and the
              // list reloads.
              clearRefresh();
            });

    // 搜索
    mViewModel
        .getJobLiveData()
        .observe(
            this,
            res -> {
              res.handler(
                  new OnCallback<JobBean>() {
                    @Override
                    public void onSuccess(JobBean bean) {
                      // The page index is taken from the response, so the next load-more continues
                      // from what the server returned.
                      mJobPageIndex = bean.getPageIndex();

                      // A first page starts a new dedupe run, even if it arrives without onRefresh
                      // having cleared the list.
                      if (mJobPageIndex == 1) {
                        mHasBeenShownList.clear();
                      }

                      ArrayList<JobBean.Items> list = new ArrayList<>();
                      // 添加上置位置的数据
                      for (ImmediateJobBean.Items item : bean.getItemsTop()) {
                        // Top items are recorded but never filtered themselves; only regular items
                        // are checked against this list.
                        mHasBeenShownList.add(item.getInfo_id());
                      }

                      // 添加通用区域的数据
                      for (JobBean.Items item : bean.getItems()) {
                        // For example, top info_id 7 and regular ids 7 and 9 give a list holding
                        // only 9, with 7 and 9 both recorded.
                        if (!mHasBeenShownList.contains(item.getId())) {
                          list.add(item);
                          mHasBeenShownList.add(item.getId());
                        }
                      }

                      setListData(bean, list);
                    }

                    // On page 1, one item gets setFirst(true): the first top item if any exist,
                    // otherwise the first regular item. Then top items followed by regular items
                    // replace the adapter contents. Later pages append only the regular items, so
                    // top items sent with them are not shown.
                    private void setListData(JobBean data, ArrayList<JobBean.Items> resultList) {
                      if (mJobPageIndex == 1) {
                        ArrayList<Object> objects = new ArrayList<>();
                        if (data.getItemsTop().size() > 0) {
                          ImmediateJobBean.Items topItem = data.getItemsTop().get(0);
                          topItem.setFirst(true);
                        } else {
                          if (resultList.size() > 0) {
                            resultList.get(0).setFirst(true);
                          }
                        }
                        objects.addAll(data.getItemsTop());
                        objects.addAll(resultList);
                        mJobAdapter.setList(objects);
                        // An empty first page shows the empty layout in place of the list.
                        if (objects.size() == 0) {
                          mJobAdapter.setEmptyView(R.layout.empty);
                        }
                      } else {
                        mJobAdapter.addData(resultList);
                      }

                      // Uses the raw item count before dedupe, so a full page of 10 that loses 3
                      // duplicates still appends 7 and keeps load-more open.
                      if (data.getItems().size() < mJobPageSize) {
                        mJobAdapter.getLoadMoreModule().loadMoreEnd();
                      } else {
                        mJobAdapter.getLoadMoreModule().loadMoreComplete();
                      }
                    }
                  });
            });
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Default mode: the editable search box is visible and the static search label is hidden.
    binding.title.etSearch.setVisibility(View.VISIBLE);
    binding.title.tvSearch.setVisibility(View.GONE);
    mSwipeRefreshLayout = binding.srl;
    // Arguments mean the fragment was opened as a search result. It shows a back button and a
    // static keyword label, and takes keyword, location, fresh-graduate flag and job type from the
    // arguments.
    Bundle bundle = getArguments();
    if (bundle != null) {
      mKeyWord = bundle.getString(KEY_WORD);
      mLat = bundle.getString("lat");
      mLng = bundle.getString("lng");
      // getInt returns 0 when the key is absent.
      mFreshGraduate = bundle.getInt("fresh_graduate");
      mWorkTypeCode = bundle.getString(JOB_TYPE);
      binding.ivBack.setVisibility(View.VISIBLE);
      binding.title.etSearch.setVisibility(View.GONE);
      binding.title.tvSearch.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(mKeyWord)) {
        binding.title.tvSearch.setText(mKeyWord);
      }
    }

    // Integer.parseInt throws NumberFormatException if the stored value is not numeric.
    int jobListViewType = Integer.parseInt(WelcomeActivity.jobListViewType);

    ConfigBean config = SystemConst.getConfig();
    // The filter bar is shown only when the config switch is on.
    if (config.isApp_job_list_switch()) {
      binding.llJobFilter.setVisibility(View.VISIBLE);
    } else {
      binding.llJobFilter.setVisibility(View.GONE);
    }

    // 初使化招聘职位列表
    mJobAdapter = new BinderAdapter();

    // Picks the item layouts: 2 and 1 choose their own binder pairs, and any other value uses the
    // third pair. Each branch registers a binder for both item classes, because the adapter picks
    // the binder by item class.
    switch (jobListViewType) {
      case 2:
        mJobAdapter.addItemBinder(ImmediateJobBean.Items.class, new JobBinder2Top());
        mJobAdapter.addItemBinder(JobBean.Items.class, new JobBinder2());
        break;
      case 1:
        mJobAdapter.addItemBinder(
            ImmediateJobBean.Items.class, new JobImmediateBinder(R.color.transparent));
        mJobAdapter.addItemBinder(JobBean.Items.class, new JobBinder(R.color.transparent));

        break;
      default:
        mJobAdapter.addItemBinder(ImmediateJobBean.Items.class, new JobBinder3Top());
        mJobAdapter.addItemBinder(JobBean.Items.class, new JobBinder3());
        break;
    }

    binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.rl.setAdapter(mJobAdapter);

    /** 获取结算方式 月结 周结 日结 * */
    mTypeCodeValues = new ArrayList<>();
    mTypeCodeValues.add(new CodeValueBean("", "不限"));
    mTypeCodeValues.add(new CodeValueBean("day", "日结"));
    mTypeCodeValues.add(new CodeValueBean("week", "周结"));
    mTypeCodeValues.add(new CodeValueBean("month", "月结"));
    mTypeCodeValues.add(new CodeValueBean("endAll", "完工结算"));

    // The list tag is hidden in both branches; the map tag shows only when map support and
    // map-for-work are both enabled.
    if (config.isMapEnable() && config.isMap_for_work()) {
      binding.tagList.getRoot().setVisibility(View.GONE);
      binding.tagMap.getRoot().setVisibility(View.VISIBLE);
    } else {
      binding.tagList.getRoot().setVisibility(View.GONE);
      binding.tagMap.getRoot().setVisibility(View.GONE);
    }

    // 初始化筛选器
    setFilter(0, "");
    setFilter(1, "");
    setFilter(2, "");

    // A job type passed in the arguments is already an active more-filter, so that chip starts
    // highlighted.
    if (TextUtils.isEmpty(mWorkTypeCode)) {
      setFilter(3, "");
    } else {
      setFilter(3, "筛选");
    }

    // 加载回调
    initCallback();

    // 加载数据
    loadData();
  }

  @Override
  public void loadData() {
    // Guard for a call made before the view model is attached.
    if (mViewModel == null) {
      return;
    }

    // Sends every filter field as it stands; empty or null fields go through unchanged.
    mViewModel.getJob(
        mJobPageIndex,
        mJobPageSize,
        mSiteId,
        StringUtils.isEmpty(mAreaIdTemp) ? mAreaId : mAreaIdTemp,
        mTradeAreaId,
        mLat,
        mLng,
        3000,
        mJobSubareaLeftId,
        mJobSubareaRightId,
        mSalaryLow,
        mSalaryHigh,
        mSalaryFace,
        mWelfareCode,
        mWorkExpCode,
        mEduCode,
        mCompanyLabelCode,
        mKeyWord,
        mWorkTypeCode,
        mFreshGraduate,
        mSalaryModel,
        mSubRegion);
  }

  /**
   * When selected, shows the chosen name in the theme colour with the tinted "selected" arrow.
   * Otherwise it restores the default label, the grey colour and the plain arrow, and clears its
   * tint.
   */
  private void setFilterSelect(
      boolean select, TextView tvName, String defaultName, String name, ImageView imageView) {
    if (select) {
      tvName.setText(name);
      tvName.setTextColor(MyThemeUtils.mMainColorRes);
      Glide.with(getContext()).load(R.drawable.down_select).into(imageView);
      MyThemeUtils.setImageViewColor(imageView);
    } else {
      tvName.setText(defaultName);
      tvName.setTextColor(getResources().getColor(R.color.color_333333));
      Glide.with(getContext()).load(R.drawable.down_normal).into(imageView);
      MyThemeUtils.setImageViewColorClear(imageView);
    }
  }

  /**
   * Indices 0 to 3 map to the area, category, salary and more chips; any other index does nothing.
   * An empty name shows the chip's default label, unselected. Returns early when the view binding
   * is gone.
   */
  public void setFilter(int index, String name) {
    if (binding == null) {
      return;
    }

    switch (index) {
      case 0:
        setFilterSelect(
            !TextUtils.isEmpty(name),
            binding.jobArea.tvName,
            "工作区域",
            name,
            binding.jobArea.ivDown);
        break;
      case 1:
        // The category picker can return its own default label as a name, which is treated the
        // same as nothing chosen.
        if (!TextUtils.isEmpty(name) && !name.equals("职位分类")) {
          setFilterSelect(
              true, binding.jobSubarea.tvName, "职位分类", name, binding.jobSubarea.ivDown);
        } else {
          setFilterSelect(
              false, binding.jobSubarea.tvName, "职位分类", name, binding.jobSubarea.ivDown);
        }
        break;
      case 2:
        setFilterSelect(
            !TextUtils.isEmpty(name),
            binding.jobSalary.tvName,
            "薪资范围",
            name,
            binding.jobSalary.ivDown);
        break;
      case 3:
        setFilterSelect(
            !TextUtils.isEmpty(name),
            binding.jobMore.tvName,
            "筛选",
            name,
            binding.jobMore.ivDown);
        break;
    }
  }

  @Override
  public void setListener() {
    // 下拉刷新
    mSwipeRefreshLayout.setOnRefreshListener(this);
    // In search-result mode, the back button and the static keyword label both close the host
    // activity.
    binding.ivBack.setOnClickListener(
        v -> {
          getActivity().finish();
        });

    binding.title.tvSearch.setOnClickListener(
        v -> {
          getActivity().finish();
        });

    binding.title.etSearch.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(
              final CharSequence s, final int start, final int count, final int after) {}

          @Override
          public void onTextChanged(
              final CharSequence s, final int start, final int before, final int count) {}

          @Override
          public void afterTextChanged(final Editable s) {
            // Keeps mKeyWord in step with every edit, but a request is sent only on the keyboard
            // search action.
            mKeyWord = getStringByUI(binding.title.etSearch);
          }
        });
    binding.title.etSearch.setOnEditorActionListener(this::onEditorAction);
    // The map tag has a click handler that does nothing.
    ClickUtils.viewClick(
        binding.tagMap.getRoot(),
        v -> {});
    ClickUtils.viewClick(
        binding.tagList.getRoot(),
        v -> {
          getActivity().finish();
        });

    // 滑动的时候隐藏键盘
    binding.rl.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any scroll state change hides the keyboard, but only if the search box has focus.
            hideSoft(binding.rl);
          }
        });

    // 招聘职位 点击跳转职位详情 adapter的点击监听
    ClickUtils.adapterItemClick(mJobAdapter, this::onItemClick);

    // 设置工作区域点击事件
    binding.jobArea.cslFilter.setOnClickListener(
        v -> {
          hideSoft(v);
          // With child regions or sites, the multi-level area picker opens and receives the site,
          // area and sub-region selection. Otherwise the single region picker is launched from
          // this fragment.
          if (SystemConst.hasChildRegionListV2() || SystemConst.isHasSite()) {
            LogUtils.v("405-----------mSiteId--" + mSiteId + "   mAreaId : " + mAreaId);

            if (StringUtils.isEmpty(mAreaId)) {
              // An empty area id is replaced with "-200" before opening the picker, and the field
              // keeps that value afterwards.
              mAreaId = "-200";
            }

            LogUtils.e("mRightRightValue  : " + mRightRightValue + "    mRightRightPids: " + mRightRightPids);
              MultiWorkAreaChooseActivity.skipTo(
                  getActivity(),
                  8,
                  mSiteId,
                  mAreaId,
                  REQUEST_AREA,
                  true,
                  mRightRightValue,
                  mRightRightPids);
          } else {
            LogUtils.v("411-----------mTradeAreaId ： --" + mTradeAreaId + "    mAreaId : " + mAreaId);
            JobRegionSelectActivity_new.skipTo(JobFragment.this, mTradeAreaId, mAreaId, REQUEST_AREA);
          }
        });

    // 设置职位名称类型点击事件
    binding.jobSubarea.cslFilter.setOnClickListener(
        v -> {
          hideSoft(v);
          // The category picker gets "0" for any empty id.
          MultiChooseActivity.skipTo(
              getActivity(),
              3,
              TextUtils.isEmpty(mJobSubareaLeftId) ? "0" : mJobSubareaLeftId,
              TextUtils.isEmpty(mJobSubareaRightId) ? "0" : mJobSubareaRightId,
              REQUEST_SUBAREA);
        });

    // 设置薪资范围点击事件
    binding.jobSalary.cslFilter.setOnClickListener(
        v -> {
          hideSoft(v);
          // A work type other than empty or "1" opens the settlement picker preselected at
          // mSalaryModel. Otherwise the salary-range picker opens preselected at mSalaryCode.
          if (!TextUtils.isEmpty(mWorkTypeCode) && !mWorkTypeCode.equals("1")) {
            List<CodeValueBean> stringList = this.mTypeCodeValues;
            OptionPicker picker = getOptionPicker("结算方式");
            picker.setData(stringList);
            picker.setOnOptionPickedListener(this::onSettlementPicked);
            picker.setDefaultPosition(getSelectIndex(mSalaryModel, stringList));
            picker.show();
          } else {
            List<CodeValueBean> stringList = SystemConst.getSalaryList(false);
            OptionPicker picker = getOptionPicker("薪资范围");
            picker.setData(stringList);
            picker.setOnOptionPickedListener(this::onSalaryPicked);
            picker.setDefaultPosition(getSelectIndex(mSalaryCode, stringList));
            picker.show();
          }
        });

    // 设置更多筛选点击事件
    binding.jobMore.cslFilter.setOnClickListener(
        v -> {
          hideSoft(v);
          // Passes the current more-filter codes so the screen can show them as selected.
          MultiLabelActivity.skipToJob(
                  getActivity(),
              mWelfareCode,
              mWorkExpCode,
              mEduCode,
              mCompanyLabelCode,
              mWorkTypeCode,
              REQUEST_MORE);
        });
    // 上拉加载
    mJobAdapter.getLoadMoreModule().setEnableLoadMore(true);
    mJobAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
  }

  /** 搜索点击监听 */
  private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // 判断ime动作是否为搜索
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      // The search action reads the field again and starts a fresh page-1 load with the new
      // keyword.
      mKeyWord = getStringByUI(binding.title.etSearch);
      onRefresh();
      hideSoft(v);
    }
    // Returning false lets the system's default editor-action handling continue as well.
    return false;
  }

  /**
   * Any non-empty settlement code highlights the salary chip with its default label; the
   * unrestricted entry resets the chip. Both branches reload from page 1.
   */
  private void onSettlementPicked(int index, Object item) {
    String code = ((CodeValueBean) item).getCode();
    mSalaryModel = code;
    if (!TextUtils.isEmpty(code)) {
      setFilter(2, "薪资范围");
      onRefresh();
    } else {
      setFilter(2, "");
      onRefresh();
    }
  }

  /**
   * A non-empty code must hold a "-" between low and high. For example, "3000-5000" gives low 3000
   * and high 5000 with face "0". "0-5000" gives low null and high 5000. "0-0" gives both null and
   * face "1".
   */
  private void onSalaryPicked(int index, Object item) {
    String code = ((CodeValueBean) item).getCode();
    if (!TextUtils.isEmpty(code)) {

      mSalaryCode = code;
      String[] codes = mSalaryCode.split("-");
      mSalaryLow = codes[0];
      mSalaryHigh = codes[1];

      if (mSalaryLow.equals("0")) {
        mSalaryLow = null;
      }

      if (mSalaryHigh.equals("0")) {
        mSalaryHigh = null;
      }

      // The non-short-circuit & gives the same result here, since both operands are plain null
      // checks.
      boolean isFace = mSalaryLow == null & mSalaryHigh == null;

      if (isFace) {
        mSalaryFace = "1";
      } else {
        mSalaryFace = "0";
      }

      setFilter(2, "薪资范围");
      onRefresh();
    } else {
      // The unrestricted option clears the range and the face flag together.
      mSalaryFace = "0";
      mSalaryCode = "";
      mSalaryLow = null;
      mSalaryHigh = null;
      setFilter(2, "");
      onRefresh();
    }
  }

  /**
   * Read from the arguments, 0 when absent, and sent with every request.
   */
  private int mFreshGraduate;

  private void onItemClick(AdapterItemClickBean bean) {
    hideSoft(bean.view);

    Object obj = bean.adapter.getItem(bean.position);

    LogUtils.e("obj.getClass().getName()------ : ".concat(obj.getClass().getName()));
    LogUtils.e("ImmediateJobBean.Items.class.getName()------ : " + ImmediateJobBean.Items.class.getName());

    // Matches on the exact class name, so a subclass of either item type would fall through both
    // branches. Top items open detail by info_id and regular items by id.
    if (ImmediateJobBean.Items.class.getName().equals(obj.getClass().getName())) {
        ImmediateJobBean.Items items = (ImmediateJobBean.Items) obj;

        // Opened with REQUEST_JOB, so an OK result on return reloads the list.
        JobDetailActivity.Companion.skipTo(JobFragment.this, items.getInfo_id(), REQUEST_JOB);
    } else if (JobBean.Items.class.getName().equals(obj.getClass().getName())) {
      JobBean.Items items = (JobBean.Items) obj;
      LogUtils.e("items.getId()------ : "
          + items.getId());

        JobDetailActivity.Companion.skipTo(JobFragment.this, items.getId(), REQUEST_JOB);
    }
  }

  /**
   * Returns the last index whose code equals the given code, or 0 when none match. For example,
   * "week" returns 2 in the settlement list, and a null code returns 0.
   */
  public int getSelectIndex(String code, List<CodeValueBean> data) {
    int index = 0;
    for (int i = 0; i < data.size(); i++) {
      CodeValueBean valueBean = data.get(i);
      if (valueBean.getCode().equals(code)) {
        index = i;
      }
    }
    return index;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results can arrive after the view is destroyed; without views, chips cannot be relabelled.
    if (binding == null) {
      return;
    }

    // Area result: data and its extras are used without null checks.
    if (requestCode == REQUEST_AREA && resultCode == Activity.RESULT_OK) {
      // 工作区域
      Bundle bundle = data.getExtras();

        String filterName = null;
        // Site mode reads the two-level selection: the left column is the site and the right
        // column is the area.
        if (SystemConst.isHasSite()) {
            // 城市站/行业站
          mSiteId = bundle.getString("selectLeftIds");
          mSiteName = bundle.getString("selectLeftNames");
          mAreaId = bundle.getString("selectRightIds");
          mAreaIdTemp = bundle.getString("selectRightIdsTemp");
          mAreaName = bundle.getString("selectRightNames");
          mRightRightValue = bundle.getString("selectRightRightNames");
          mRightRightPids = bundle.getString("selectRightRightPids");
          filterName = bundle.getString("filterName");
          // Shortens a "parent-child" name to the child. If the child is "不限", the parent is kept.
          // For example, "X-Y" becomes "Y" and "X-不限" becomes "X". A name starting with "全部"
          // becomes empty.
          if (!StringUtils.isEmpty(mAreaName)) {
              if (mAreaName.contains("-")) {
                  String area = mAreaName.substring(mAreaName.indexOf("-") + 1);
                  if (area.equals("不限")) {
                      area = mAreaName.substring(0, mAreaName.indexOf("-"));
                  }
                  mAreaName = area;
              } else if (mAreaName.startsWith("全部")) {
                  mAreaName = "";
              }
          }
          else
          {
              // With no right-column names, falls back to the single-area keys.
              mAreaName = bundle.getString("jobAreaLabel");
              mAreaId = bundle.getString("jobAreaValue");
          }

        } else {
            // 职业广场（单选工作区域）
          mTradeAreaId = bundle.getString("tradeAreaId");
          mAreaId = bundle.getString("jobAreaValue");
          mAreaName = bundle.getString("jobAreaLabel");
          mLat = bundle.getString("lat");
          mLng = bundle.getString("lng");

          // With no single-area label, the result came from the multi-select picker, so its keys
          // are read the same way as in site mode.
          if (StringUtils.isEmpty(mAreaName)) {
              // 驻点站
              mAreaId = bundle.getString("selectRightIds");
              mAreaIdTemp = bundle.getString("selectRightIdsTemp");
              mAreaName = bundle.getString("selectRightNames");
              mRightRightValue = bundle.getString("selectRightRightNames");
              mRightRightPids = bundle.getString("selectRightRightPids");
              filterName = bundle.getString("filterName");

              if (!StringUtils.isEmpty(mAreaName) && mAreaName.contains("-")) {
                  String area = mAreaName.substring(mAreaName.indexOf("-") + 1);
                  if (area.equals("不限")) {
                      area = mAreaName.substring(0, mAreaName.indexOf("-"));
                  }
                  mAreaName = area;
              } else if (StringUtils.isEmpty(mAreaName) || mAreaName.startsWith("全部")) {
                  mAreaName = "";
              }
          } else {
              // A plain single-area result has no custom chip label, so the area name is used
              // below.
              filterName = "";
          }
        }
      LogUtils.d("onActivityResult: "
              + mSiteName
              + " - "
              + mAreaName
              + "  mAreaId : "
              + mAreaId
              + "   mSiteId :"
              + mSiteId
              + "        mRightRightValue :"
              + mRightRightValue
              + "    mRightRightPids : "
              + mRightRightPids
              + "    filterName : "
              + filterName);
        // The chosen sub-regions become the request's sub-region filter.
        mSubRegion = mRightRightValue;

        // A non-empty filterName always wins. Otherwise, with sub-regions chosen, the chip shows
        // "全部" if the area name is empty, or the area name plus the sub-region count. For example,
        // "a,b,c" under area X shows "X·3". With no sub-regions, it shows the area name.
        if (StringUtils.isEmpty(filterName)) {
            if (!StringUtils.isEmpty(mRightRightValue)) {
                if (StringUtils.isEmpty(mAreaName)) {
                    setFilter(0, "全部");
                } else {
                    String[] split = mRightRightValue.split(",");
                    setFilter(0, mAreaName + "·" + split.length);
                }
            } else {
                setFilter(0, mAreaName);
            }
        } else {
            setFilter(0, filterName);
        }
        onRefresh();
    }
      if (requestCode == REQUEST_SUBAREA && resultCode == Activity.RESULT_OK) {
      // 职业分类
      Bundle bundle = data.getExtras();
      // 左边的id
      mJobSubareaLeftId = bundle.getString("selectLeftIds");
      // 右边的id
      mJobSubareaRightId = bundle.getString("selectRightIds");
      // 右侧选中数据名字
      mJobSubareaLabel = bundle.getString("selectRightNames");
      // Relabels the category chip; it stays unselected if the label is empty or equals "职位分类".
      setFilter(1, mJobSubareaLabel);
      onRefresh();
    }
    if (requestCode == REQUEST_MORE && resultCode == Activity.RESULT_OK) {
      // 更多筛选
      Bundle bundle = data.getExtras();
      mWelfareCode = bundle.getString("welfare");
      mWorkExpCode = bundle.getString("workExp");
      mEduCode = bundle.getString("edu");
      mCompanyLabelCode = bundle.getString("companyLabel");
      mWorkTypeCode = bundle.getString("workType");

      // The more chip is highlighted if any of the five codes is non-empty.
      if (TextUtils.isEmpty(mWelfareCode)
          && TextUtils.isEmpty(mWorkExpCode)
          && TextUtils.isEmpty(mEduCode)
          && TextUtils.isEmpty(mCompanyLabelCode)
          && TextUtils.isEmpty(mWorkTypeCode)) {
        setFilter(3, "");
      } else {
        setFilter(3, "筛选");
      }

      // Work type "1" clears the settlement choice, and any other non-empty value except "0"
      // clears the salary range. This matches the picker that the salary chip opens for each type.
      // Empty or "0" becomes "", which means no work-type filter.
      if (!TextUtils.isEmpty(mWorkTypeCode) && !mWorkTypeCode.equals("0")) {
        if (mWorkTypeCode.equals("1")) {
          // 结算方式
          mSalaryModel = "";
        } else {
          mSalaryFace = "0";
          mSalaryCode = "";
          mSalaryLow = null;
          mSalaryHigh = null;
        }
      } else {
        mWorkTypeCode = "";
      }
      onRefresh();
    }

      // Returning OK from a job detail reloads the list from page 1.
      if (requestCode == REQUEST_JOB && resultCode == Activity.RESULT_OK) {
      onRefresh();
    }
  }

  @Override
  public void onRefresh() {
      // Clears the dedupe list and restarts at page 1. The page-1 response then replaces the
      // adapter contents rather than appending to them.
      mHasBeenShownList.clear();
      mJobPageIndex = 1;
      loadData();

  }

  @Override
  public void onLoadMore() {
    // Increments before the request; the response's own page index then overwrites this value.
    mJobPageIndex++;
    loadData();
  }

  @Override
  public void onResume() {
    // Sets the inherited isFirst flag before the base class's onResume runs.
    isFirst = false;
    super.onResume();
  }

  public void hideSoft(View view) {
    // Does nothing unless the search box has focus; it clears that focus and hides the keyboard
    // through the given view.
    if (binding.title.etSearch.hasFocus()) {
      binding.title.etSearch.clearFocus();
      KeyboardUtils.hideSoftInput(view);
    }
  }
}
