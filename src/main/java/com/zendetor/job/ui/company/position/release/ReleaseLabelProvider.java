/*
 * Gives LabelsView the text for each label, with a fixed index choosing the text builder.
 */
package com.zendetor.job.ui.company.position.release;

import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.zendetor.job.bean.CodeValueBean;

public final class ReleaseLabelProvider implements LabelsView.LabelTextProvider {
    public final int index;

    public ReleaseLabelProvider(int index) {
        this.index = index;
    }

    @Override
    public final CharSequence getLabelText(TextView textView, int position, Object label) {
        // Index 0 uses the welfare builder, 1 the position-info builder, and any other index the
        // activity's own builder. Each label must be a CodeValueBean, or the cast throws.
        switch (this.index) {
            case 0:
                return WelfareDictCallback.getLabelText(textView, position, (CodeValueBean) label);
            case 1:
                return PositionInfoCallback.getLabelText(textView, position, (CodeValueBean) label);
            default:
                return CompanyPositionReleaseActivity.getLabelText(textView, position, (CodeValueBean) label);
        }
    }
}
