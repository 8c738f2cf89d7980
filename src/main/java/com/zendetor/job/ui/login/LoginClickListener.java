package com.zendetor.job.ui.login;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
   public final int a;
   public final LoginActivity b;

   public LoginClickListener(LoginActivity activity, int id) {
      this.a = id;
      this.b = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.a) {
      case 0:
         LoginActivity.onLoginClick(this.b, view);
         return;
      case 1:
         LoginActivity.onCodeLoginClick(this.b, view);
         return;
      case 2:
         LoginActivity.onWechatLoginClick(this.b, view);
         return;
      case 3:
         LoginActivity.onKefuClick(this.b, view);
         return;
      case 4:
         LoginActivity.onAgreementClick(this.b, view);
         return;
      case 5:
         LoginActivity.onPrivacyClick(this.b, view);
         return;
      case 6:
         LoginActivity.onForgetPasswordClick(this.b, view);
         return;
      case 7:
         LoginActivity.onSwitchModeClick(this.b, view);
         return;
      case 8:
         LoginActivity.onRegisterClick(this.b, view);
         return;
      case 9:
         LoginActivity.onClearPhoneClick(this.b, view);
         return;
      case 10:
         LoginActivity.onSendSmsClick(this.b, view);
         return;
      case 11:
         LoginActivity.onPicVerifyClick(this.b, view);
         return;
      default:
         LoginActivity.onBackClick(this.b, view);
      }
   }
}
