/*
 * Item-click listener shared by the two search tag lists. Mode 0 forwards the tapped position to
 * the history handler and any other mode to the recommendation handler; both handlers start a
 * search for the item's value and record it in history.
 */
package com.zendetor.job.ui.home.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class SearchItemClickListener implements OnItemClickListener {

  public final                    int       mode;
  public final                    SearchActivity activity;

  public SearchItemClickListener(SearchActivity searchActivity, int mode) {
    this.mode = mode;
    this.activity = searchActivity;
  }

  @Override
  public final void onItemClick(final BaseQuickAdapter binderAdapter, View view, final int position) {
    switch (mode) {
      default: {
        SearchActivity.handleRecommendItemClick(this.activity, binderAdapter, view, position);
        return;
      }
      // Case 0 leaves the switch and reaches the history handler below; other modes have already
      // returned.
      case 0:
    }
    SearchActivity.handleHistoryItemClick(this.activity, binderAdapter, view, position);
  }
}
