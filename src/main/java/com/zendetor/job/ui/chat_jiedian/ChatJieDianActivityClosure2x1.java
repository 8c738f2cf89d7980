package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.utils.OnDialog105Listener;

class ChatJieDianActivityClosure2x1 implements OnDialog105Listener {
    final ChatJieDianActivityClosure2 parent;

    @Override
    public void onCancel() {
        ChatJieDianActivity.setReconnectDialogShowing(parent.activity, false);
    }

    @Override
    public void onConfirm() {
        ChatJieDianActivity.setReconnectDialogShowing(parent.activity, false);
        ChatJieDianActivity.reConnectIM(parent.activity);
    }

    public ChatJieDianActivityClosure2x1(ChatJieDianActivityClosure2 parent) {
        this.parent = parent;
    }
}
