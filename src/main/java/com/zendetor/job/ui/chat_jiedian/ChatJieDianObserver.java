package com.zendetor.job.ui.chat_jiedian;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;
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
            case 0: ChatJieDianActivity.observeViewModel$lambda$0(this.activity, (RefuseJDExchangeWechatEvent)data); break;
            case 1: ChatJieDianActivity.observeViewModel$lambda$1(this.activity, (AcceptJDExchangeWechatEvent)data); break;
            case 2: ChatJieDianActivity.observeViewModel$lambda$2(this.activity, (Resource)data); break;
            case 3: ChatJieDianActivity.observeViewModel$lambda$3(this.activity, (Resource)data); break;
            case 4: ChatJieDianActivity.observeViewModel$lambda$4(this.activity, (Resource)data); break;
            case 5: ChatJieDianActivity.observeViewModel$lambda$5(this.activity, (Resource)data); break;
            case 6: ChatJieDianActivity.observeViewModel$lambda$6(this.activity, (Resource)data); break;
            case 7: ChatJieDianActivity.observeViewModel$lambda$7(this.activity, (Resource)data); break;
            case 8: ChatJieDianActivity.observeViewModel$lambda$8(this.activity, (Resource)data); break;
            case 9: ChatJieDianActivity.observeViewModel$lambda$9(this.activity, (Resource)data); break;
            case 10: ChatJieDianActivity.observeViewModel$lambda$10(this.activity, (Resource)data); break;
            case 11: ChatJieDianActivity.observeViewModel$lambda$11(this.activity, (Resource)data); break;
            default: ChatJieDianActivity.observeViewModel$lambda$12(this.activity, (Resource)data); break;
        }
    }
}
