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
    /** the text field */
    public EditText k;
    /** input confirm listener */
    public OnInputConfirmListener o;

    public InputConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        k = findViewById(R.id.et_input);
        k.setVisibility(View.VISIBLE);
        k.post(new TaskRunnable<>(TaskRunnable.ACTION_INPUT_CONFIRM_POPUP_VIEW, this));
    }

    @Override
    protected void onConfirmClick() {
        if (o != null) {
            o.onConfirm(k.getText().toString().trim());
        }
    }
}
