/*
 * A clickable text span that, when tapped, opens RealNameAuthActivity from the fragment held by
 * its GuideListCallback, with the result returned under MyFragment.REQUEST_REAL_NAME.
 */
package com.zendetor.job.ui.my;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;

class RealNameAuthSpan extends ClickableSpan {
  final GuideListCallback callback;

  public RealNameAuthSpan(GuideListCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(View widget) {
    RealNameAuthActivity.skipTo(callback.fragment, MyFragment.REQUEST_REAL_NAME);
  }
}
