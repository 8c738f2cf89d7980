// Stand-in for AndroidPicker's SinglePicker (not served): a single-choice picker dialog.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zendetor.job.R;

import java.util.List;

/**
 * Shows a bottom-anchored dialog holding a platform NumberPicker that lists each item's
 * String.valueOf text; an empty list still gets one blank row, and submit reports the wheel's
 * index and item only when a listener is set and the list is non-empty, then dismisses.
 */
public class SinglePicker<T> {
    private final Dialog dialog;
    private final List<T> items;
    private final NumberPicker wheel;
    private final TextView titleView;
    private final TextView cancelView;
    private final TextView submitView;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.items = items;
        View content = LayoutInflater.from(activity).inflate(R.layout.picker_modal, null);
        titleView = content.findViewById(R.id.picker_title);
        cancelView = content.findViewById(R.id.picker_cancel);
        submitView = content.findViewById(R.id.picker_ok);
        wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
        ((FrameLayout) content.findViewById(R.id.picker_body)).addView(wheel);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        cancelView.setOnClickListener(v -> dialog.dismiss());
        submitView.setOnClickListener(v -> onSubmit());
    }

    public void setSelectedIndex(int index) {
        wheel.setValue(Math.max(0, index));
    }

    public void setTitleText(CharSequence titleText) {
        titleView.setText(titleText);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }

    public void setSubmitTextColor(int color) {
        submitView.setTextColor(color);
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    public void show() {
        dialog.show();
    }

    private void onSubmit() {
        if (onItemPickListener != null && !items.isEmpty()) {
            int index = wheel.getValue();
            onItemPickListener.onItemPicked(index, items.get(index));
        }
        dialog.dismiss();
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
