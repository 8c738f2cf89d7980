/*
 * Receives resource updates for UploadAttachmentResumeActivity and hands each value, cast to
 * Resource, to one of four static handlers chosen by the constructor index.
 */
package com.zendetor.job.ui.my;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;

public final class UploadResumeObserver implements Observer {
    public final int index;
    public final UploadAttachmentResumeActivity activity;

    public UploadResumeObserver(UploadAttachmentResumeActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Indices 0 to 2 map to matching handlers; 3 and any other value reach onResourceChanged3.
        // A value that is not a Resource fails at the cast.
        switch (this.index) {
            case 0:
                UploadAttachmentResumeActivity.onResourceChanged0(this.activity, (Resource) obj);
                return;
            case 1:
                UploadAttachmentResumeActivity.onResourceChanged1(this.activity, (Resource) obj);
                return;
            case 2:
                UploadAttachmentResumeActivity.onResourceChanged2(this.activity, (Resource) obj);
                return;
            default:
                UploadAttachmentResumeActivity.onResourceChanged3(this.activity, (Resource) obj);
                return;
        }
    }
}
