/*
 * LiveData observer that passes each emitted value, cast to Resource, to one of two
 * EditContentActivity handlers chosen by the type fixed at construction.
 */
package com.zendetor.job.ui.my;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;

public final class EditContentObserver implements Observer {
    public final int type;
    public final EditContentActivity activity;

    public EditContentObserver(EditContentActivity editContentActivity, int type) {
        this.type = type;
        this.activity = editContentActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Type 0 goes to finishWithResult and any other type goes to handleCategoryTemplate; a
        // non-null value that is not a Resource throws ClassCastException at the cast.
        switch (this.type) {
            case 0:
                EditContentActivity.finishWithResult(this.activity, (Resource) obj);
                return;
            default:
                EditContentActivity.handleCategoryTemplate(this.activity, (Resource) obj);
                return;
        }
    }
}
