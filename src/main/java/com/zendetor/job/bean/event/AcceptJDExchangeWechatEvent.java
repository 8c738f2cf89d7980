/*
 * Immutable LiveEventBus event carrying the id of the message whose exchange request is being
 * accepted.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 同意交换微信 / 电话请求
 */
public class AcceptJDExchangeWechatEvent implements LiveEvent {

    private final int msgId;

    public AcceptJDExchangeWechatEvent(int msgId) {
        this.msgId = msgId;
    }

    public int getMsgId() {
        return msgId;
    }
}
