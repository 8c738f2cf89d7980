/*
 * Routes every callback from the date and option wheel pickers, the photo album selector and a
 * permission request to static handlers on InputBasicInfoActivity. Each call passes the bound
 * activity first, so one instance can serve several sources, and only option picks consult mode.
 */
package com.zendetor.job.ui.my.person.guide_register;

import com.permissionx.guolindev.callback.RequestCallback;
import com.zendetor.job.utils.photo.OnPictureSelector;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnDatePickedListener;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;

import java.util.ArrayList;
import java.util.List;

// Picker, album and permission callbacks forwarded to InputBasicInfoActivity, option picks selected by mode.
public final class InputBasicInfoCallbacks implements
        OnDatePickedListener,
        OnOptionPickedListener,
        OnPictureSelector,
        RequestCallback {
    /**
     * Read only by onOptionPicked: 1 selects the education handler, and every other value, 0
     * included, selects gender.
     */
    public final int mode;
    public final InputBasicInfoActivity activity;

    public InputBasicInfoCallbacks(InputBasicInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean allGranted, List grantedList, List deniedList) {
        // The granted and denied lists are passed through as raw, unchecked lists.
        InputBasicInfoActivity.onStoragePermissionResult(activity, allGranted, grantedList, deniedList);
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        // Year, month and day are forwarded exactly as the picker delivers them; no conversion
        // happens here.
        InputBasicInfoActivity.onBirthdayPicked(activity, year, month, day);
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        switch (mode) {
            case 1:
                InputBasicInfoActivity.onEduPicked(activity, position, item);
                return;
            default:
                InputBasicInfoActivity.onGenderPicked(activity, position, item);
        }
    }

    @Override
    public void onSelector(ArrayList arrayList) {
        // The selection list is handed over as received, with no empty or null check here.
        InputBasicInfoActivity.onAlbumPicked(activity, arrayList);
    }
}
