package com.zendetor.job.ui.login;

import com.zendetor.job.bean.WechatUserInfoBean;
import com.zendetor.job.utils.wechat.OnGetWechatUserInfoListener;

/**
 * Forwards the WeChat user info to LoginActivity. target must be a LoginActivity, or the cast
 * throws ClassCastException.
 */
public final class LoginWechatUserInfoListener implements OnGetWechatUserInfoListener {
   public final int id;
   public final Object target;

   public LoginWechatUserInfoListener(int id, Object target) {
      this.id = id;
      this.target = target;
   }

   @Override
   public void onGetWechatUserInfo(WechatUserInfoBean bean) {
      LoginActivity.handleWechatUserInfo((LoginActivity)this.target, bean);
   }
}
