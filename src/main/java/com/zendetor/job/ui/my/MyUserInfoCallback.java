/*
 * Applies fresh user info in MyFragment: it merges in the stored token and, for person accounts,
 * the resume photo URL, saves the result in SystemConst and the fragment, then sets the company
 * header entries and picks at most one follow-up prompt. The static helper opens the bind-phone
 * screen with REQUEST_ACCOUNT.
 */
package com.zendetor.job.ui.my;

import android.text.TextUtils;
import android.view.View;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.FragmentMyBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.settings.ChangeAccountInfoActivity;
import com.zendetor.job.utils.DialogUtils;

import com.blankj.utilcode.util.StringUtils;

class MyUserInfoCallback extends BaseFragment<MainViewModel, FragmentMyBinding>.OnCallback<UserInfoBean> {
  final MyFragment fragment;

  public MyUserInfoCallback(MyFragment fragment) {
    fragment.super();
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(UserInfoBean userInfo) {
    UserInfoBean localUserInfoBean = SystemConst.getUserInfoBean();
    // The stored token overrides the incoming one whenever it is non-empty.
    if (!TextUtils.isEmpty(localUserInfoBean.getToken())) {
      userInfo.setToken(localUserInfoBean.getToken());
    }
    // For person accounts the resume photo replaces the server avatar, but only when resume, photo
    // and URL are all present.
    if (fragment.isPersonAccount() && MyFragment.getResumeBean(fragment) != null
        && MyFragment.getResumeBean(fragment).getUser_photo() != null
        && !TextUtils.isEmpty(MyFragment.getResumeBean(fragment).getUser_photo().getUrl())) {
      userInfo.setAvatar(MyFragment.getResumeBean(fragment).getUser_photo().getUrl());
    }
    SystemConst.setUserInfoBean(userInfo);
    MyFragment.setUserInfoBean(fragment, userInfo);
    // 子账号隐藏职位、短信、急招与会员入口
    if (!StringUtils.isEmpty(MyFragment.getUserInfoBean(fragment).getChildUserId())) {
      MyFragment.getHeaderCompanyMyBinding(fragment).cslHearderCompanyMyJob.setVisibility(View.GONE);
      MyFragment.getHeaderCompanyMyBinding(fragment).smsHeaderCompanyMy.getRoot().setVisibility(View.GONE);
      MyFragment.getHeaderCompanyMyBinding(fragment).fireHeaderCompanyMy.getRoot().setVisibility(View.GONE);
      MyFragment.getHeaderCompanyMyBinding(fragment).layoutMyVip.tvHearderCompanyMyVipBtn.setVisibility(View.GONE);
    } else {
      MyFragment.getHeaderCompanyMyBinding(fragment).cslHearderCompanyMyJob.setVisibility(View.VISIBLE);
      MyFragment.getHeaderCompanyMyBinding(fragment).smsHeaderCompanyMy.getRoot().setVisibility(View.VISIBLE);
      MyFragment.getHeaderCompanyMyBinding(fragment).fireHeaderCompanyMy.getRoot().setVisibility(View.VISIBLE);
      MyFragment.getHeaderCompanyMyBinding(fragment).layoutMyVip.tvHearderCompanyMyVipBtn.setVisibility(View.VISIBLE);
    }
    // Runs after the sub-account branch and alone decides the VIP button, so with payment enabled
    // a sub-account still sees it.
    if (MyFragment.getConfigBean(fragment).isApp_pay_switch()) {
      MyFragment.getHeaderCompanyMyBinding(fragment).layoutMyVip.tvHearderCompanyMyVipBtn.setVisibility(View.VISIBLE);
    } else {
      MyFragment.getHeaderCompanyMyBinding(fragment).layoutMyVip.tvHearderCompanyMyVipBtn.setVisibility(View.GONE);
    }
    // Prompts are exclusive: a missing phone shows the bind dialog; a default or invalid password
    // asks the view model for the password prompt; only with a valid password does a person
    // account with a resume score at or below 0.6, e.g. 0.5, trigger the completeness check.
    if (TextUtils.isEmpty(userInfo.getPhone())) {
      DialogUtils.INSTANCE.showPicDialog(fragment.getContext(), R.drawable.bindphone, "您的账号尚未绑定手机号",
          "请绑定手机号", "立即绑定", new PromptDialogClickListener(this, 2));
    } else if (!userInfo.isDefault_pwd() && !userInfo.isInvalid_pwd()) {
      if (fragment.isPersonAccount() && MyFragment.getResumeBean(fragment) != null
          && MyFragment.getResumeBean(fragment).getScore() <= 0.6) {
        fragment.mViewModel.checkCompleteShow();
      }
    } else {
      fragment.mViewModel.checkPswShow();
    }
  }

  static void openAccountInfoOnClick(MyUserInfoCallback callback, View view) {
    ChangeAccountInfoActivity.skipTo(callback.fragment, ChangeAccountInfoActivity.TYPE_BIND_PHONE, MyFragment.REQUEST_ACCOUNT);
  }
}
