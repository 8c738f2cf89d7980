// Stand-in for LabelsView (com.donkingliang:LabelsView, not served): a group of label TextViews that wraps onto new lines.
package com.donkingliang.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class LabelsView extends FlexboxLayout {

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
        if (labels == null) {
            return;
        }
        int gap = dp(4);
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setPadding(gap, dp(2), gap, dp(2));
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, gap, gap);
            addView(label, params);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }
}
