/*
 * Funnels LiveData updates from several sources into one Observer class. Each instance holds an
 * activity and a slot number fixed at construction, and each change is cast to Resource and passed
 * with the activity to the matching static handler on ChatJieDianActivity. The slot chosen when
 * the observer is registered decides which handler reads the result, so it must match the LiveData
 * being observed.
 */
package com.zendetor.job.ui.chat_jiedian;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;

// Forwards a LiveData change to the activity's observer selected by index.
public final class ResourceObserver implements Observer {
    /**
     * Slots 0 to 13 each name their own handler; 14 and every other value, negative included, fall
     * through to onDeleteConvResource.
     */
    public final int index;
    public final ChatJieDianActivity activity;

    public ResourceObserver(ChatJieDianActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (index) {
            case 0:
                ChatJieDianActivity.onConvInfoResource(activity, (Resource) o);
                return;
            case 1:
                ChatJieDianActivity.onMessagesResource(activity, (Resource) o);
                return;
            case 2:
                ChatJieDianActivity.onCompanyJobListResource(activity, (Resource) o);
                return;
            case 3:
                ChatJieDianActivity.onSendMessageResource(activity, (Resource) o);
                return;
            case 4:
                ChatJieDianActivity.onUploadImageResource(activity, (Resource) o);
                return;
            case 5:
                ChatJieDianActivity.onPayImResource(activity, (Resource) o);
                return;
            case 6:
                ChatJieDianActivity.onChatWithJobResource(activity, (Resource) o);
                return;
            case 7:
                ChatJieDianActivity.onAnswerMessageResource(activity, (Resource) o);
                return;
            case 8:
                ChatJieDianActivity.onApplyCheckResource(activity, (Resource) o);
                return;
            case 9:
                ChatJieDianActivity.onApplyJobResource(activity, (Resource) o);
                return;
            case 10:
                ChatJieDianActivity.onCheckConvResource(activity, (Resource) o);
                return;
            case 11:
                ChatJieDianActivity.onCompanyInfoResource(activity, (Resource) o);
                return;
            case 12:
                ChatJieDianActivity.onImContactResource(activity, (Resource) o);
                return;
            case 13:
                ChatJieDianActivity.onCreateInterviewResource(activity, (Resource) o);
                return;
            default:
                ChatJieDianActivity.onDeleteConvResource(activity, (Resource) o);
                return;
        }
    }
}
