/*
 * Handles the phone-existence result on the WeChat bind screen. When the phone is known, it checks
 * the typed picture code against the expected length and, if that passes, asks the view model to
 * verify it; the host's captcha observer then sends the SMS code. A 404 failure opens a confirm
 * popup that offers registration for that phone, and any other failure is shown as a toast. It
 * reads the host's private input through LoginBindWechatActivity's static accessors and hands the
 * popup to the host before showing it.
 */
package com.zendetor.job.ui.login;

import android.content.Context;
import android.text.TextUtils;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ExistPhoneBean;
import com.zendetor.job.databinding.ActivityLoginBindWechatBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DensityUtil;

import com.blankj.utilcode.util.ToastUtils;

class BindWechatPhoneExistCallback extends BaseActivity<MainViewModel, ActivityLoginBindWechatBinding>.OnCallback<ExistPhoneBean> {
   final LoginBindWechatActivity host;

   public BindWechatPhoneExistCallback(LoginBindWechatActivity activity) {
      // OnCallback is an inner class of BaseActivity, so its constructor needs an enclosing
      // instance, which the host activity supplies here.
      activity.super();
      this.host = activity;
   }

   @Override
   public void onSuccess(ExistPhoneBean existPhoneBean) {
      // Nothing happens when isId() is false. Unlike the other login screens, this path always
      // requires the picture code, whatever the captcha settings are.
      if (existPhoneBean.isId()) {
         if (TextUtils.isEmpty(LoginBindWechatActivity.getPicVerify(this.host))) {
            ToastUtils.showShort("请输入图形验证码");
            return;
         }

         // Example: with the host's default length of 4, the input "12a" is rejected with a prompt
         // asking for 4 characters.
         if (LoginBindWechatActivity.getPicVerify(this.host).length() != LoginBindWechatActivity.getPicLen(this.host)) {
            ToastUtils.showShort("请输入" + LoginBindWechatActivity.getPicLen(this.host) + "位图形验证码");
            return;
         }

         // The result of this check arrives in the host's captcha observer, which then requests
         // the SMS code.
         this.host.mViewModel.getCaptcha(LoginBindWechatActivity.getPicVerify(this.host), LoginBindWechatActivity.getPicCode(this.host));
      }

   }

   @Override
   public void onFailure(String code, String msg) {
      // Only the code "404" leads to the registration popup; every other code just toasts the
      // server message.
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
         String content = "您的手机号" + LoginBindWechatActivity.getPhone(this.host) + "尚未注册";
         // Confirming opens account-type selection for the typed phone with 0 as the third
         // argument. The bind screen itself stays open.
         com.lxj.xpopup.interfaces.OnConfirmListener onConfirm = () -> {
            ChooseAccountTypeActivity.skipTo(this.host, LoginBindWechatActivity.getPhone(this.host), 0);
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
