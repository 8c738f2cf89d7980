package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

public final class ChatJieDianActivity6Listener implements View.OnClickListener {
    public final ChatJieDianActivityClosure6 owner;
    public final int kind;

    public ChatJieDianActivity6Listener(ChatJieDianActivityClosure6 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ChatJieDianActivityClosure6.pay(owner, view); break;
            default: ChatJieDianActivityClosure6.close(owner, view); break;
        }
    }
}
