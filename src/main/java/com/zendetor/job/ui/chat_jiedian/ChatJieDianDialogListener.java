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
            case 0: ((ChatJieDianActivityClosure10)owner).chatWithNewJob(); break;
            case 1: ((ChatJieDianActivityClosure13)owner).editResume(); break;
            case 2: ChatJieDianActivityClosure2.reconnect((ChatJieDianActivityClosure2)owner); break;
            default: ((ChatJieDianActivityClosure7)owner).goRecharge(); break;
        }
    }

    @Override
    public void onSelector(ArrayList arrayList) {
        switch (kind) {
            case 3: ChatJieDianActivityClosure40.onFileSelected((ChatJieDianActivityClosure40)owner, arrayList); break;
            default: ChatJieDianActivityClosure41.onPictureSelected((ChatJieDianActivityClosure41)owner, arrayList); break;
        }
    }
}
