/*
 * A click handler that opens ResumeAddExpActivity from the parent's activity, passing null project
 * and 2; the typed null selects the skipTo overload for ResumeBean.Projects.
 */
package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.ui.my.person.myresume.addexp.ResumeAddExpActivity;

class AddProjectClickListener implements View.OnClickListener {
    final CheckConvCallback parent;

    public AddProjectClickListener(CheckConvCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The cast throws if parent.activity is not a BaseActivity.
        ResumeAddExpActivity.skipTo((BaseActivity) this.parent.activity, (ResumeBean.Projects) null, 2);
    }
}
