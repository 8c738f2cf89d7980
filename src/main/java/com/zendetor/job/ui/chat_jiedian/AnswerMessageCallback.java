/*
 * Handles the result of answering a chat message, and carries the static confirm step used when
 * the user accepts an exchange request. ChatJieDianActivity creates one for
 * AcceptExchangeDialogListener. A successful answer goes to ChatJieDianActivity.onAnswered, which
 * replaces the matching list item and fetches newer messages.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.chat.ChatMsgBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;

class AnswerMessageCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<ChatMsgBean> {
    final ChatJieDianActivity activity;

    public AnswerMessageCallback(ChatJieDianActivity chatJieDianActivity) {
        // OnCallback is an inner class of BaseActivity, so its constructor must be called on an
        // enclosing activity instance.
        chatJieDianActivity.super();
        this.activity = chatJieDianActivity;
    }

    static void confirm(AnswerMessageCallback callback, int msgId) {
        // Accepting answers with 1; the refuse-event handler in the activity sends 0 through the
        // same call.
        callback.activity.mViewModel.answerImMessage(msgId, 1);
    }

    static void cancel(AnswerMessageCallback callback, int msgId) {
    }

    @Override
    public void onSuccess(ChatMsgBean chatMsgBean) {
        ChatJieDianActivity.onAnswered(activity, chatMsgBean);
    }
}
