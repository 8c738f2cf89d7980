/*
 * Handles the result of sending a chat message. Success hands the message to the activity through
 * onSent. A 105 failure shows a prompt with the server message, a pay button and a close button.
 * The prompt dialog is kept in a field so the static pay and close handlers can dismiss it.
 */
package com.zendetor.job.ui.chat_jiedian;

import android.app.AlertDialog;
import android.view.View;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.chat.ChatMsgBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.databinding.DialogChatPromptBinding;
import com.zendetor.job.ui.MainViewModel;

class SendMessageCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<ChatMsgBean> {
    final ChatJieDianActivity activity;
    /**
     * Set only in onFailure105. The pay and close handlers rely on it being set before either
     * button can be clicked.
     */
    private AlertDialog dialog;

    public SendMessageCallback(ChatJieDianActivity chatJieDianActivity) {
        chatJieDianActivity.super();
        this.activity = chatJieDianActivity;
    }

    /**
     * Dismisses the prompt before starting payment, so the payment flow does not open behind it.
     */
    static void pay(SendMessageCallback callback, View view) {
        callback.dialog.dismiss();
        ChatJieDianActivity.payIm(callback.activity);
    }

    static void close(SendMessageCallback callback, View view) {
        callback.dialog.dismiss();
    }

    @Override
    public void onSuccess(ChatMsgBean chatMsgBean) {
        ChatJieDianActivity.onSent(activity, chatMsgBean);
    }

    @Override
    public void onFailure105(String code, String msg) {
        DialogChatPromptBinding promptBinding = DialogChatPromptBinding.inflate(activity.getLayoutInflater());
        promptBinding.tvContent.setText(msg);
        promptBinding.tvGo.setText("立即支付");
        promptBinding.tvGo.setOnClickListener(new PayPromptClickListener(this, 0));
        promptBinding.tvClose.setOnClickListener(new PayPromptClickListener(this, 1));
        // Each 105 failure replaces the field with a new dialog, so the buttons always dismiss the
        // latest one.
        dialog = new AlertDialog.Builder(activity).setView(promptBinding.getRoot()).show();
    }
}
