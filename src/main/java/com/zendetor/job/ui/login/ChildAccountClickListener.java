package com.zendetor.job.ui.login;

import android.view.View;

public final class ChildAccountClickListener implements View.OnClickListener {
   public final int a;
   public final ChildAccountLoginActivity b;

   public ChildAccountClickListener(ChildAccountLoginActivity activity, int id) {
      this.a = id;
      this.b = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.a) {
      case 0:
         ChildAccountLoginActivity.onKefuClick(this.b, view);
         return;
      default:
         ChildAccountLoginActivity.onSendSmsClick(this.b, view);
      }
   }
}
