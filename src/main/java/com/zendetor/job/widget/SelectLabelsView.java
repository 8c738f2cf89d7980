/*
 * A wrapping Flexbox of tappable text labels, one per CodeValueBean, each toggling its own
 * selected state on tap. Selection lives only in the child views. getSelectLabelDatas maps
 * selected child indexes back to the stored items, so child i must stay paired with mItems entry
 * i.
 */
package com.zendetor.job.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.zendetor.job.bean.CodeValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选标签组（简历标签备注）
 */
public class SelectLabelsView extends FlexboxLayout {

    private final List<CodeValueBean> mItems = new ArrayList<>();

    public SelectLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setItems(List<CodeValueBean> items) {
        // The views and the item list are cleared together to keep that index pairing.
        removeAllViews();
        mItems.clear();
        mItems.addAll(items);
        for (CodeValueBean item : items) {
            TextView label = new TextView(getContext());
            // Padding values are in pixels.
            label.setPadding(16, 8, 16, 8);
            label.setText(item.getValue());
            label.setOnClickListener(v -> v.setSelected(!v.isSelected()));
            addView(label);
        }
    }

    /**
     * Positions are child indexes and must be below the label count, so call setItems first.
     * Labels not listed keep their current state.
     */
    public void setSelectIndex(List<Integer> positions) {
        for (int position : positions) {
            getChildAt(position).setSelected(true);
        }
    }

    /**
     * Returns items in label order: labels 0 and 2 selected give [item0, item2]. The list is empty
     * when none are selected.
     */
    public List<CodeValueBean> getSelectLabelDatas() {
        List<CodeValueBean> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected.add(mItems.get(i));
            }
        }
        return selected;
    }
}
