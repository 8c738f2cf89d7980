package com.zendetor.job.ui.my;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zendetor.job.ui.my.settings.realname.RealNameAuthActivity;

class MyFragmentClosure6x1 extends ClickableSpan {
  final MyFragmentClosure6 closure;

  public MyFragmentClosure6x1(MyFragmentClosure6 closure) {
    this.closure = closure;
  }

  @Override
  public void onClick(View widget) {
    RealNameAuthActivity.skipTo(closure.fragment, MyFragment.REQUEST_REAL_NAME);
  }
}
