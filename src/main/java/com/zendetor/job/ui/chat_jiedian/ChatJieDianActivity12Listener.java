package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.utils.OnCancelListener;
import com.zendetor.job.utils.OnDialogListener;

public final class ChatJieDianActivity12Listener implements OnDialogListener, OnCancelListener {
    public final ChatJieDianActivity$12 owner;
    public final int position;

    public ChatJieDianActivity12Listener(ChatJieDianActivity$12 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCancel() {
        ChatJieDianActivity$12.adapter$lambda$22$lambda$13$lambda$8(owner, position);
    }

    @Override
    public void onConfirm() {
        ChatJieDianActivity$12.adapter$lambda$22$lambda$13$lambda$7(owner, position);
    }
}
