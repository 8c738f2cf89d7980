/*
 * Forwards taps on whole items and on child views inside items of the skill list to static
 * handlers on ResumeSkillActivity. It passes the adapter, view and position unchanged along with
 * the stored activity, so one instance can be registered for both kinds of click.
 */
package com.zendetor.job.ui.my.person.myresume.skill;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ResumeSkillItemListener implements OnItemClickListener, OnItemChildClickListener {
    public final ResumeSkillActivity activity;

    public ResumeSkillItemListener(ResumeSkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Child-view clicks, not whole-row taps, go to the delete handler.
        ResumeSkillActivity.dispatchSkillDeleteClick(this.activity, adapter, view, position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ResumeSkillActivity.dispatchSkillItemClick(this.activity, adapter, view, position);
    }
}
