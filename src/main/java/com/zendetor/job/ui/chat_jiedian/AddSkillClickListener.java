/*
 * Click handler that opens the resume skill screen from the chat activity of its owning
 * CheckConvCallback, which attaches it to the prompt button for failure code 300101.
 */
package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

import com.zendetor.job.ui.my.person.myresume.skill.ResumeSkillActivity;

class AddSkillClickListener implements View.OnClickListener {
    final CheckConvCallback parent;

    public AddSkillClickListener(CheckConvCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ResumeSkillActivity.skipTo(this.parent.activity, null, 1001);
    }
}
