/*
 * Search entry screen that shows two tag-style lists, search history and recommended terms, and
 * starts SearchResultActivity for a chosen term. The view model's dictionary-category LiveData
 * feeds onDictCateLoaded through a HomeResourceObserver. That callback rebuilds the recommended
 * list from category 2 and reloads history from SystemConst. Clicks and the keyboard search action
 * reach the private handlers only through the static handle methods, which SearchClickListener,
 * SearchItemClickListener and an EditorActionDispatcher call. Every search goes through
 * setKeyWord, which keeps the newest term first in mHistoryList with no repeated values and
 * persists the list.
 */
package com.zendetor.job.ui.home.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zendetor.job.HomeResourceObserver;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.DictCateBean;
import com.zendetor.job.databinding.ActivitySearchBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat.EditorActionDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchActivity extends BaseActivity<MainViewModel, ActivitySearchBinding> {

  private BinderAdapter  mHistoryAdapter;
  /**
   * In-memory copy of the persisted history. Each category load refills it from SystemConst, and
   * setKeyWord writes it back.
   */
  private List<CodeValueBean> mHistoryList;
  private BinderAdapter  mRecommendAdapter;
  private List<CodeValueBean> mRecommendList;

  private void onDictCateLoaded(Resource<List<DictCateBean>> response) {
    response.handler(new OnCallback<List<DictCateBean>>() {
      @Override
      public void onSuccess(List<DictCateBean> data) {
        // Both lists are cleared before refilling, so repeated loads do not duplicate entries;
        // every onResume triggers such a load.
        mRecommendList.clear();
        for (DictCateBean bean : data) {
          // Only the category with id 2 supplies recommendations. Each of its site entries becomes
          // a CodeValueBean with the id as code and the name as value.
          if (bean.getId() == 2) {
            for (DictCateBean.SiteDict siteDict : bean.getSite_dict()) {
              mRecommendList.add(new CodeValueBean(String.valueOf(siteDict.getId()), siteDict.getName()));
            }
          }
        }
        mHistoryList.clear();
        mHistoryList.addAll(SystemConst.getJobHistory());
        mHistoryAdapter.setList(mHistoryList);
        mRecommendAdapter.setList(mRecommendList);
      }
    });
  }

  private void closePage(View view) {
    finish();
  }

  private void onClearHistory(View view) {
    // Persists an empty history and then reloads, so onDictCateLoaded refills the history list
    // from the now-empty store.
    SystemConst.setJobHistory(new ArrayList<>());
    loadData();
  }

  private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
    CodeValueBean item = (CodeValueBean) adapter.getItem(position);
    // The result screen is started before the history is updated; setKeyWord then moves the tapped
    // term to the front of the history.
    SearchResultActivity.skipTo(this, item.getValue());
    binding.etSearch.setText(item.getValue());
    setKeyWord(item.getValue());
  }

  private void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
    CodeValueBean item = (CodeValueBean) adapter.getItem(position);
    SearchResultActivity.skipTo(this, item.getValue());
    binding.etSearch.setText(item.getValue());
    setKeyWord(item.getValue());
  }

  private boolean onSearchEditorAction(TextView view, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      SearchResultActivity.skipTo(this, getStringByUI(binding.etSearch));
      setKeyWord(getStringByUI(binding.etSearch));
    }
    // Returning false leaves the action unconsumed, so the editor's default handling still runs.
    return false;
  }

  // Entry points for the shared listener and observer classes.
  public static void handleBackClick(SearchActivity activity, View view) {
    activity.closePage(view);
  }

  public static void handleDictCateResource(SearchActivity activity, Resource resource) {
    activity.onDictCateLoaded(resource);
  }

  public static void handleHistoryItemClick(SearchActivity activity, BaseQuickAdapter adapter, View view, int position) {
    activity.onHistoryItemClick(adapter, view, position);
  }

  public static void handleClearHistoryClick(SearchActivity activity, View view) {
    activity.onClearHistory(view);
  }

  public static void handleRecommendItemClick(SearchActivity activity, BaseQuickAdapter adapter, View view, int position) {
    activity.onRecommendItemClick(adapter, view, position);
  }

  public static boolean handleEditorAction(SearchActivity activity, TextView view, int actionId, KeyEvent event) {
    return activity.onSearchEditorAction(view, actionId, event);
  }

  @Override
  public ActivitySearchBinding getViewBinding() {
    return ActivitySearchBinding.inflate(getLayoutInflater());
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    mHistoryAdapter = new BinderAdapter();
    mRecommendAdapter = new BinderAdapter();

    mHistoryAdapter.addItemBinder(CodeValueBean.class, new SearchBinder());
    mRecommendAdapter.addItemBinder(CodeValueBean.class, new SearchBinder());
    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
    // Row direction with wrapping, so tags flow left to right and wrap onto new lines.
    flexboxLayoutManager.setFlexDirection(0);
    flexboxLayoutManager.setFlexWrap(1);
    binding.rlHistory.setLayoutManager(flexboxLayoutManager);
    FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(getContext());
    flexboxLayoutManager2.setFlexDirection(0);
    flexboxLayoutManager2.setFlexWrap(1);
    binding.rlRecommend.setLayoutManager(flexboxLayoutManager2);
    binding.rlHistory.setAdapter(mHistoryAdapter);
    binding.rlRecommend.setAdapter(mRecommendAdapter);
    binding.etSearch.requestFocus();
    binding.etSearch.requestFocusFromTouch();
    // Created before the observer is registered because onDictCateLoaded writes into both lists.
    mRecommendList = new ArrayList<>();
    mHistoryList = new ArrayList<>();
    mViewModel.getDictCateLiveData().observe(this, new HomeResourceObserver(6, this));
    mViewModel.getDictCate();
  }

  @Override
  public void loadData() {
    mViewModel.getDictCate();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading on resume refreshes the history shown after returning from the result screen.
    loadData();
  }

  public void setKeyWord(String keyWord) {
    // Removes every existing entry with the same value, then inserts the term at index 0. For
    // example, history [java, android] with keyword android becomes [android, java], and the list
    // is then saved through SystemConst.
    Iterator iterator = mHistoryList.iterator();
    while (iterator.hasNext()) {
      if (((CodeValueBean)iterator.next()).getValue().equals(keyWord)) {
        iterator.remove();
      }
    }
    mHistoryList.add(0, new CodeValueBean("", keyWord));
    SystemConst.setJobHistory(mHistoryList);
  }

  @Override
  public void setListener() {
    binding.tvCancel.setOnClickListener(new SearchClickListener(this, 0));
    binding.ivSearchDelete.setOnClickListener(new SearchClickListener(this, 1));
    mHistoryAdapter.setOnItemClickListener(new SearchItemClickListener(this, 0));
    mRecommendAdapter.setOnItemClickListener(new SearchItemClickListener(this, 1));
    binding.etSearch.setOnEditorActionListener(new EditorActionDispatcher(this, 2));
  }
}
