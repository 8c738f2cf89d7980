/*
 * One class fills both the dialog-confirm and picture-selector roles, dispatching to a different
 * owner by kind. Kinds 0, 1 and 2 each pick a confirm action, and any other value means recharge.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.utils.OnDialogListener;
import com.zendetor.job.utils.photo.OnPictureSelector;

import java.util.ArrayList;

public final class ChatJieDianDialogListener implements OnDialogListener, OnPictureSelector {
    public final Object owner;
    public final int kind;

    public ChatJieDianDialogListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 0: ((ConvInfoCallback)owner).chatWithNewJob(); break;
            case 1: ((ApplyCheckCallback)owner).editResume(); break;
            case 2: ImMessagesCallback.reconnect((ImMessagesCallback)owner); break;
            default: ((PayImCallback)owner).goRecharge(); break;
        }
    }

    @Override
    public void onSelector(ArrayList arrayList) {
        switch (kind) {
            case 3: ChatFileSelector.onFileSelected((ChatFileSelector)owner, arrayList); break;
            // Every kind but 3 is treated as a picture selection, including 0 to 2, so the owner
            // must then be a ChatPictureSelector.
            default: ChatPictureSelector.onPictureSelected((ChatPictureSelector)owner, arrayList); break;
        }
    }
}
