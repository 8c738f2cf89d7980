package com.zendetor.job.ui.chat_jiedian;

import android.view.View;

// Forwards a click to the activity's handler selected by index.
public final class ActivityClickListener implements View.OnClickListener {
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
                ChatJieDianActivity.lambda$initListener$0(activity, view);
                return;
            case 1:
                ChatJieDianActivity.lambda$initListener$1(activity, view);
                return;
            case 2:
                ChatJieDianActivity.lambda$initListener$2(activity, view);
                return;
            case 3:
                ChatJieDianActivity.lambda$initListener$3(activity, view);
                return;
            case 4:
                ChatJieDianActivity.lambda$initListener$4(activity, view);
                return;
            case 5:
                ChatJieDianActivity.lambda$initListener$5(activity, view);
                return;
            case 6:
                ChatJieDianActivity.lambda$initListener$6(activity, view);
                return;
            case 7:
                ChatJieDianActivity.lambda$initListener$7(activity, view);
                return;
            case 8:
                ChatJieDianActivity.lambda$initListener$8(activity, view);
                return;
            default:
                ChatJieDianActivity.lambda$initListener$9(activity, view);
                return;
        }
    }
}
