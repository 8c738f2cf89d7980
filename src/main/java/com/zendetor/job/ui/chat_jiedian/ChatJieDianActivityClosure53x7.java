package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;

class ChatJieDianActivityClosure53x7 implements View.OnClickListener {
    final ChatJieDianActivityClosure53 parent;

    public ChatJieDianActivityClosure53x7(ChatJieDianActivityClosure53 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        MyResumeActivity.skipTo(this.parent.activity, 1);
    }
}
