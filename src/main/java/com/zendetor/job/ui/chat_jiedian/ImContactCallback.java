/*
 * Handles the result of a contact lookup on the chat screen. When the contact is a privacy number,
 * it inflates DialogJobDetailPrivacyCallBinding and fills it. It stores the binding and the dialog
 * on the activity through static setters, and reads them back through the getters when the call or
 * close button is pressed. Any other result goes to DialogUtils' standard call dialog. A 105
 * failure runs the base handling and then offers a retry that repeats the activity's call click.
 */
package com.zendetor.job.ui.chat_jiedian;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.ResumeContactBean;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.databinding.DialogJobDetailPrivacyCallBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.CallPhoneUtils;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.FormatDateUtils;

class ImContactCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<ResumeContactBean> {
    final ChatJieDianActivity activity;

    public ImContactCallback(ChatJieDianActivity chatJieDianActivity) {
        chatJieDianActivity.super();
        this.activity = chatJieDianActivity;
    }

    /**
     * Dials the number, then dismisses the dialog held by the activity. This relies on onSuccess
     * having stored that dialog before the button could be pressed.
     */
    void callPrivacyNumber(ResumeContactBean resumeContactBean, View view) {
        CallPhoneUtils.callDict(activity, resumeContactBean.getPhone());
        ChatJieDianActivity.getCallDialog(activity).dismiss();
    }

    void closeCallDialog(View v) {
        ChatJieDianActivity.getCallDialog(activity).dismiss();
    }

    @Override
    public void onSuccess(ResumeContactBean resumeContactBean) {
        // Only privacy numbers get the custom dialog. All other results skip this block and reach
        // the shared call dialog at the end.
        if (resumeContactBean.isPrivacyNumber()) {
            ChatJieDianActivity.setPrivacyCallBinding(activity, DialogJobDetailPrivacyCallBinding.inflate(activity.getLayoutInflater()));
            // With no extension, only the plain phone view is shown. With an extension, the phone,
            // extension title, extension text and icon views are made visible and filled instead.
            if (TextUtils.isEmpty(resumeContactBean.getExtension())) {
                ChatJieDianActivity.getPrivacyCallBinding(activity).tvPrivacyPhone.setVisibility(View.VISIBLE);
                ChatJieDianActivity.getPrivacyCallBinding(activity).tvPrivacyPhone.setText(resumeContactBean.getPhone());
            } else {
                ChatJieDianActivity.getPrivacyCallBinding(activity).tvPrivacyPhoneExtension.setVisibility(View.VISIBLE);
                ChatJieDianActivity.getPrivacyCallBinding(activity).tvPrivacyTitleExtension.setVisibility(View.VISIBLE);
                ChatJieDianActivity.getPrivacyCallBinding(activity).tvPrivacyExtension.setVisibility(View.VISIBLE);
                ChatJieDianActivity.getPrivacyCallBinding(activity).ivPrivacyExtension.setVisibility(View.VISIBLE);
                ChatJieDianActivity.getPrivacyCallBinding(activity).tvPrivacyPhoneExtension.setText(resumeContactBean.getPhone());
                ChatJieDianActivity.getPrivacyCallBinding(activity).tvPrivacyExtension.setText(resumeContactBean.getExtension());
            }
            // The expire time is formatted by FormatDateUtils and placed after a fixed validity
            // prefix.
            ChatJieDianActivity.getPrivacyCallBinding(activity).tvPrivacyExpire.setText("有效期至 " + FormatDateUtils.formatExpireTime(resumeContactBean.getExpire_time()));
            ChatJieDianActivity.getPrivacyCallBinding(activity).btDialogCall.setOnClickListener(v -> callPrivacyNumber(resumeContactBean, v));
            ChatJieDianActivity.getPrivacyCallBinding(activity).ivDialogClose.setOnClickListener(v -> closeCallDialog(v));
            // Both button listeners fetch the dialog back from the activity when clicked. So it
            // must be stored here, before show, for dismiss to find it.
            ChatJieDianActivity.setCallDialog(activity, new AlertDialog.Builder(activity.getContext()).setView(ChatJieDianActivity.getPrivacyCallBinding(activity).getRoot()).create());
            // The window background is made transparent so only the inflated layout's own
            // background shows around the content.
            ChatJieDianActivity.getCallDialog(activity).getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ChatJieDianActivity.getCallDialog(activity).show();
            return;
        }
        DialogUtils.INSTANCE.showJobDetailCallDialog(activity, "", resumeContactBean.getPhone());
    }

    @Override
    public void onFailure105(String code, String msg) {
        // The base 105 handling runs first. Then the shared 105 dialog offers a retry through
        // ImContactRetryListener.
        super.onFailure105(code, msg);
        DialogUtils.INSTANCE.responseFailureCode105Dialog(activity.getContext(), msg, new ImContactRetryListener(this));
    }
}
