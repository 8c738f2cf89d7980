/*
 * Answers the reconnect dialog shown after a 105 failure. Both buttons clear the activity's
 * reconnect-dialog flag, and only confirming also reconnects the IM connection.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.utils.OnDialog105Listener;

class ReconnectDialogListener implements OnDialog105Listener {
    final ImMessagesCallback parent;

    @Override
    public void onCancel() {
        ChatJieDianActivity.setReconnectDialogShowing(parent.activity, false);
    }

    @Override
    public void onConfirm() {
        ChatJieDianActivity.setReconnectDialogShowing(parent.activity, false);
        ChatJieDianActivity.reConnectIM(parent.activity);
    }

    public ReconnectDialogListener(ImMessagesCallback parent) {
        this.parent = parent;
    }
}
