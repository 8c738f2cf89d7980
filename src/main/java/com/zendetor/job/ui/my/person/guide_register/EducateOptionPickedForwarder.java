/*
 * Adapts a click listener into an option-picked callback by handing each pick, position and item
 * unchanged, straight to that listener.
 */
package com.zendetor.job.ui.my.person.guide_register;

import android.view.View;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener;

public final class EducateOptionPickedForwarder implements OnOptionPickedListener {
    public final int kind;
    public final View.OnClickListener listener;

    public EducateOptionPickedForwarder(View.OnClickListener onClickListener, int kind) {
        this.kind = kind;
        this.listener = onClickListener;
    }

    @Override // com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.contract.OnOptionPickedListener
    public final void onOptionPicked(int i, Object obj) {
        // Both branches do the same thing, so kind does not change the result. The wrapped
        // listener must also implement OnOptionPickedListener, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((OnOptionPickedListener) this.listener).onOptionPicked(i, obj);
                return;
            default:
                ((OnOptionPickedListener) this.listener).onOptionPicked(i, obj);
                return;
        }
    }
}
