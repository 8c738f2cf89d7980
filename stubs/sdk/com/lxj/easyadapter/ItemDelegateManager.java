// Stand-in for XPopup's EasyAdapter ItemDelegateManager (XPopup is not served): the item delegates by view type, and the
// item click of the list popups (the listener object, app.popup.AppUtils2, carries the popup, its adapter and its kind).
package com.lxj.easyadapter;

import android.util.SparseArray;

import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;

import app.popup.AppUtils2;

public class ItemDelegateManager {
    public final SparseArray<ItemDelegate> delegates = new SparseArray<>();

    static void onItemClick(AppUtils2 listener, int position) {
        if (listener.type == 1) {
            ((BottomListPopupView) listener.popupView).onItemClick(position);
        } else {
            ((CenterListPopupView) listener.popupView).onItemClick(position);
        }
    }
}
