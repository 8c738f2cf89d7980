/*
 * Prompts the user from MyFragment to set or change their password when the callback delivers
 * true. The user info's isDefault_pwd flag picks the dialog text. In onClickAction the same flag
 * picks whether ChangeAccountInfoActivity opens in set-password or change-password mode, with its
 * result returned under MyFragment.REQUEST_ACCOUNT.
 */
package com.zendetor.job.ui.my;

import android.view.View;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.databinding.FragmentMyBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.settings.ChangeAccountInfoActivity;
import com.zendetor.job.utils.DialogUtils;

class PasswordPromptCallback extends BaseFragment<MainViewModel, FragmentMyBinding>.OnCallback<Boolean> {
  final MyFragment fragment;

  public PasswordPromptCallback(MyFragment fragment) {
    fragment.super();
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Boolean show) {
    if (Boolean.TRUE.equals(show)) {
      boolean noPassword = MyFragment.getUserInfoBean(fragment).isDefault_pwd();
      DialogUtils.INSTANCE.showPicDialog(fragment.getContext(), R.drawable.bindphone, "提示",
          noPassword ? "您的账号尚未设置密码，请设置密码" : "您的密码已失效，请修改密码", "立即设置",
          new PromptDialogClickListener(this, 0));
    }
  }

  static void onClickAction(PasswordPromptCallback callback, View view) {
    // The flag is read again at click time rather than reused from onSuccess, so the mode follows
    // the user info as it is when the button is pressed.
    boolean noPassword = MyFragment.getUserInfoBean(callback.fragment).isDefault_pwd();
    ChangeAccountInfoActivity.skipTo(callback.fragment, noPassword ? ChangeAccountInfoActivity.TYPE_SET_PSW
        : ChangeAccountInfoActivity.TYPE_CHANGE_PSW, MyFragment.REQUEST_ACCOUNT);
  }
}
