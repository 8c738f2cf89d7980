package com.zendetor.job.ui.company.position.release;

import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.zendetor.job.bean.CodeValueBean;

public final class ReleaseLabelProvider implements LabelsView.LabelTextProvider {
    public final int index;

    public ReleaseLabelProvider(int i) {
        this.index = i;
    }

    @Override
    public final CharSequence getLabelText(TextView textView, int i, Object obj) {
        switch (this.index) {
            case 0:
                return WelfareDictCallback.getLabelText(textView, i, (CodeValueBean) obj);
            case 1:
                return PositionInfoCallback.getLabelText(textView, i, (CodeValueBean) obj);
            default:
                return CompanyPositionReleaseActivity.getLabelText(textView, i, (CodeValueBean) obj);
        }
    }
}
