// Stand-in for XPopup (not served): a title, a message and cancel / confirm buttons.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zendetor.job.R;

import com.lxj.xpopup.XPopup;

/**
 * On creation, title and content hide when empty, and button texts replace the layout's only when
 * given. Confirm takes XPopup's primary colour, and each button runs its listener, if set, before
 * dismissing; subclasses can override onConfirmClick.
 */
public class ConfirmPopupView extends CenterPopupView {
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    public CharSequence title;
    public CharSequence content;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public boolean isHideCancel;

    public ConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_confirm;
    }

    @Override
    protected void onCreate() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(popupInfo.d);
        getPopupContentView().setBackground(background);
        showText(findViewById(R.id.tv_title), title);
        showText(findViewById(R.id.tv_content), content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        tvCancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        tvConfirm.setTextColor(XPopup.getPrimaryColor());
        tvCancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            onConfirmClick();
            dismiss();
        });
    }

    protected void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    private static void showText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
