/*
 * Click handler that opens the resume editing screen, passing 1, from the activity held by its
 * CheckConvCallback.
 */
package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;

class EditResumeClickListener implements View.OnClickListener {
    final CheckConvCallback parent;

    public EditResumeClickListener(CheckConvCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        MyResumeActivity.skipTo(this.parent.activity, 1);
    }
}
