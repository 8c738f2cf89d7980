package com.zendetor.job.ui.my;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.ui.company.position.release.CompanyPositionReleaseActivity;
import com.zendetor.job.utils.CallPhoneUtils;
import com.zendetor.job.utils.DialogUtils;

class MyFragmentClosure12 extends BaseFragment.OnCallback {
  final MyFragment fragment;

  public MyFragmentClosure12(MyFragment fragment) {
    fragment.super();
    this.fragment = fragment;
  }

  @Override
  public void onFailure(String code, String message) {
    fragment.cancelLoading();
    if (code.equals("400")) {
      DialogUtils.INSTANCE.showMessage(fragment.getContext(), "提示", message, "联系客服", "取消",
          new MyFragmentDialogConfirmListener(this, 0));
    } else if (code.equals("800302")) {
      DialogUtils.INSTANCE.showMessage(fragment.getContext(), "提示", message,
          new MyFragmentDialogConfirmListener(this, 1));
    } else {
      super.onFailure(code, message);
    }
  }

  @Override
  public void onSuccess(Object data) {
    fragment.cancelLoading();
    CompanyPositionReleaseActivity.skipTo(fragment, null, -1);
  }

  static void onDialogConfirm0(MyFragmentClosure12 closure) {
    CallPhoneUtils.callDict(closure.fragment.getActivity(), MyFragment.getConfigBean(closure.fragment).getKefu_mobile());
  }

  static void onDialogConfirmOther(MyFragmentClosure12 closure) {
    CompanyPositionReleaseActivity.skipTo(closure.fragment, null, -1);
  }
}
