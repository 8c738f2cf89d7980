/*
 * Handles the result of a phone-existence check started from LoginActivity. A success whose bean
 * reports isId() true continues the login through LoginActivity.loginWithExistingPhone. A failure
 * with code "404" is treated as an unregistered phone: a confirm dialog names the phone, and its
 * confirm button opens ChooseAccountTypeActivity with that phone and closes the login screen. Any
 * other failure code only toasts the server message.
 */
package com.zendetor.job.ui.login;

import android.content.Context;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ExistPhoneBean;
import com.zendetor.job.databinding.ActivityLoginBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DensityUtil;

import com.blankj.utilcode.util.ToastUtils;

class LoginPhoneExistCallback extends BaseActivity<MainViewModel, ActivityLoginBinding>.OnCallback<ExistPhoneBean> {
   final LoginActivity host;

   public LoginPhoneExistCallback(LoginActivity activity) {
      // OnCallback is an inner class of BaseActivity, so its constructor needs an enclosing
      // instance; activity.super() makes the login activity that instance before host is stored.
      activity.super();
      this.host = activity;
   }

   @Override
   public void onSuccess(ExistPhoneBean existPhoneBean) {
      // When isId() is false, success does nothing and the user stays on the login screen.
      if (existPhoneBean.isId()) {
         LoginActivity.loginWithExistingPhone(this.host);
      }

   }

   @Override
   public void onFailure(String code, String msg) {
      // The code is compared as a string, so a null code would throw a NullPointerException here.
      if (code.equals("404")) {
         Context context = this.host.getContext();
         PopupInfo popupInfo = new PopupInfo();
         popupInfo.a = Boolean.TRUE;
         Boolean off = Boolean.FALSE;
         popupInfo.c = null;
         popupInfo.d = 15.0F;
         popupInfo.e = off;
         popupInfo.f = null;
         popupInfo.g = true;
         popupInfo.h = false;
         popupInfo.i = true;
         popupInfo.j = false;
         popupInfo.k = false;
         popupInfo.b = off;
         popupInfo.d = DensityUtil.dp2px(this.host.getContext(), 8.0F);
         String content = "您的手机号" + LoginActivity.getPhone(this.host) + "尚未注册";
         com.lxj.xpopup.interfaces.OnConfirmListener onConfirm = () -> {
            ChooseAccountTypeActivity.skipTo(this.host, LoginActivity.getPhone(this.host), 1);
            // The login activity finishes once registration has been started, so it is not left
            // beneath that screen on the back stack.
            this.host.finish();
         };
         ConfirmPopupView view = new ConfirmPopupView(context);
         view.title = "提示";
         view.content = content;
         view.cancelText = "取消";
         view.confirmText = "前往注册";
         view.cancelListener = null;
         view.confirmListener = onConfirm;
         view.isHideCancel = false;
         view.popupInfo = popupInfo;
         this.host.setConfirmPopupView(view);
         view.show();
      } else {
         ToastUtils.showShort(msg);
      }

   }
}
