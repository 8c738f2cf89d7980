/*
 * Dialog confirm handler for a CreateChatByResumeCallback. Type 0 calls dismissPrompt on the owner
 * and any other value calls confirmPrompt, so two instances with different types share one class.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialogListener;

public final class ResumeDetailPromptListener implements OnDialogListener {
    public final int type;
    public final CreateChatByResumeCallback owner;

    @Override
    public final void onConfirm() {
        switch (type) {
            case 0:
                CreateChatByResumeCallback.dismissPrompt(owner);
                break;
            default:
                CreateChatByResumeCallback.confirmPrompt(owner);
        }
    }

    public ResumeDetailPromptListener(CreateChatByResumeCallback owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
