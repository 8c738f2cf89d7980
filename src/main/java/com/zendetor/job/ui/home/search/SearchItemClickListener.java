package com.zendetor.job.ui.home.search;

import recycler.RecyclerItem;

import android.view.View;

import listener.SelectionCallback;

public final class SearchItemClickListener implements SelectionCallback {

  public final                    int       mode;
  public final                    SearchActivity activity;

  public SearchItemClickListener(SearchActivity searchActivity, int n) {
    this.mode = n;
    this.activity = searchActivity;
  }

  @Override
  public final void onItemClick(final RecyclerItem binderAdapter, View view, final int n) {
    switch (mode) {
      default: {
        SearchActivity.handleRecommendItemClick(this.activity, binderAdapter, view, n);
        return;
      }
      case 0:
    }
    SearchActivity.handleHistoryItemClick(this.activity, binderAdapter, view, n);
  }
}
