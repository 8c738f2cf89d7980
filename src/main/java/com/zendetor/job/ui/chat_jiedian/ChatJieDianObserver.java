/*
 * Forwards observed changes to the activity's WeChat-exchange handlers: refusal for kind 0 and
 * acceptance otherwise.
 */
package com.zendetor.job.ui.chat_jiedian;

import androidx.lifecycle.Observer;

import com.zendetor.job.bean.event.AcceptJDExchangeWechatEvent;
import com.zendetor.job.bean.event.RefuseJDExchangeWechatEvent;

public final class ChatJieDianObserver implements Observer {
    public final int kind;
    public final ChatJieDianActivity activity;

    public ChatJieDianObserver(ChatJieDianActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        // kind selects which activity handler receives the observed value
        switch (kind) {
            // The value is cast to the event type for its kind. An observer built with kind 0 must
            // therefore only watch refusal events, or onChanged throws ClassCastException.
            case 0: ChatJieDianActivity.onRefuseExchangeWechat(this.activity, (RefuseJDExchangeWechatEvent)data); break;
            default: ChatJieDianActivity.onAcceptExchangeWechat(this.activity, (AcceptJDExchangeWechatEvent)data); break;
        }
    }
}
