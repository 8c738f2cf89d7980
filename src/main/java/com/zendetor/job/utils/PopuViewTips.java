/*
 * Shows a popup card near the top of the screen, used to explain a request, with one instance per
 * context. getInstance reuses the instance while the same context is passed and makes a new one
 * otherwise. Each showDialog first dismisses the popup this instance is showing, then builds its
 * view and anchors it to the activity's decor view, three paddings (45 dp) below the top. The
 * second showDialog inflates a caller layout and adds a switch action that calls
 * ChangeSiteListener.
 */
package com.zendetor.job.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 顶部说明弹窗（申请权限时说明用途）
 */
public class PopuViewTips {

    /**
     * Instance for the most recent context passed to getInstance.
     */
    private static PopuViewTips sInstance;

    private final Context mContext;
    private PopupWindow mPopupWindow;

    private PopuViewTips(Context context) {
        mContext = context;
    }

    public static PopuViewTips getInstance(Context context) {
        // Contexts are compared by identity, so a different activity gets its own instance.
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new PopuViewTips(context);
        }
        return sInstance;
    }

    public void showDialog(String title, String msg) {
        dismissDialog();
        int padding = DensityUtil.dp2px(mContext, 15);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dp2px(mContext, 8));
        layout.setBackground(background);

        TextView tvTitle = new TextView(mContext);
        tvTitle.setText(title);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.BLACK);
        layout.addView(tvTitle);

        TextView tvMsg = new TextView(mContext);
        tvMsg.setText(msg);
        tvMsg.setTextSize(14);
        tvMsg.setTextColor(Color.parseColor("#666666"));
        layout.addView(tvMsg);

        // The context must be an Activity, because the popup is anchored to its window's decor
        // view; any other context fails this cast.
        View parent = ((Activity) mContext).getWindow().getDecorView();
        // Leaves 15 dp on each side; on a 1080 px screen at density 3 that is 1080 - 90 = 990 px.
        int width = mContext.getResources().getDisplayMetrics().widthPixels - 2 * padding;
        mPopupWindow = new PopupWindow(layout, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, padding * 3);
    }

    public void dismissDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // Cleared even when the popup was already hidden, so a later dismissDialog does nothing.
        mPopupWindow = null;
    }

    public void showDialog(String title, String msg, int widthDp, int layoutRes, ChangeSiteListener listener) {
        dismissDialog();
        int padding = DensityUtil.dp2px(mContext, 15);
        // The layout's root must be a LinearLayout; the message and switch views are appended
        // after its own children.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(layoutRes, null);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        TextView tvMsg = new TextView(mContext);
        // An empty title leaves only the message; otherwise title and message are joined on two
        // lines.
        tvMsg.setText(TextUtils.isEmpty(title) ? msg : title + "\n" + msg);
        tvMsg.setTextColor(Color.parseColor("#333333"));
        layout.addView(tvMsg);

        TextView tvChange = new TextView(mContext);
        tvChange.setText("切换");
        tvChange.setTextColor(MyThemeUtils.mMainColorRes);
        tvChange.setPadding(0, padding, 0, 0);
        // Tapping the switch text only calls the listener; the popup stays until dismissDialog or
        // the next showDialog.
        tvChange.setOnClickListener(v -> listener.changeSite());
        layout.addView(tvChange);

        View parent = ((Activity) mContext).getWindow().getDecorView();
        mPopupWindow = new PopupWindow(layout, DensityUtil.dp2px(mContext, widthDp), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, padding * 3);
    }

    public interface ChangeSiteListener {
        void changeSite();
    }
}
