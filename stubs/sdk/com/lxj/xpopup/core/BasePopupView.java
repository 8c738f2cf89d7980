// Stand-in for XPopup (not served): a popup shown over the current activity in a Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Hosts the popup in a Dialog built on the first show(), which also inflates the impl layout,
 * moves the lifecycle to CREATED and runs onCreate once. Every show() reapplies the back and
 * outside-touch options from popupInfo, shows the dialog and resumes the lifecycle. Back is
 * swallowed unless option a is TRUE, the dialog's stop sends ON_STOP, and dismissal calls
 * onDismiss.
 */
public class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private Dialog dialog;
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    protected View getWindowDecorView() {
        return dialog == null ? this : dialog.getWindow().getDecorView();
    }

    public void addInnerContent() {
        if (getChildCount() == 0 && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    public BasePopupView show() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            addInnerContent();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext()) {
                @Override
                protected void onStop() {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                }
            };
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setOnDismissListener(d -> onDismiss());
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getPopupWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(getPopupGravity());
        }
        boolean back = Boolean.TRUE.equals(popupInfo.a);
        boolean outside = Boolean.TRUE.equals(popupInfo.b);
        dialog.setCancelable(back || outside);
        dialog.setCanceledOnTouchOutside(outside);
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !back);
        dialog.show();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightMeasureSpec) > max)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
