// Stand-in for XPopup (not served): a confirm popup with a text field (its underline drawn by app.popup.TaskRunnable).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.zendetor.job.R;

import app.popup.TaskRunnable;

public class InputConfirmPopupView extends ConfirmPopupView {
    public EditText et_input;
    public OnInputConfirmListener inputConfirmListener;

    public InputConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        et_input = findViewById(R.id.et_input);
        et_input.setVisibility(View.VISIBLE);
        et_input.post(new TaskRunnable<>(TaskRunnable.ACTION_INPUT_CONFIRM_POPUP_VIEW, this));
    }

    @Override
    protected void onConfirmClick() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(et_input.getText().toString().trim());
        }
    }
}
