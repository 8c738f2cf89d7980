/*
 * Sends a click on a conversation's apply or invite-interview control to the matching static
 * adapter handler, with the bean and adapter kept at construction.
 */
package com.zendetor.job.ui.chat_jiedian.adapter;

import android.view.View;

import com.zendetor.job.bean.IMChatConvBean;

public final class ChatJDConvClickListener implements View.OnClickListener {
    public final IMChatConvBean bean;
    public final ChatJDAdapter adapter;
    public final int kind;

    public ChatJDConvClickListener(IMChatConvBean bean, ChatJDAdapter adapter, int kind) {
        this.bean = bean;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ChatJDAdapter.onApplyClick(this.bean, this.adapter, view); break;
            // Any kind other than 0 means invite interview.
            default: ChatJDAdapter.onInviteInterviewClick(this.bean, this.adapter, view); break;
        }
    }
}
