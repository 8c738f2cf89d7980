package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.ui.my.person.myresume.addexp.ResumeAddExpActivity;

class ChatJieDianActivityClosure53x2 implements View.OnClickListener {
    final ChatJieDianActivityClosure53 parent;

    public ChatJieDianActivityClosure53x2(ChatJieDianActivityClosure53 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ResumeAddExpActivity.skipTo((BaseActivity) this.parent.activity, (ResumeBean.Trains) null, 2);
    }
}
