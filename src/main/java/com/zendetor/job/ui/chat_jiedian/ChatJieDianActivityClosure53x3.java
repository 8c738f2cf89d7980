package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

import com.zendetor.job.base.SystemConst;
import com.zendetor.job.utils.MyUtils;

class ChatJieDianActivityClosure53x3 implements View.OnClickListener {
    final ChatJieDianActivityClosure53 parent;

    public ChatJieDianActivityClosure53x3(ChatJieDianActivityClosure53 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        MyUtils.callPhone(this.parent.activity.getContext(), SystemConst.getKefuPhone());
    }
}
