/*
 * Receives the chat message list and forwards it to the activity's onMessages. On failure it
 * closes the IM socket and offers to reconnect. The activity's reconnect-dialog flag stops
 * repeated plain failures from stacking more dialogs while one is showing. The flag is cleared
 * again before a reconnect starts.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.chat.ChatMsgBean;
import com.zendetor.job.chat_util.IMNodetechUtils;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;

import java.util.List;

class ImMessagesCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<List<ChatMsgBean>> {
    final ChatJieDianActivity activity;

    public ImMessagesCallback(ChatJieDianActivity chatJieDianActivity) {
        chatJieDianActivity.super();
        this.activity = chatJieDianActivity;
    }

    /**
     * Clears the flag before reconnecting, so a later failure can show the dialog again.
     */
    static void reconnect(ImMessagesCallback callback) {
        ChatJieDianActivity.setReconnectDialogShowing(callback.activity, false);
        ChatJieDianActivity.reConnectIM(callback.activity);
    }

    @Override
    public void onSuccess(List<ChatMsgBean> list) {
        activity.onMessages(list);
    }

    @Override
    public void onFailure(String code, String msg) {
        IMNodetechUtils.closeSocket();
        // A second failure while the dialog is up still closes the socket, but it shows nothing
        // new.
        if (!ChatJieDianActivity.getReconnectDialogShowing(activity)) {
            ChatJieDianActivity.setReconnectDialogShowing(activity, true);
            DialogUtils.INSTANCE.showMessage(activity, "提示", "连接已断开，是否重新连接？", "重新连接", "取消", new ChatJieDianDialogListener(2, this));
        }
    }

    @Override
    public void onFailure105(String code, String msg) {
        IMNodetechUtils.closeSocket();
        // Unlike onFailure, this path sets the flag and shows its dialog without checking whether
        // one is already showing.
        ChatJieDianActivity.setReconnectDialogShowing(activity, true);
        DialogUtils.INSTANCE.responseFailureCode105Dialog(activity, msg, new ReconnectDialogListener(this));
    }
}
