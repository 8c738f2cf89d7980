/*
 * Handles the pre-check for switching between the two account types in MyFragment: success asks
 * the user to confirm the switch, a failure message containing 不存在 offers registration instead,
 * and other failures get base handling.
 */
package com.zendetor.job.ui.my;

import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.ui.login.RegisterActivity;
import com.zendetor.job.utils.DialogUtils;

class SwitchUserTypeCheckCallback extends BaseFragment.OnCallback {
  final MyFragment fragment;

  public SwitchUserTypeCheckCallback(MyFragment fragment) {
    fragment.super();
    this.fragment = fragment;
  }

  @Override
  public void onFailure(String code, String message) {
    if (message.contains("不存在")) {
      DialogUtils.INSTANCE.showMessage(fragment.mContext, "提示", message, "去注册", "取消",
          new SwitchUserTypeDialogListener(this, 0));
    } else {
      super.onFailure(code, message);
    }
  }

  @Override
  public void onSuccess(Object data) {
    DialogUtils.INSTANCE.showMessage(fragment.mContext, "提示", "确定切换吗？", "确定", "取消",
        new SwitchUserTypeDialogListener(this, 1));
  }

  static void onDialogConfirm0(SwitchUserTypeCheckCallback callback) {
    // 注册另一种账号类型
    int userType = MyFragment.getUserInfoBean(callback.fragment).getType() == 1 ? 2 : 1;
    RegisterActivity.skipTo(callback.fragment, userType, MyFragment.getUserInfoBean(callback.fragment).getPhone(), 0);
  }

  static void onDialogConfirmOther(SwitchUserTypeCheckCallback callback) {
    // 切换到另一种账号类型
    int userType = MyFragment.getUserInfoBean(callback.fragment).getType() == 1 ? 2 : 1;
    callback.fragment.mViewModel.switchUserType(userType);
  }
}
