/*
 * Shows a paged list of announcements in a swipe-refresh list with load-more paging. initData
 * builds the adapter, registers a HomeResourceObserver on the view model's announcement LiveData
 * and requests the first page. Responses come back through handleAnnouncementResource into
 * onAnnouncementLoaded, which either replaces or appends items. Refresh resets mPageIndex to 1 and
 * load-more increments it, and both then call loadData, so mPageIndex is the paging state shared
 * by requests and responses. Taps go through handleItemClick to either a web view or a detail
 * screen.
 */
package com.zendetor.job.ui.home.announcement.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;



import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.zendetor.job.HomeResourceObserver;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.AnnouncementBean;
import com.zendetor.job.databinding.ActivityAnnouncementListBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.home.announcement.details.AnnouncementDetailActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;

public class AnnouncementListActivity
    extends BaseActivity<MainViewModel, ActivityAnnouncementListBinding>
    implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

  private BinderAdapter mAnnouncementAdapter;
  /**
   * 1-based page counter. Each successful response overwrites it with the page index that response
   * reports, so the next load-more continues from the page the server returned.
   */
  private int           mPageIndex = 1;

  /**
   * Page size sent with every request, and also the threshold used to detect the last page.
   */
  private int mPageSize = 20;

  private void onAnnouncementLoaded(Resource resources) {
    resources.handler(new OnCallback<AnnouncementBean>() {
      @Override
      public void onSuccess(AnnouncementBean data) {
        mPageIndex = data.getPageIndex();
        // Page 1 replaces the whole list, so a pull-to-refresh drops stale rows; any later page is
        // appended.
        if (mPageIndex == 1) {
          mAnnouncementAdapter.setList(data.getItems());
        } else {
          mAnnouncementAdapter.addData(data.getItems());
        }
        // A short page means there is no more data. With mPageSize 20, a page of 7 items calls
        // loadMoreEnd and stops further load-more callbacks, while a full page of 20 calls
        // loadMoreComplete and allows another one; an empty page also ends paging.
        if (data.getItems().size() < mPageSize) {
          mAnnouncementAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
          mAnnouncementAdapter.getLoadMoreModule().loadMoreComplete();
        }
      }
    });
  }

  private void onAnnouncementItemClick(BaseQuickAdapter adapter, View view,
                                       int position) {
    AnnouncementBean.Items item = (AnnouncementBean.Items)adapter.getItem(position);
    // Items of type 2 open in a web view with their content and title; every other type opens the
    // detail screen by id.
    if (item.getType() == 2) {
      WebViewActivity.skipTo(this, item.getContent(), item.getTitle(), false);
    } else {
      AnnouncementDetailActivity.skipTo(this, item.getId());
    }
  }

  private void closeActivity(View view) {
    finish();
  }

  // Entry points for the shared listener and observer classes.
  public static void handleBackClick(AnnouncementListActivity activity, View view) {
    activity.closeActivity(view);
  }

  public static void handleAnnouncementResource(AnnouncementListActivity activity, Resource resource) {
    activity.onAnnouncementLoaded(resource);
  }

  public static void handleItemClick(AnnouncementListActivity activity, BaseQuickAdapter adapter,
                                     View view, int position) {
    activity.onAnnouncementItemClick(adapter, view, position);
  }

  public static void skipTo(Context context) {
    Intent intent = new Intent(context, AnnouncementListActivity.class);
    context.startActivity(intent);
  }

  @Override
  public ActivityAnnouncementListBinding getViewBinding() {
    return ActivityAnnouncementListBinding.inflate(getLayoutInflater());
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    binding.title.tvTitle.setText("网站公告");
    // Stored in the inherited field because setListener attaches the refresh listener through it,
    // so setListener relies on initData having run first.
    mSwipeRefreshLayout = binding.srl;
    mAnnouncementAdapter = new BinderAdapter();
    mAnnouncementAdapter.addItemBinder(AnnouncementBean.Items.class, new AnnouncementListBinder());
    binding.rl.setLayoutManager(new LinearLayoutManager(this));
    binding.rl.setAdapter(mAnnouncementAdapter);
    // The observer is registered before loadData so the first response reaches this activity.
    mViewModel.getAnnouncementLiveData().observe(this, new HomeResourceObserver(5, this));
    loadData();
  }

  @Override
  public void loadData() {
    mViewModel.getAnnouncement(mPageIndex, mPageSize);
  }

  @Override
  public void onLoadMore() {
    // Incremented before the request so the next page is asked for; onAnnouncementLoaded then
    // resets it from the response.
    mPageIndex++;
    loadData();
  }

  @Override
  public void onRefresh() {
    mPageIndex = 1;
    loadData();
  }

  @Override
  public void setListener() {
    binding.title.ivLeft.setOnClickListener(v -> handleBackClick(this, v));
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mAnnouncementAdapter.setOnItemClickListener((adapter, view, position) -> handleItemClick(this, adapter, view, position));
    mAnnouncementAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    mAnnouncementAdapter.getLoadMoreModule().setEnableLoadMore(true);
  }
}
