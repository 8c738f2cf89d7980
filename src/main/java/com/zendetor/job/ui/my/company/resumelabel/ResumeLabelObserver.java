/*
 * Serves all five subscriptions of the label settings screen from one Observer class, with index
 * picking the activity handler that gets the value. Indices 0 to 3 are the view-model results for
 * loading, saving, updating and deleting labels, each a Resource, and the activity registers index
 * 4 on the ResumeLabelEditEvent bus.
 */
package com.zendetor.job.ui.my.company.resumelabel;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.ResumeLabelEditEvent;

public final class ResumeLabelObserver implements Observer {
    public final int index;
    public final ResumeLabelSettingActivity activity;

    public ResumeLabelObserver(ResumeLabelSettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                ResumeLabelSettingActivity.onLabelsLoaded(this.activity, (Resource) obj);
                return;
            case 1:
                ResumeLabelSettingActivity.onSaveResult(this.activity, (Resource) obj);
                return;
            case 2:
                ResumeLabelSettingActivity.onUpdateResult(this.activity, (Resource) obj);
                return;
            case 3:
                ResumeLabelSettingActivity.onDeleteResult(this.activity, (Resource) obj);
                return;
            default:
                // Every index outside 0 to 3 casts to ResumeLabelEditEvent, so giving such an
                // index to a Resource source would throw ClassCastException.
                ResumeLabelSettingActivity.handleLabelEditEvent(this.activity, (ResumeLabelEditEvent) obj);
                return;
        }
    }
}
