/*
 * Adapts several callback interfaces to static handlers on BasicPersonInfoActivity, so one class
 * can be handed to a date picker, option picker, list adapter, photo selector or permission
 * request. Each instance carries a type number, but only onDatePicked and onOptionPicked read it.
 * The permission, item-click and picture-selection callbacks each forward to a single handler
 * whatever the type. The activity must give each instance a type that matches the switch of the
 * interface it is registered with.
 */
package com.zendetor.job.ui.my.person.myresume.basic;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.permissionx.guolindev.callback.RequestCallback;
import com.zendetor.job.utils.photo.OnPictureSelector;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnDatePickedListener;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;

import java.util.ArrayList;
import java.util.List;

// The type chosen at construction decides which activity callback a picker event goes to.
public final class BasicPersonInfoPickerListener implements OnDatePickedListener, OnItemClickListener, OnOptionPickedListener, OnPictureSelector, RequestCallback {
    /**
     * The date and option switches use separate sets of numbers. A number missing from a switch
     * falls to that switch's default, so a type-3 instance used as a date listener would call
     * onBirthdayPicked.
     */
    public final int type;
    public final BasicPersonInfoActivity activity;

    public BasicPersonInfoPickerListener(BasicPersonInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isOpen, List list, List allList) {
        BasicPersonInfoActivity.onPermissionResult(this.activity, isOpen, list, allList);
    }

    @Override
    public void onDatePicked(int i, int i2, int i3) {
        // Only 0, 2 and 8 have their own cases. Every other type, including 1 and 10, ends in
        // onBirthdayPicked, and i, i2 and i3 are passed through unchanged.
        switch (this.type) {
            case 0:
                BasicPersonInfoActivity.onExpStartPicked(this.activity, i, i2, i3);
                return;
            case 2:
                BasicPersonInfoActivity.onExpEndDatePicked(this.activity, i, i2, i3);
                return;
            case 8:
                BasicPersonInfoActivity.onExpEndPicked(this.activity, i, i2, i3);
                return;
            default:
                BasicPersonInfoActivity.onBirthdayPicked(this.activity, i, i2, i3);
                return;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> recyclerItem, View view, int i) {
        BasicPersonInfoActivity.onCustomFieldItemClick(this.activity, recyclerItem, view, i);
    }

    @Override
    public void onOptionPicked(int i, Object obj) {
        // Matches 3, 4, 5, 6, 7, 9 and 12. Any other type, such as 0 or 13, is handled as the job
        // state picker.
        switch (this.type) {
            case 3:
                BasicPersonInfoActivity.onGenderPicked(this.activity, i, obj);
                return;
            case 4:
                BasicPersonInfoActivity.onMarriagePicked(this.activity, i, obj);
                return;
            case 5:
                BasicPersonInfoActivity.onEduPicked(this.activity, i, obj);
                return;
            case 6:
                BasicPersonInfoActivity.onJobTypePicked(this.activity, i, obj);
                return;
            case 7:
                BasicPersonInfoActivity.onCustomFieldPicked(this.activity, i, obj);
                return;
            case 9:
                BasicPersonInfoActivity.onWorkExpPicked(this.activity, i, obj);
                return;
            case 12:
                BasicPersonInfoActivity.onPrivacyPicked(this.activity, i, obj);
                return;
            default:
                BasicPersonInfoActivity.onJobStatePicked(this.activity, i, obj);
                return;
        }
    }

    @Override
    public void onSelector(ArrayList arrayList) {
        BasicPersonInfoActivity.uploadSelectedPicture(this.activity, arrayList);
    }
}
