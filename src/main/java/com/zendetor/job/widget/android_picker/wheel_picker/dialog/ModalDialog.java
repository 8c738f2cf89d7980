/*
 * Base class for bottom-sheet pickers. It inflates a shared layout with cancel, title and ok
 * views, places the window full width at the bottom of the screen, and leaves a body slot for
 * subclasses. A subclass adds its picker with setBodyView and implements onOk, which runs when ok
 * is tapped, before the dialog is dismissed. Cancel and an outside touch dismiss without calling
 * onOk.
 */
package com.zendetor.job.widget.android_picker.wheel_picker.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendetor.job.R;

/**
 * 底部弹窗：标题、取消、确定，下面是选择器
 */
public abstract class ModalDialog extends Dialog {
    private final View contentView;
    private final TextView cancelView;
    private final TextView titleView;
    private final TextView okView;
    private final View topLineView;

    public ModalDialog(@NonNull Activity activity) {
        super(activity);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(activity).inflate(R.layout.picker_modal, null);
        cancelView = contentView.findViewById(R.id.picker_cancel);
        titleView = contentView.findViewById(R.id.picker_title);
        okView = contentView.findViewById(R.id.picker_ok);
        topLineView = contentView.findViewById(R.id.picker_top_line);
        setContentView(contentView);
        Window window = getWindow();
        // The transparent window background lets the layout's own background, replaceable via
        // setBackground, show at the edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        cancelView.setOnClickListener(v -> dismiss());
        okView.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
    }

    /**
     * Each call adds another child to the body FrameLayout; nothing already there is removed.
     */
    protected void setBodyView(View view) {
        ((FrameLayout) contentView.findViewById(R.id.picker_body)).addView(view);
    }

    protected abstract void onOk();

    public void setBackground(Drawable drawable) {
        contentView.setBackground(drawable);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getOkView() {
        return okView;
    }

    public View getTopLineView() {
        return topLineView;
    }
}
