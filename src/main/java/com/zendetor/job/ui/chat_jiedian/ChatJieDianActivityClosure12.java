package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.chat.ChatMsgBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;

class ChatJieDianActivityClosure12 extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<ChatMsgBean> {
    final ChatJieDianActivity activity;

    public ChatJieDianActivityClosure12(ChatJieDianActivity chatJieDianActivity) {
        chatJieDianActivity.super();
        this.activity = chatJieDianActivity;
    }

    static void confirm(ChatJieDianActivityClosure12 closure, int msgId) {
        closure.activity.mViewModel.answerImMessage(msgId, 1);
    }

    static void cancel(ChatJieDianActivityClosure12 closure, int msgId) {
    }

    @Override
    public void onSuccess(ChatMsgBean chatMsgBean) {
        ChatJieDianActivity.onAnswered(activity, chatMsgBean);
    }
}
