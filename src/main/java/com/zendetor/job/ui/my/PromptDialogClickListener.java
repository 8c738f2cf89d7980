/*
 * Turns a view click into a call on one of three callback types; the index chooses both the target
 * method and the cast applied to the stored callback.
 */
package com.zendetor.job.ui.my;

import android.view.View;

import com.zendetor.job.base.BaseFragment;

public final class PromptDialogClickListener implements View.OnClickListener {
    public final int index;
    public final BaseFragment.OnCallback callback;

    public PromptDialogClickListener(BaseFragment.OnCallback callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The index must agree with the callback's concrete class: 0 expects
        // PasswordPromptCallback, 1 expects CompleteResumePromptCallback and anything else expects
        // MyUserInfoCallback. A mismatch throws ClassCastException.
        switch (this.index) {
            case 0:
                PasswordPromptCallback.onClickAction((PasswordPromptCallback) this.callback, view);
                return;
            case 1:
                CompleteResumePromptCallback.onClickAction((CompleteResumePromptCallback) this.callback, view);
                return;
            default:
                MyUserInfoCallback.openAccountInfoOnClick((MyUserInfoCallback) this.callback, view);
                return;
        }
    }
}
