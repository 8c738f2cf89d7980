/*
 * Click listener for the payment prompt's two buttons. Kind 0 dismisses the prompt and starts
 * payment, and any other kind only dismisses it.
 */
package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

public final class PayPromptClickListener implements View.OnClickListener {
    public final SendMessageCallback owner;
    public final int kind;

    public PayPromptClickListener(SendMessageCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: SendMessageCallback.pay(owner, view); break;
            default: SendMessageCallback.close(owner, view); break;
        }
    }
}
