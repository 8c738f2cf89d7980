/*
 * Click listener that routes a view click into SearchActivity by mode: 0 closes the screen, and
 * any other value clears the search history.
 */
package com.zendetor.job.ui.home.search;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {

  public final                    int       mode;
  public final                    SearchActivity activity;

  public SearchClickListener(SearchActivity searchActivity, int mode) {
    this.mode = mode;
    this.activity = searchActivity;
  }

  @Override
  public final void onClick(final View view) {
    switch (mode) {
      default: {
        SearchActivity.handleClearHistoryClick(this.activity, view);
        return;
      }
      // Case 0 falls out of the switch to the back handler below; every other mode has already
      // returned above.
      case 0:
    }
    SearchActivity.handleBackClick(this.activity, view);
  }
}
