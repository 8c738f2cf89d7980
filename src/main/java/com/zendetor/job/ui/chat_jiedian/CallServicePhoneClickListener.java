/*
 * Click handler for the prompt button for code 300107 that dials the service phone number from
 * SystemConst, using the chat activity as context.
 */
package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

import com.zendetor.job.base.SystemConst;
import com.zendetor.job.utils.MyUtils;

class CallServicePhoneClickListener implements View.OnClickListener {
    final CheckConvCallback parent;

    public CallServicePhoneClickListener(CheckConvCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        MyUtils.callPhone(this.parent.activity.getContext(), SystemConst.getKefuPhone());
    }
}
