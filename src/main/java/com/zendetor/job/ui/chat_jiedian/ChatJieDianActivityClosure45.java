package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.widget.popup.InterviewType;

class ChatJieDianActivityClosure45 {
    final ChatJieDianActivity activity;

    public ChatJieDianActivityClosure45(ChatJieDianActivity activity) {
        this.activity = activity;
    }

    static void confirmOffline(ChatJieDianActivityClosure45 closure) {
        ChatJieDianActivity.goToAddInterview(closure.activity, ChatJieDianActivity.getCompanyInfoBean(closure.activity), InterviewType.offline);
    }

    static void confirmVideo(ChatJieDianActivityClosure45 closure) {
        ChatJieDianActivity.goToAddInterview(closure.activity, ChatJieDianActivity.getCompanyInfoBean(closure.activity), InterviewType.video);
    }
}
