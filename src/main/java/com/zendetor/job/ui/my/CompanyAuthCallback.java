/*
 * Decides what happens after a request made from MyFragment before opening
 * CompanyPositionReleaseActivity: success opens it directly, failure code "400" shows a two-button
 * dialog, "800302" shows a one-button notice, and other failures get the base handling.
 */
package com.zendetor.job.ui.my;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.ui.company.position.release.CompanyPositionReleaseActivity;
import com.zendetor.job.utils.CallPhoneUtils;
import com.zendetor.job.utils.DialogUtils;

class CompanyAuthCallback extends BaseFragment.OnCallback {
  final MyFragment fragment;

  public CompanyAuthCallback(MyFragment fragment) {
    fragment.super();
    this.fragment = fragment;
  }

  @Override
  public void onFailure(String code, String message) {
    // Loading is dismissed first on every failure path so the dialog or the base error is not
    // shown under the spinner.
    fragment.cancelLoading();
    if (code.equals("400")) {
      DialogUtils.INSTANCE.showMessage(fragment.getContext(), "提示", message, "联系客服", "取消",
          new CompanyAuthDialogListener(this, 0));
    } else if (code.equals("800302")) {
      DialogUtils.INSTANCE.showMessage(fragment.getContext(), "提示", message,
          new CompanyAuthDialogListener(this, 1));
    } else {
      super.onFailure(code, message);
    }
  }

  @Override
  public void onSuccess(Object data) {
    fragment.cancelLoading();
    CompanyPositionReleaseActivity.skipTo(fragment, null, -1);
  }

  static void onDialogConfirm0(CompanyAuthCallback callback) {
    // Dials the support number held in the fragment's config bean.
    CallPhoneUtils.callDict(callback.fragment.getActivity(), MyFragment.getConfigBean(callback.fragment).getKefu_mobile());
  }

  static void onDialogConfirmOther(CompanyAuthCallback callback) {
    CompanyPositionReleaseActivity.skipTo(callback.fragment, null, -1);
  }
}
