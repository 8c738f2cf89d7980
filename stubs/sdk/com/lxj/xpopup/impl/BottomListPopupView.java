// Stand-in for XPopup (not served): a list of texts along the bottom of the screen; rows through app.popup.ListPopupAdapter,
// taps through app.popup.AppUtils2.
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zendetor.job.R;


public class BottomListPopupView extends BottomPopupView {
    public CharSequence title;
    public String[] data;
    public OnSelectListener selectListener;
    /** -1 for none */
    public int checkedPosition = -1;

    public BottomListPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_bottom_list;
    }

    @Override
    protected void onCreate() {
        ListRows.bind(this, new float[]{popupInfo.d, popupInfo.d, popupInfo.d, popupInfo.d, 0, 0, 0, 0}, title, data, checkedPosition, 1);
    }

    public void onItemClick(int position) {
        if (selectListener != null) {
            selectListener.onSelect(position, data[position]);
        }
        dismiss();
    }
}
