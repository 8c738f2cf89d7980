/*
 * Forwards each LiveData change to a static handler on ChildAccountLoginActivity, chosen by the id
 * given at construction, so one class serves seven observers. Ids 0 to 6 each map to one handler;
 * any other id drops the value without effect.
 */
package com.zendetor.job.ui.login;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CountDownBean;

public final class ChildAccountObserver implements Observer {
   public final int id;
   public final BaseActivity activity;

   /**
    * The activity is typed as BaseActivity, but every handler casts it to
    * ChildAccountLoginActivity, so any other subclass throws ClassCastException on the first
    * change.
    */
   public ChildAccountObserver(BaseActivity activity, int id) {
      this.id = id;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.id) {
      case 0:
         ChildAccountLoginActivity.onCaptchaResource((ChildAccountLoginActivity)this.activity, (Resource)value);
         return;
      case 1:
         ChildAccountLoginActivity.onPicCaptchaResource((ChildAccountLoginActivity)this.activity, (Resource)value);
         return;
      case 2:
         ChildAccountLoginActivity.onSmsSendResource((ChildAccountLoginActivity)this.activity, (Resource)value);
         return;
      // Id 3 alone casts to CountDownBean while every other case casts to Resource, so the id must
      // match what the observed LiveData emits.
      case 3:
         ChildAccountLoginActivity.onCountDownChanged((ChildAccountLoginActivity)this.activity, (CountDownBean)value);
         return;
      case 4:
         ChildAccountLoginActivity.onPicVerifyResource((ChildAccountLoginActivity)this.activity, (Resource)value);
         return;
      case 5:
         ChildAccountLoginActivity.onUserLoginResource((ChildAccountLoginActivity)this.activity, (Resource)value);
         return;
      case 6:
         ChildAccountLoginActivity.onCaptchaVisibleResource((ChildAccountLoginActivity)this.activity, (Resource)value);
         return;
      }
   }
}
