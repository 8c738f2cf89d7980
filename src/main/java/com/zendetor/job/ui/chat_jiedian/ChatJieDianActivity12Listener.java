package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.utils.OnCancelListener;
import com.zendetor.job.utils.OnDialogListener;

public final class ChatJieDianActivity12Listener implements OnDialogListener, OnCancelListener {
    public final ChatJieDianActivityClosure12 owner;
    public final int position;

    public ChatJieDianActivity12Listener(ChatJieDianActivityClosure12 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCancel() {
        ChatJieDianActivityClosure12.cancel(owner, position);
    }

    @Override
    public void onConfirm() {
        ChatJieDianActivityClosure12.confirm(owner, position);
    }
}
