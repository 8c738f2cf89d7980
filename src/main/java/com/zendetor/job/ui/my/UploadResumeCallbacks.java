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

    @Override // permission.MediaSelectedCallback
    public void onResult(boolean z, @NonNull List<String> arrayList, @NonNull List<String> arrayList2) {
        UploadAttachmentResumeActivity.onPermissionsGranted(this.activity, z, arrayList, arrayList2);
    }

    @Override // itemclick.SelectionCallback
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
        UploadAttachmentResumeActivity.onListItemClick(this.activity, adapter, view, i);
    }

    @Override // selection.ItemSelectCallback
    public void onSelect(int i, String str) {
        UploadAttachmentResumeActivity.onPopupSelect(this.activity, i, str);
    }
}
