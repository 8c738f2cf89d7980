package com.zendetor.job.ui.my.person.myresume.skill;

import adapter.RecyclerItem;

import android.view.View;

import listener.ItemChildClickCallback;
import listener.SelectionCallback;

public final class ResumeSkillItemListener implements SelectionCallback, ItemChildClickCallback {
    public final ResumeSkillActivity activity;

    public ResumeSkillItemListener(ResumeSkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(RecyclerItem adapter, View view, int position) {
        ResumeSkillActivity.dispatchSkillDeleteClick(this.activity, adapter, view, position);
    }

    @Override
    public void onItemClick(RecyclerItem adapter, View view, int position) {
        ResumeSkillActivity.dispatchSkillItemClick(this.activity, adapter, view, position);
    }
}
