package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

import com.zendetor.job.ui.my.person.myresume.skill.ResumeSkillActivity;

class ChatJieDianActivityClosure53x1 implements View.OnClickListener {
    final ChatJieDianActivityClosure53 parent;

    public ChatJieDianActivityClosure53x1(ChatJieDianActivityClosure53 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ResumeSkillActivity.skipTo(this.parent.activity, null, 1001);
    }
}
