/*
 * Dispatches clicks for LoginActivity: each instance carries an id set at construction, and
 * onClick calls the matching static handler, covering password and code login, WeChat login, the
 * agreement and privacy links, password recovery, mode switching, registration, clearing the phone
 * field, sending SMS and picture verification.
 */
package com.zendetor.job.ui.login;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
   public final int id;
   public final LoginActivity activity;

   /**
    * The id alone picks the handler, so one instance should only be attached to views that share
    * the same action.
    */
   public LoginClickListener(LoginActivity activity, int id) {
      this.id = id;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.id) {
      case 0:
         LoginActivity.onLoginClick(this.activity, view);
         return;
      case 1:
         LoginActivity.onCodeLoginClick(this.activity, view);
         return;
      case 2:
         LoginActivity.onWechatLoginClick(this.activity, view);
         return;
      case 3:
         LoginActivity.onKefuClick(this.activity, view);
         return;
      case 4:
         LoginActivity.onAgreementClick(this.activity, view);
         return;
      case 5:
         LoginActivity.onPrivacyClick(this.activity, view);
         return;
      case 6:
         LoginActivity.onForgetPasswordClick(this.activity, view);
         return;
      case 7:
         LoginActivity.onSwitchModeClick(this.activity, view);
         return;
      case 8:
         LoginActivity.onRegisterClick(this.activity, view);
         return;
      case 9:
         LoginActivity.onClearPhoneClick(this.activity, view);
         return;
      case 10:
         LoginActivity.onSendSmsClick(this.activity, view);
         return;
      case 11:
         LoginActivity.onPicVerifyClick(this.activity, view);
         return;
      // Every id outside 0 to 11, negative ones included, runs onBackClick, so 12 and above all
      // act as back.
      default:
         LoginActivity.onBackClick(this.activity, view);
      }
   }
}
