/*
 * An AppCompatTextView whose setStepText shows an integer as decimal text, so 85 displays "85".
 */
package com.zendetor.job.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 简历评分动画的分数
 */
public class StepView extends AppCompatTextView {

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStepText(int step) {
        setText(String.valueOf(step));
    }
}
