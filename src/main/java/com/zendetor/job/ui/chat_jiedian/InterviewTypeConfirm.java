package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.widget.popup.InterviewType;

class InterviewTypeConfirm {
    final ChatJieDianActivity activity;

    public InterviewTypeConfirm(ChatJieDianActivity activity) {
        this.activity = activity;
    }

    static void confirmOffline(InterviewTypeConfirm closure) {
        ChatJieDianActivity.goToAddInterview(closure.activity, ChatJieDianActivity.getCompanyInfoBean(closure.activity), InterviewType.offline);
    }

    static void confirmVideo(InterviewTypeConfirm closure) {
        ChatJieDianActivity.goToAddInterview(closure.activity, ChatJieDianActivity.getCompanyInfoBean(closure.activity), InterviewType.video);
    }
}
