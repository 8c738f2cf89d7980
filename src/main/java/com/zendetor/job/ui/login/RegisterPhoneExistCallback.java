/*
 * Handles the phone-existence check started from RegisterActivity, with the outcomes reversed from
 * the login case. Success means the phone is already registered, so a confirm dialog offers to
 * open LoginActivity with that phone. A "404" failure means the phone is free, and registration
 * continues by sending the SMS code. Other failures toast the server message.
 */
package com.zendetor.job.ui.login;

import android.content.Context;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ExistPhoneBean;
import com.zendetor.job.databinding.ActivityRegisterBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.LogUtils;

import com.blankj.utilcode.util.ToastUtils;

class RegisterPhoneExistCallback extends BaseActivity<MainViewModel, ActivityRegisterBinding>.OnCallback<ExistPhoneBean> {
   final RegisterActivity host;

   public RegisterPhoneExistCallback(RegisterActivity activity) {
      activity.super();
      this.host = activity;
   }

   @Override
   public void onSuccess(ExistPhoneBean existPhoneBean) {
      // Success shows the dialog without reading anything from the bean.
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
      com.lxj.xpopup.interfaces.OnConfirmListener onConfirm = () -> {
         // Unlike the login flow, confirming here starts LoginActivity but does not finish the
         // register activity.
         LoginActivity.skipTo(this.host, RegisterActivity.getPhone(this.host), 3);
      };
      ConfirmPopupView view = new ConfirmPopupView(context);
      view.title = "提示";
      view.content = "手机号已存在，是否前往登录？";
      view.cancelText = "取消";
      view.confirmText = "前往登录";
      view.cancelListener = null;
      view.confirmListener = onConfirm;
      view.isHideCancel = false;
      view.popupInfo = popupInfo;
      this.host.setConfirmPopupView(view);
      view.show();
   }

   @Override
   public void onFailure(String code, String msg) {
      // The log line also reads LoginActivity's static mCaptchaVisible, so that shared state shows
      // up next to each register failure code.
      LogUtils.v("code : " + code + "    msg : " + msg + "   LoginActivity.mCaptchaVisible : " + LoginActivity.mCaptchaVisible);
      if (code.equals("404")) {
         RegisterActivity.dispatchSendSmsCode(this.host);
      } else {
         ToastUtils.showShort(msg);
      }

   }
}
