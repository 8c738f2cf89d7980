package com.zendetor.job.ui.chat_jiedian.adapter;

import android.view.View;

import com.zendetor.job.bean.chat.ChatMsgBean;

public final class ChatJDMessageClickListener implements View.OnClickListener {
    public final ChatJDAdapter adapter;
    public final ChatMsgBean bean;
    public final int kind;

    public ChatJDMessageClickListener(ChatJDAdapter adapter, ChatMsgBean bean, int kind) {
        this.adapter = adapter;
        this.bean = bean;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ChatJDAdapter.bindExtraViewsForItemClick$lambda$12$lambda$9(this.adapter, this.bean, view); break;
            default: ChatJDAdapter.bindExtraViewsForItemClick$lambda$12$lambda$11(this.adapter, this.bean, view); break;
        }
    }
}
