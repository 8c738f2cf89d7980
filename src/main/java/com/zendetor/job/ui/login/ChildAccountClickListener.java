/*
 * Routes a click to one of two static handlers on ChildAccountLoginActivity, chosen by the id
 * fixed at construction: 0 runs onKefuClick, and any other value runs onSendSmsClick.
 */
package com.zendetor.job.ui.login;

import android.view.View;

public final class ChildAccountClickListener implements View.OnClickListener {
   public final int id;
   public final ChildAccountLoginActivity activity;

   public ChildAccountClickListener(ChildAccountLoginActivity activity, int id) {
      this.id = id;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.id) {
      case 0:
         ChildAccountLoginActivity.onKefuClick(this.activity, view);
         return;
      default:
         ChildAccountLoginActivity.onSendSmsClick(this.activity, view);
      }
   }
}
