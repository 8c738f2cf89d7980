package com.zendetor.job.ui.chat_jiedian;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;

// Forwards a LiveData change to the activity's observer selected by index.
public final class ResourceObserver implements Observer {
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
                ChatJieDianActivity.lambda$initViewModelObserver$0(activity, (Resource) o);
                return;
            case 1:
                ChatJieDianActivity.lambda$initViewModelObserver$1(activity, (Resource) o);
                return;
            case 2:
                ChatJieDianActivity.lambda$initViewModelObserver$2(activity, (Resource) o);
                return;
            case 3:
                ChatJieDianActivity.lambda$initViewModelObserver$3(activity, (Resource) o);
                return;
            case 4:
                ChatJieDianActivity.lambda$initViewModelObserver$4(activity, (Resource) o);
                return;
            case 5:
                ChatJieDianActivity.lambda$initViewModelObserver$5(activity, (Resource) o);
                return;
            case 6:
                ChatJieDianActivity.lambda$initViewModelObserver$6(activity, (Resource) o);
                return;
            case 7:
                ChatJieDianActivity.lambda$initViewModelObserver$7(activity, (Resource) o);
                return;
            case 8:
                ChatJieDianActivity.lambda$initViewModelObserver$8(activity, (Resource) o);
                return;
            case 9:
                ChatJieDianActivity.lambda$initViewModelObserver$9(activity, (Resource) o);
                return;
            case 10:
                ChatJieDianActivity.lambda$initViewModelObserver$10(activity, (Resource) o);
                return;
            case 11:
                ChatJieDianActivity.lambda$initViewModelObserver$11(activity, (Resource) o);
                return;
            case 12:
                ChatJieDianActivity.lambda$initViewModelObserver$12(activity, (Resource) o);
                return;
            case 13:
                ChatJieDianActivity.lambda$initViewModelObserver$13(activity, (Resource) o);
                return;
            default:
                ChatJieDianActivity.lambda$initViewModelObserver$14(activity, (Resource) o);
                return;
        }
    }
}
