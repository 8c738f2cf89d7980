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

import theme.ThemeConfig;

public class ConfirmPopupView extends CenterPopupView {
    /** cancel listener */
    public OnCancelListener a;
    /** confirm listener */
    public OnConfirmListener b;
    /** title */
    public CharSequence g;
    /** content */
    public CharSequence h;
    /** cancel text */
    public CharSequence i;
    /** confirm text */
    public CharSequence j;
    /** hide the cancel button */
    public boolean n;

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
        showText(findViewById(R.id.tv_title), g);
        showText(findViewById(R.id.tv_content), h);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(i)) {
            tvCancel.setText(i);
        }
        if (!TextUtils.isEmpty(j)) {
            tvConfirm.setText(j);
        }
        tvCancel.setVisibility(n ? View.GONE : View.VISIBLE);
        tvConfirm.setTextColor(ThemeConfig.mainColorRes);
        tvCancel.setOnClickListener(v -> {
            if (a != null) {
                a.onCancel();
            }
            dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            onConfirmClick();
            dismiss();
        });
    }

    protected void onConfirmClick() {
        if (b != null) {
            b.onConfirm();
        }
    }

    private static void showText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
