package com.zendetor.job.ui.login;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CountDownBean;

public final class ChildAccountObserver implements Observer {
   public final int a;
   public final BaseActivity b;

   public ChildAccountObserver(BaseActivity activity, int id) {
      this.a = id;
      this.b = activity;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.a) {
      case 0:
         ChildAccountLoginActivity.onCaptchaResource((ChildAccountLoginActivity)this.b, (Resource)value);
         return;
      case 1:
         ChildAccountLoginActivity.onPicCaptchaResource((ChildAccountLoginActivity)this.b, (Resource)value);
         return;
      case 2:
         ChildAccountLoginActivity.onSmsSendResource((ChildAccountLoginActivity)this.b, (Resource)value);
         return;
      case 3:
         ChildAccountLoginActivity.onCountDownChanged((ChildAccountLoginActivity)this.b, (CountDownBean)value);
         return;
      case 4:
         ChildAccountLoginActivity.onPicVerifyResource((ChildAccountLoginActivity)this.b, (Resource)value);
         return;
      case 5:
         ChildAccountLoginActivity.onUserLoginResource((ChildAccountLoginActivity)this.b, (Resource)value);
         return;
      case 6:
         ChildAccountLoginActivity.onCaptchaVisibleResource((ChildAccountLoginActivity)this.b, (Resource)value);
         return;
      }
   }
}
