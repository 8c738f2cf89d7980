package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

import com.zendetor.job.base.BaseActivity;

public final class ChatJieDianCallbackClickListener implements View.OnClickListener {
    public final BaseActivity.OnCallback callback;
    public final int kind;

    public ChatJieDianCallbackClickListener(BaseActivity.OnCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ChatJieDianActivity$34.adapter$lambda$43$lambda$42((ChatJieDianActivity$34)callback, view); break;
            default: ChatJieDianActivity$53.adapter$lambda$22$lambda$13$lambda$12((ChatJieDianActivity$53)callback, view); break;
        }
    }
}
