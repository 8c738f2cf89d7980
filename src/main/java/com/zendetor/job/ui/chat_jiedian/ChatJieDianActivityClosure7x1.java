package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.utils.OnDialog105Listener;

class ChatJieDianActivityClosure7x1 implements OnDialog105Listener {
    final ChatJieDianActivityClosure7 parent;

    public ChatJieDianActivityClosure7x1(ChatJieDianActivityClosure7 parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        ChatJieDianActivity.payIm(parent.activity);
    }
}
