/*
 * Callback given a WechatUserInfoBean; WeChatUtils.getWechatUserByCode hands it to RepositoryImpl.
 */
package com.zendetor.job.utils.wechat;

import com.zendetor.job.bean.WechatUserInfoBean;

public interface OnGetWechatUserInfoListener {

    void onGetWechatUserInfo(WechatUserInfoBean bean);
}
