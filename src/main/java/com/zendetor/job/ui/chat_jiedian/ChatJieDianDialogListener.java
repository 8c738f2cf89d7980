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
            case 0: ChatJieDianActivity$10.showDelConvDialog$lambda$21$lambda$20((ChatJieDianActivity$10)owner); break;
            case 1: ChatJieDianActivity$13.adapter$lambda$22$lambda$13$lambda$10$lambda$9$lambda$8((ChatJieDianActivity$13)owner); break;
            case 2: ChatJieDianActivity$2.adapter$lambda$22$lambda$13$lambda$11$lambda$10((ChatJieDianActivity$2)owner); break;
            default: ChatJieDianActivity$7.adapter$lambda$22$lambda$5$lambda$4$lambda$3((ChatJieDianActivity$7)owner); break;
        }
    }

    @Override
    public void onSelector(ArrayList arrayList) {
        switch (kind) {
            case 3: ChatJieDianActivity$40.selectFileAndroidQ$lambda$0((ChatJieDianActivity$40)owner, arrayList); break;
            default: ChatJieDianActivity$41.selectPictureAndroidQ$lambda$0((ChatJieDianActivity$41)owner, arrayList); break;
        }
    }
}
