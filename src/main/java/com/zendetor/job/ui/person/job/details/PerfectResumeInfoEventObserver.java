/*
 * Lets one androidx.lifecycle.Observer class serve five event streams of a
 * PerfectResumeInfoDialog. The event type fixed at construction decides which static dialog
 * handler receives each onChanged value and what event class the value is cast to. Types 0 to 3
 * map to the expectation position, work address, work content and mask events, and any other value
 * is treated as a keyboard-dismiss event.
 */
package com.zendetor.job.ui.person.job.details;

import androidx.lifecycle.Observer;

import com.zendetor.job.bean.event.DialogMasksViewEvent;
import com.zendetor.job.bean.event.DismissKeyboardBoolEvent;
import com.zendetor.job.bean.event.EditWorkContentEvent;
import com.zendetor.job.bean.event.SelectExpectationPositionEvent;
import com.zendetor.job.bean.event.SelectExpectationWorkAddressEvent;

public final class PerfectResumeInfoEventObserver implements Observer {
    public final int eventType;
    public final PerfectResumeInfoDialog dialog;

    public PerfectResumeInfoEventObserver(PerfectResumeInfoDialog dialog, int eventType) {
        this.eventType = eventType;
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.eventType) {
            case 0:
                PerfectResumeInfoDialog.onSelectExpectationPositionEvent(this.dialog, (SelectExpectationPositionEvent) obj);
                return;
            case 1:
                PerfectResumeInfoDialog.onSelectExpectationWorkAddressEvent(this.dialog, (SelectExpectationWorkAddressEvent) obj);
                return;
            case 2:
                PerfectResumeInfoDialog.onEditWorkContentEvent(this.dialog, (EditWorkContentEvent) obj);
                return;
            case 3:
                PerfectResumeInfoDialog.onDialogMasksViewEvent(this.dialog, (DialogMasksViewEvent) obj);
                return;
            // The cast here, as in each case above, fails with a ClassCastException if the
            // observed value does not match the class chosen by eventType.
            default:
                PerfectResumeInfoDialog.onDismissKeyboardEvent(this.dialog, (DismissKeyboardBoolEvent) obj);
                return;
        }
    }
}
