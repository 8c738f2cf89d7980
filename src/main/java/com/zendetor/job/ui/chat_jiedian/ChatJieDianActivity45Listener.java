package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.utils.OnDialogListener;

public final class ChatJieDianActivity45Listener implements OnDialogListener {
    public final ChatJieDianActivityClosure45 owner;
    public final int kind;

    public ChatJieDianActivity45Listener(ChatJieDianActivityClosure45 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 0: ChatJieDianActivityClosure45.confirmOffline(owner); break;
            default: ChatJieDianActivityClosure45.confirmVideo(owner); break;
        }
    }
}
