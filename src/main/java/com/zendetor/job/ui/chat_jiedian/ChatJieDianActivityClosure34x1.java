package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.utils.OnDialog105Listener;

class ChatJieDianActivityClosure34x1 implements OnDialog105Listener {
    final ChatJieDianActivityClosure34 parent;

    public ChatJieDianActivityClosure34x1(ChatJieDianActivityClosure34 parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        ChatJieDianActivity.lambda$initListener$6(parent.activity, null);
    }
}
