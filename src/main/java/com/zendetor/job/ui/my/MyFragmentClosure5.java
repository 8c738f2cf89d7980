package com.zendetor.job.ui.my;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.databinding.FragmentMyBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.utils.DialogUtils;

class MyFragmentClosure5 extends BaseFragment<MainViewModel, FragmentMyBinding>.OnCallback<Boolean> {
  final MyFragment fragment;

  public MyFragmentClosure5(MyFragment fragment) {
    fragment.super();
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Boolean show) {
    if (Boolean.TRUE.equals(show)) {
      DialogUtils.INSTANCE.showMessage(fragment.getContext(), "提示", "您的简历还不完善，完善简历更容易找到工作", "去完善", "取消",
          () -> MyResumeActivity.skipTo(fragment, MyFragment.REQUEST_RESUME));
    }
  }
}
