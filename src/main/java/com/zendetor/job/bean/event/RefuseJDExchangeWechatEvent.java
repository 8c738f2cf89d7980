/*
 * Immutable LiveEventBus event carrying the id of the message whose exchange request is being
 * refused.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 拒绝交换微信 / 电话请求
 */
public class RefuseJDExchangeWechatEvent implements LiveEvent {

    private final int msgId;

    public RefuseJDExchangeWechatEvent(int msgId) {
        this.msgId = msgId;
    }

    public int getMsgId() {
        return msgId;
    }
}
