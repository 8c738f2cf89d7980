/*
 * One listener type serving four popup callbacks, with an untyped owner and data whose meaning
 * depends on the callback that fires. The constructor pair must match the use: activity and
 * conversation id for the delete dialog's onConfirm, activity and InterviewType for
 * onInterviewInvite, InviteInterviewCallback and CompanyInfoBean for onSelectInterviewType, and
 * SendJobListCallback and a job list for onSelectPicked. A mismatched pair fails with
 * ClassCastException when the callback fires.
 */
package com.zendetor.job.ui.chat_jiedian;

import com.zendetor.job.bean.CompanyInfoBean;
import com.zendetor.job.utils.OnDialogListener;
import com.zendetor.job.utils.OnSelectPickedListener;
import com.zendetor.job.widget.popup.InterviewType;
import com.zendetor.job.widget.popup.OnInterviewInviteListener;
import com.zendetor.job.widget.popup.OnSelectInterviewTypeListener;

import java.util.List;

public final class ChatJieDianPopupListener implements OnSelectInterviewTypeListener, OnSelectPickedListener, OnInterviewInviteListener, OnDialogListener {
    public final Object owner;
    public final Object data;

    public ChatJieDianPopupListener(Object owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onConfirm() {
        ChatJieDianActivity.deleteConv((ChatJieDianActivity)owner, (String)data);
    }

    @Override
    public void onInterviewInvite(String s, String s2, String s3) {
        // The popup strings arrive as time, date and address, and createInterview reorders them
        // for the view model.
        ChatJieDianActivity.createInterview((ChatJieDianActivity)owner, (InterviewType)data, s, s2, s3);
    }

    @Override
    public void onSelectInterviewType(InterviewType interviewType) {
        ((InviteInterviewCallback)owner).onInterviewTypeSelected((CompanyInfoBean)data, interviewType);
    }

    @Override
    public void onSelectPicked(int n) {
        SendJobListCallback.onJobPicked((SendJobListCallback)owner, (List)data, n);
    }
}
