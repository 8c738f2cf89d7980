// Stand-in for XPopup (not served): the attach-list popup, as far as app.popup.ListPopupAdapter reads it (its row gravity and
// icons); the project builds none.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class AttachListPopupView extends BasePopupView {
    public int contentGravity = Gravity.CENTER;
    /** may be null */
    public int[] iconIds;

    public AttachListPopupView(@NonNull Context context) {
        super(context);
    }
}
