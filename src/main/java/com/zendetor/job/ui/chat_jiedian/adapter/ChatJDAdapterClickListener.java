/*
 * Carries everything a chat-list click needs: the adapter, the clicked item's data, its position
 * and a kind that picks one of five adapter handlers. Kinds 0 and 3 handle header resume and job
 * clicks. Kinds 1, 2 and any other value handle interview, job and resume message clicks. Each
 * case casts the data to its own bean type.
 */
package com.zendetor.job.ui.chat_jiedian.adapter;

import android.view.View;

import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.bean.chat.ChatJDInviteInterview;
import com.zendetor.job.bean.chat.ChatJDJobBean;
import com.zendetor.job.bean.chat.ChatMsgResumeInfo;

public final class ChatJDAdapterClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object data;
    public final int position;
    public final int kind;

    public ChatJDAdapterClickListener(Object owner, Object data, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        // The position is fixed when the listener is built, so it stays the row index of that
        // moment even if the list changes later.
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ChatJDAdapter.onHeaderResumeClick((ChatJDAdapter)this.owner, (IMChatConvBean.ResumeBean)this.data, this.position, view); break;
            case 1: ChatJDAdapter.onInterviewMessageClick((ChatJDAdapter)this.owner, (ChatJDInviteInterview)this.data, this.position, view); break;
            case 2: ChatJDAdapter.onJobMessageClick((ChatJDAdapter)this.owner, (ChatJDJobBean)this.data, this.position, view); break;
            case 3: ChatJDAdapter.onHeaderJobClick((ChatJDAdapter)this.owner, (IMChatConvBean)this.data, this.position, view); break;
            default: ChatJDAdapter.onResumeMessageClick((ChatJDAdapter)this.owner, (ChatMsgResumeInfo)this.data, this.position, view); break;
        }
    }
}
