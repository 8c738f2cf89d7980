// Stand-in for XPopup (not served): a list of texts with optional icons (the real one sits by the view it is attached to);
// rows through app.popup.ListPopupAdapter, taps through app.popup.AppUtils2.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zendetor.job.R;



public class AttachListPopupView extends BasePopupView {
    /** row content gravity */
    public int b = Gravity.CENTER;
    /** row icons, may be null */
    public int[] d;
    private String[] data;
    private OnSelectListener selectListener;

    public AttachListPopupView(@NonNull Context context) {
        super(context);
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        d = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_bottom_list;
    }

    @Override
    protected void onCreate() {
        ListRows.bind(this, ListRows.corners(popupInfo.d), null, data, -1, 0);
    }

    public void onItemClick(int position) {
        if (selectListener != null) {
            selectListener.onSelect(position, data[position]);
        }
        dismiss();
    }
}
