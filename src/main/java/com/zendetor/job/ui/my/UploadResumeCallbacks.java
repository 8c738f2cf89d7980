package com.zendetor.job.ui.my;

import android.view.View;

import java.util.ArrayList;

import adapter.RecyclerAdapter;
import itemclick.SelectionCallback;
import permission.MediaSelectedCallback;
import selection.ItemSelectCallback;

public final class UploadResumeCallbacks implements SelectionCallback, MediaSelectedCallback, ItemSelectCallback {
    public final UploadAttachmentResumeActivity activity;

    public UploadResumeCallbacks(UploadAttachmentResumeActivity activity) {
        this.activity = activity;
    }

    @Override // permission.MediaSelectedCallback
    public void onPermissionsGranted(boolean z, ArrayList arrayList, ArrayList arrayList2) {
        UploadAttachmentResumeActivity.onPermissionsGranted(this.activity, z, arrayList, arrayList2);
    }

    @Override // itemclick.SelectionCallback
    public void onItemClick(RecyclerAdapter adapter, View view, int i) {
        UploadAttachmentResumeActivity.onListItemClick(this.activity, adapter, view, i);
    }

    @Override // selection.ItemSelectCallback
    public void onSelect(int i, String str) {
        UploadAttachmentResumeActivity.onPopupSelect(this.activity, i, str);
    }
}
