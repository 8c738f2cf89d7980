/*
 * Turns a view click into one of two close actions on the stored callback. Kind 0 closes the call
 * dialog of an ImContactCallback.
 */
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
            case 0: ((ImContactCallback)callback).closeCallDialog(view); break;
            // Any kind but 0 lands here, so the callback must then be a CheckConvCallback or the
            // cast throws.
            default: CheckConvCallback.close((CheckConvCallback)callback, view); break;
        }
    }
}
