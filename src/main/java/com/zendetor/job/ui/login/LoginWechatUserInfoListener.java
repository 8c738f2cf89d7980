package com.zendetor.job.ui.login;

import com.zendetor.job.bean.WechatUserInfoBean;
import com.zendetor.job.utils.wechat.OnGetWechatUserInfoListener;

public final class LoginWechatUserInfoListener implements OnGetWechatUserInfoListener {
   public final int a;
   public final Object b;

   public LoginWechatUserInfoListener(int id, Object target) {
      this.a = id;
      this.b = target;
   }

   @Override
   public void onGetWechatUserInfo(WechatUserInfoBean bean) {
      LoginActivity.handleWechatUserInfo((LoginActivity)this.b, bean);
   }
}
