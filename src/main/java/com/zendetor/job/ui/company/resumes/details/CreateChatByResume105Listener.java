/*
 * Maps both buttons of a code-105 chat-creation dialog onto ResumeDetailPromptListener. Cancel
 * runs onConfirm of one built with 0, and confirm runs onConfirm of one built with 1, both on the
 * same parent.
 */
package com.zendetor.job.ui.company.resumes.details;

import com.zendetor.job.utils.OnDialog105Listener;

class CreateChatByResume105Listener implements OnDialog105Listener {
    final CreateChatByResumeCallback parent;

    public CreateChatByResume105Listener(CreateChatByResumeCallback parent) {
        this.parent = parent;
    }

    @Override public void onCancel() {
        new ResumeDetailPromptListener(parent, 0).onConfirm();
    }

    @Override public void onConfirm() {
        new ResumeDetailPromptListener(parent, 1).onConfirm();
    }
}
