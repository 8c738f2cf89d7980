/*
 * Lets one listener class serve several click targets on the chat screen. Each instance is bound
 * at construction to an activity and a fixed slot number, and each click is routed, with the
 * clicked view, to the matching static handler on ChatJieDianActivity.
 */
package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

// Forwards a click to the activity's handler selected by index.
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Slots 0 to 8 each name their own handler; any other value, negative or above 8, reaches
     * onJobTitleClick.
     */
    public final int index;
    public final ChatJieDianActivity activity;

    public ActivityClickListener(ChatJieDianActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                ChatJieDianActivity.onBackClick(activity, view);
                return;
            case 1:
                ChatJieDianActivity.onSendClick(activity, view);
                return;
            case 2:
                ChatJieDianActivity.onPictureClick(activity, view);
                return;
            case 3:
                ChatJieDianActivity.onFileClick(activity, view);
                return;
            case 4:
                ChatJieDianActivity.onExchangeWechatClick(activity, view);
                return;
            case 5:
                ChatJieDianActivity.onExchangePhoneClick(activity, view);
                return;
            case 6:
                ChatJieDianActivity.onCallClick(activity, view);
                return;
            case 7:
                ChatJieDianActivity.onSendJobClick(activity, view);
                return;
            case 8:
                ChatJieDianActivity.onMoreClick(activity, view);
                return;
            // For example, an index of 9 or of -1 lands here and opens the job-title handler.
            default:
                ChatJieDianActivity.onJobTitleClick(activity, view);
                return;
        }
    }
}
