/*
 * Fills MyFragment's guide strip from a list of GuideBean: a non-empty list shows the strip and
 * hands the list to the fragment's guide binder, an empty one hides it. When an item's router is
 * account-real-name-auth, the resume-percent line becomes a real-name prompt with a tappable
 * RealNameAuthSpan.
 */
package com.zendetor.job.ui.my;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.GuideBean;
import com.zendetor.job.databinding.FragmentMyBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.List;

class GuideListCallback extends BaseFragment<MainViewModel, FragmentMyBinding>.OnCallback<List<GuideBean>> {
  final MyFragment fragment;

  public GuideListCallback(MyFragment fragment) {
    fragment.super();
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(List<GuideBean> list) {
    if (list.size() > 0) {
      MyFragment.getHeaderPersonMyBinding(fragment).rlGuide.setVisibility(View.VISIBLE);
      MyFragment.getGuideBinder(fragment).setList(list);
      for (GuideBean bean : list) {
        if (bean.getRouter().equals("account-real-name-auth")) {
          MyFragment.clearRealName(fragment);
          MyFragment.getHeaderPersonMyBinding(fragment).tvResumePercent.setText("您尚未实名认证，立即认证 >");
          MyFragment.getHeaderPersonMyBinding(fragment).tvResumeTips.setVisibility(View.GONE);
          SpannableStringBuilder builder = new SpannableStringBuilder();
          builder.append("您尚未实名认证，立即认证 >");
          // The span covers indices 8 to 13, the 立即认证 > part after the comma, so only that text is
          // tappable; LinkMovementMethod below is what lets the span receive clicks.
          builder.setSpan(new RealNameAuthSpan(this), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          MyFragment.getHeaderPersonMyBinding(fragment).tvResumePercent.setText(builder, TextView.BufferType.EDITABLE);
          MyFragment.getHeaderPersonMyBinding(fragment).tvResumePercent.setMovementMethod(LinkMovementMethod.getInstance());
        }
      }
    } else {
      MyFragment.getHeaderPersonMyBinding(fragment).rlGuide.setVisibility(View.GONE);
    }
  }
}
