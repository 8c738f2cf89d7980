/*
 * Opens the photo picker for a chat picture, passing a ChatJieDianDialogListener tagged 4.
 * onPictureSelected forwards a picked list to the activity for upload as a picture-type message.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.bean.chat.ChatMsgBean;
import com.zendetor.job.utils.photo.SelectPhotoUtils;

import java.util.ArrayList;

class ChatPictureSelector {
    final ChatJieDianActivity activity;

    public ChatPictureSelector(ChatJieDianActivity activity) {
        this.activity = activity;
    }

    static void onPictureSelected(ChatPictureSelector selector, ArrayList list) {
        ChatJieDianActivity.onPicked(selector.activity, ChatMsgBean.TYPE_PICTURE, list);
    }

    void select() {
        SelectPhotoUtils.selectPicture(activity, new ChatJieDianDialogListener(4, this));
    }
}
