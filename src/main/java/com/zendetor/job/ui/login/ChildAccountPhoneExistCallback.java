/*
 * Handles the phone-existence result on the child-account login screen. For a known phone, it
 * chooses how to send the SMS code. With captcha on, config value 1 makes it check and submit the
 * typed picture code, and value 2 opens the smart captcha screen. With captcha off, it requests
 * the SMS at once with an empty captcha. A 404 failure shows a popup offering registration, and
 * confirming it also closes the login screen; other failures are toasted.
 */
package com.zendetor.job.ui.login;

import android.content.Context;
import android.text.TextUtils;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.SmartCaptchaActivity;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ExistPhoneBean;
import com.zendetor.job.databinding.ActivityChildAccountLoginBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DensityUtil;

import com.blankj.utilcode.util.ToastUtils;

class ChildAccountPhoneExistCallback extends BaseActivity<MainViewModel, ActivityChildAccountLoginBinding>.OnCallback<ExistPhoneBean> {
   final ChildAccountLoginActivity host;

   public ChildAccountPhoneExistCallback(ChildAccountLoginActivity activity) {
      // Supplies the enclosing activity that the inner OnCallback class needs.
      activity.super();
      this.host = activity;
   }

   @Override
   public void onSuccess(ExistPhoneBean existPhoneBean) {
      if (existPhoneBean.isId()) {
         // The flag read here is static, so it is shared by every ChildAccountLoginActivity
         // instance rather than held per screen.
         if (ChildAccountLoginActivity.mCaptchaVisible) {
            if (SystemConst.getConfig().getCaptcha() == 1) {
               if (TextUtils.isEmpty(ChildAccountLoginActivity.getPicVerify(this.host))) {
                  ToastUtils.showShort("请输入图形验证码");
                  return;
               }

               // Example: with a length of 4, a three-character input is stopped here with the
               // 4-character prompt.
               if (ChildAccountLoginActivity.getPicVerify(this.host).length() != ChildAccountLoginActivity.getPicLen(this.host)) {
                  ToastUtils.showShort("请输入" + ChildAccountLoginActivity.getPicLen(this.host) + "位图形验证码");
                  return;
               }

               this.host.mViewModel.getCaptcha(ChildAccountLoginActivity.getPicVerify(this.host), ChildAccountLoginActivity.getPicCode(this.host));
            } else if (SystemConst.getConfig().getCaptcha() == 2) {
               SmartCaptchaActivity.show(this.host.getContext());
            }
         } else {
            // With captcha off, the SMS is requested immediately with an empty captcha string, and
            // the host's picture length and code type are passed through unchanged.
            this.host.mViewModel.sendSmsCode(ChildAccountLoginActivity.getPhone(this.host), "", ChildAccountLoginActivity.getPicLen(this.host), ChildAccountLoginActivity.getCodeType(this.host));
         }
      }

   }

   @Override
   public void onFailure(String code, String msg) {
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
         String content = "您的手机号" + ChildAccountLoginActivity.getPhone(this.host) + "尚未注册";
         com.lxj.xpopup.interfaces.OnConfirmListener onConfirm = () -> {
            // Passes 1 where the bind-screen callback passes 0, and finishes this login screen
            // after starting registration.
            ChooseAccountTypeActivity.skipTo(this.host, ChildAccountLoginActivity.getPhone(this.host), 1);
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
