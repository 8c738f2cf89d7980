/*
 * Routes a click on a chat message to the adapter's picture or file handler by kind, using the
 * message bean stored at construction.
 */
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
            case 0: ChatJDAdapter.onPictureMessageClick(this.adapter, this.bean, view); break;
            // Every kind except 0 takes the file path, so picture listeners must be built with 0.
            default: ChatJDAdapter.onFileMessageClick(this.adapter, this.bean, view); break;
        }
    }
}
