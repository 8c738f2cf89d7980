/*
 * Handles the result of the conversation permission check. Success sets the activity's allowed
 * flag so sends go through. Failure codes 300101 to 300107 show a prompt whose go button opens the
 * matching resume editor or calls the service line; other codes fall back to the default handling,
 * and the 105 path shows a retry dialog. The activity's conv-dialog flag keeps only one prompt
 * open at a time.
 */
package com.zendetor.job.ui.chat_jiedian;

import android.app.AlertDialog;
import android.view.View;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.databinding.DialogChatPromptBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DialogUtils;

class CheckConvCallback extends BaseActivity<MainViewModel, ActivityChatBinding>.OnCallback<Object> {
    final ChatJieDianActivity activity;
    /**
     * Set in onFailure when the prompt is shown; close dismisses it.
     */
    private AlertDialog dialog;

    public CheckConvCallback(ChatJieDianActivity chatJieDianActivity) {
        chatJieDianActivity.super();
        this.activity = chatJieDianActivity;
    }

    static void close(CheckConvCallback callback, View view) {
        callback.dialog.dismiss();
    }

    @Override
    public void onSuccess(Object data) {
        ChatJieDianActivity.setConvAllowed(activity, true);
    }

    @Override
    public void onFailure(String code, String msg) {
        View.OnClickListener go;
        switch (code) {
            case "300101": go = new AddSkillClickListener(this); break;
            case "300102": go = new AddTrainClickListener(this); break;
            case "300103": go = new AddEducationClickListener(this); break;
            case "300104": go = new AddWorkClickListener(this); break;
            case "300105": go = new AddProjectClickListener(this); break;
            case "300106": go = new EditResumeClickListener(this); break;
            case "300107": go = new CallServicePhoneClickListener(this); break;
            default:
                super.onFailure(code, msg);
                return;
        }
        // This check comes after the listener is chosen. While a prompt is already up, known codes
        // are dropped silently, but unknown codes have already reached the default handler.
        if (ChatJieDianActivity.getConvDialogShowing(activity)) {
            return;
        }
        DialogChatPromptBinding promptBinding = DialogChatPromptBinding.inflate(activity.getLayoutInflater());
        promptBinding.tvContent.setText(msg);
        // Only 300107 gets the contact-support label; the other codes get the complete-resume
        // label.
        promptBinding.tvGo.setText("300107".equals(code) ? "联系客服" : "去完善");
        promptBinding.tvGo.setOnClickListener(go);
        promptBinding.tvClose.setOnClickListener(new ChatJieDianCallbackClickListener(this, 1));
        // The flag is set before show and cleared by the dismiss listener, however the dialog
        // closes.
        ChatJieDianActivity.setConvDialogShowing(activity, true);
        dialog = new AlertDialog.Builder(activity).setView(promptBinding.getRoot())
                .setOnDismissListener(d -> ChatJieDianActivity.setConvDialogShowing(activity, false)).show();
    }

    @Override
    public void onFailure105(String code, String msg) {
        // No dismiss listener is attached here; CheckConvRetryListener clears the flag from either
        // button.
        ChatJieDianActivity.setConvDialogShowing(activity, true);
        DialogUtils.INSTANCE.responseFailureCode105Dialog(activity, msg, new CheckConvRetryListener(this));
    }
}
