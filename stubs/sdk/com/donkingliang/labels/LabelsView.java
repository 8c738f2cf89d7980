// Stand-in for LabelsView (com.donkingliang:LabelsView, not served): a group of label TextViews that wraps onto new lines.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out one TextView per label in a wrapping FlexboxLayout and keeps the label objects in
 * mLabels by child index, so selection maps views back to data. Click handlers are wired only if
 * setSelectType ran before setLabels. Taps notify the listener, but setSelects does not, and
 * SINGLE_IRREVOCABLY preselects the first label.
 */
public class LabelsView extends FlexboxLayout {

    private final List<Object> mLabels = new ArrayList<>();
    private SelectType mSelectType;
    private ColorStateList mTextColor;
    private OnLabelSelectChangeListener mSelectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, (label, position, data) -> data);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        mLabels.clear();
        if (labels == null) {
            return;
        }
        mLabels.addAll(labels);
        int gap = dp(4);
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setPadding(gap, dp(2), gap, dp(2));
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            if (mTextColor != null) {
                label.setTextColor(mTextColor);
            }
            if (mSelectType != null) {
                final int position = i;
                label.setOnClickListener(v -> select(true, position));
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, gap, gap);
            addView(label, params);
        }
        if (mSelectType == SelectType.SINGLE_IRREVOCABLY && getChildCount() > 0) {
            getChildAt(0).setSelected(true);
        }
    }

    public void setSelectType(SelectType selectType) {
        mSelectType = selectType;
    }

    public void setLabelTextColor(ColorStateList color) {
        mTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        mSelectChangeListener = listener;
    }

    public void setSelects(int... positions) {
        select(false, positions);
    }

    private void select(boolean notify, int... positions) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean select = false;
            for (int position : positions) {
                select |= position == i;
            }
            TextView label = (TextView) getChildAt(i);
            if (label.isSelected() != select) {
                label.setSelected(select);
                if (notify && mSelectChangeListener != null) {
                    mSelectChangeListener.onLabelSelectChange(label, mLabels.get(i), select, i);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getLabels() {
        return (List<T>) new ArrayList<>(mLabels);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected.add((T) mLabels.get(i));
            }
        }
        return selected;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public enum SelectType {
        SINGLE_IRREVOCABLY
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
