package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.utils.OnDialogListener;

public final class ChatJieDianActivity45Listener implements OnDialogListener {
    public final ChatJieDianActivity$45 owner;
    public final int kind;

    public ChatJieDianActivity45Listener(ChatJieDianActivity$45 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 0: ChatJieDianActivity$45.showSelectSchedulePopup$lambda$26(owner); break;
            default: ChatJieDianActivity$45.showSelectSchedule$lambda$30(owner); break;
        }
    }
}
