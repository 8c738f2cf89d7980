package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

public final class ChatJieDianActivity6Listener implements View.OnClickListener {
    public final ChatJieDianActivity$6 owner;
    public final int kind;

    public ChatJieDianActivity6Listener(ChatJieDianActivity$6 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ChatJieDianActivity$6.adapter$lambda$22$lambda$5$lambda$4(owner, view); break;
            default: ChatJieDianActivity$6.adapter$lambda$22$lambda$5$lambda$3(owner, view); break;
        }
    }
}
