/*
 * Lets UploadAttachmentResumeActivity use one object for three listener interfaces:
 * BaseQuickAdapter item clicks, PermissionX permission results and XPopup option selection. Each
 * method passes its arguments unchanged to a static activity method, with the activity first. No
 * index is kept, so every event of one kind reaches the same handler.
 */
package com.zendetor.job.ui.my;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class UploadResumeCallbacks implements OnItemClickListener, RequestCallback, OnSelectListener {
    public final UploadAttachmentResumeActivity activity;

    public UploadResumeCallbacks(UploadAttachmentResumeActivity activity) {
        this.activity = activity;
    }

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
        UploadAttachmentResumeActivity.onPermissionsGranted(this.activity, allGranted, grantedList, deniedList);
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        UploadAttachmentResumeActivity.onListItemClick(this.activity, adapter, view, position);
    }

    @Override // com.lxj.xpopup.interfaces.OnSelectListener
    public void onSelect(int position, String text) {
        UploadAttachmentResumeActivity.onPopupSelect(this.activity, position, text);
    }
}
