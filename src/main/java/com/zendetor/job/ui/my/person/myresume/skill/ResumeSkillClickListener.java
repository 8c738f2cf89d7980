/*
 * Dispatches the two buttons of the resume skill screen to static handlers on ResumeSkillActivity,
 * passing the stored activity and the clicked view.
 */
package com.zendetor.job.ui.my.person.myresume.skill;

import android.view.View;

// Type 0 handles the back button, any other type the save button.
public final class ResumeSkillClickListener implements View.OnClickListener {
    public final int type;
    public final ResumeSkillActivity activity;

    public ResumeSkillClickListener(ResumeSkillActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Because the default case is save, a wrong type number on the back button triggers a save
        // rather than an error.
        switch (this.type) {
            case 0:
                ResumeSkillActivity.dispatchBackClick(this.activity, view);
                return;
            default:
                ResumeSkillActivity.dispatchSaveClick(this.activity, view);
                return;
        }
    }
}
