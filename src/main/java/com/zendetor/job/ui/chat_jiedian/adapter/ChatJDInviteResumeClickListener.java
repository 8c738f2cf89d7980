/*
 * Lets the accept and refuse buttons of one exchange invite share a listener class. Kind 0 accepts
 * and any other value refuses, and both handlers get the adapter, bean, position and view.
 */
package com.zendetor.job.ui.chat_jiedian.adapter;

import android.view.View;

import com.zendetor.job.bean.chat.ChatJDInviteResumeBean;

public final class ChatJDInviteResumeClickListener implements View.OnClickListener {
    public final ChatJDAdapter adapter;
    public final ChatJDInviteResumeBean bean;
    /**
     * The row index is stored once and passed unchanged to either handler.
     */
    public final int position;
    public final int kind;

    public ChatJDInviteResumeClickListener(ChatJDAdapter adapter, ChatJDInviteResumeBean bean, int position, int kind) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ChatJDAdapter.onAcceptExchangeClick(this.adapter, this.bean, this.position, view); break;
            default: ChatJDAdapter.onRefuseExchangeClick(this.adapter, this.bean, this.position, view); break;
        }
    }
}
