/*
 * Holds the chat activity so dialog callbacks can start an interview invitation, offline or by
 * video, using the company info stored on that activity.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.widget.popup.InterviewType;

class InterviewTypeConfirm {
    final ChatJieDianActivity activity;

    public InterviewTypeConfirm(ChatJieDianActivity activity) {
        this.activity = activity;
    }

    static void confirmOffline(InterviewTypeConfirm confirm) {
        ChatJieDianActivity.goToAddInterview(confirm.activity, ChatJieDianActivity.getCompanyInfoBean(confirm.activity), InterviewType.offline);
    }

    static void confirmVideo(InterviewTypeConfirm confirm) {
        ChatJieDianActivity.goToAddInterview(confirm.activity, ChatJieDianActivity.getCompanyInfoBean(confirm.activity), InterviewType.video);
    }
}
