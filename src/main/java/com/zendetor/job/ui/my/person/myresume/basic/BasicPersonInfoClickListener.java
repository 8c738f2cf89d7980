/*
 * Routes clicks from the views of the basic personal info screen to static handlers on
 * BasicPersonInfoActivity. Each handler gets the stored activity and the clicked view. One class
 * serves many views: the activity builds one instance per view with a type number, and onClick
 * switches on that number to pick the handler. The numbers the activity passes in must therefore
 * match the cases below.
 */
package com.zendetor.job.ui.my.person.myresume.basic;

import android.view.View;

// The type chosen at construction decides which activity click handler runs.
public final class BasicPersonInfoClickListener implements View.OnClickListener {
    /**
     * Set once at construction and never changed, so a given instance calls the same handler on
     * each click.
     */
    public final int type;
    /**
     * Passed as the first argument to each handler, because the handlers are static methods of the
     * activity rather than instance methods.
     */
    public final BasicPersonInfoActivity activity;

    public BasicPersonInfoClickListener(BasicPersonInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 to 20 each map to exactly one handler. For example, an instance built with 12
        // calls onSaveClick and one built with 20 calls showBirthdayPicker.
        switch (this.type) {
            case 0:
                BasicPersonInfoActivity.showEduPicker(this.activity, view);
                return;
            case 1:
                BasicPersonInfoActivity.showMarriagePicker(this.activity, view);
                return;
            case 2:
                BasicPersonInfoActivity.showWorkExpPicker(this.activity, view);
                return;
            case 3:
                BasicPersonInfoActivity.onPhoneEditClick(this.activity, view);
                return;
            case 4:
                BasicPersonInfoActivity.onPhoneChangeClick(this.activity, view);
                return;
            case 5:
                BasicPersonInfoActivity.showPrivacyPicker(this.activity, view);
                return;
            case 6:
                BasicPersonInfoActivity.showCompanyNameEditor(this.activity, view);
                return;
            case 7:
                BasicPersonInfoActivity.onExpPositionClick(this.activity, view);
                return;
            case 8:
                BasicPersonInfoActivity.onExpStartClick(this.activity, view);
                return;
            case 9:
                BasicPersonInfoActivity.onSelectAvatarClick(this.activity, view);
                return;
            case 10:
                BasicPersonInfoActivity.onExpEndClick(this.activity, view);
                return;
            case 11:
                BasicPersonInfoActivity.showExpContentEditor(this.activity, view);
                return;
            case 12:
                BasicPersonInfoActivity.onSaveClick(this.activity, view);
                return;
            case 13:
                BasicPersonInfoActivity.showPositionChooser(this.activity, view);
                return;
            case 14:
                BasicPersonInfoActivity.showSalaryPicker(this.activity, view);
                return;
            case 15:
                BasicPersonInfoActivity.showJobAddressChooser(this.activity, view);
                return;
            case 16:
                BasicPersonInfoActivity.showJobTypePicker(this.activity, view);
                return;
            case 17:
                BasicPersonInfoActivity.showWorkStatePicker(this.activity, view);
                return;
            case 18:
                BasicPersonInfoActivity.showNameEditor(this.activity, view);
                return;
            case 19:
                BasicPersonInfoActivity.showGenderPicker(this.activity, view);
                return;
            case 20:
                BasicPersonInfoActivity.showBirthdayPicker(this.activity, view);
                return;
            // Catches every type outside 0 to 20, including negative ones, so a mistyped number
            // such as 21 acts as the back button instead of throwing.
            default:
                BasicPersonInfoActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
