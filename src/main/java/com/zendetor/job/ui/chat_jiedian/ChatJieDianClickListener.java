/*
 * One click listener class serves three actions, picked by kind: open a picture message, open a
 * file message, or call a privacy number. target and data are cast per kind, so their types must
 * match the kind they are built with.
 */
package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

import com.zendetor.job.bean.ResumeContactBean;
import com.zendetor.job.bean.chat.ChatMsgBean;

public final class ChatJieDianClickListener implements View.OnClickListener {
    public final Object target;
    public final Object data;
    public final int kind;

    public ChatJieDianClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ChatJieDianActivity.openPictureMessage((ChatJieDianActivity)target, (ChatMsgBean)data, view); break;
            case 1: ChatJieDianActivity.openFileMessage((ChatJieDianActivity)target, (ChatMsgBean)data, view); break;
            // Any kind besides 0 and 1 lands here.
            default: ((ImContactCallback)target).callPrivacyNumber((ResumeContactBean)data, view); break;
        }
    }
}
