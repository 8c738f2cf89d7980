// Stand-in for XPopup (not served): a titled list of texts in the middle of the screen, the checked row marked; rows through
// app.popup.ListPopupAdapter, taps through app.popup.AppUtils2.
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zendetor.job.R;


public class CenterListPopupView extends CenterPopupView {
    /** -1 for none */
    public int checkedPosition = -1;
    /** the custom row layout, 0 for the stand-in's own */
    public int bindItemLayoutId;
    private CharSequence title;
    private String[] data;
    private OnSelectListener selectListener;

    public CenterListPopupView(@NonNull Context context) {
        super(context);
    }

    public CenterListPopupView setStringData(CharSequence title, String[] data) {
        this.title = title;
        this.data = data;
        return this;
    }

    public CenterListPopupView setCheckedPosition(int position) {
        checkedPosition = position;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_bottom_list;
    }

    @Override
    protected void onCreate() {
        ListRows.bind(this, ListRows.corners(popupInfo.d), title, data, checkedPosition, 2);
    }

    public void onItemClick(int position) {
        if (selectListener != null) {
            selectListener.onSelect(position, data[position]);
        }
        // Dismisses at once, unlike XPopup, which waits briefly and dismisses only when
        // autoDismiss is set.
        dismiss();
    }
}
