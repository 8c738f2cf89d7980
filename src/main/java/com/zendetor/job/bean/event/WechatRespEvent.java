/*
 * LiveEventBus event whose public code field is filled through setLoginSuccess after
 * authorization.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 微信授权返回的 code
 */
public class WechatRespEvent implements LiveEvent {

    public String code;

    public void setLoginSuccess(String code) {
        this.code = code;
    }
}
