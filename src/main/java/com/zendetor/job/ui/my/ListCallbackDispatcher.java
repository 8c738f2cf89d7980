package com.zendetor.job.ui.my;

import android.widget.TextView;

import com.zendetor.job.bean.CategoryTemplateBean;

import java.util.ArrayList;
import java.util.List;

import permission.RequestReasonScope;
import permission.SettingsScope;
import permissioncallback.RequestReasonCallback;
import permissioncallback.SettingsCallback;

public final class ListCallbackDispatcher implements com.donkingliang.labels.a_2, SettingsCallback, RequestReasonCallback {
    public final int type;

    public ListCallbackDispatcher(int i) {
        this.type = i;
    }

    @Override // com.donkingliang.labels.a_2
    public final CharSequence getLabelText(TextView textView, int i, Object obj) {
        return EditContentActivity.TemplateCallback.getTemplateLabelText(textView, i, (CategoryTemplateBean) obj);
    }

    @Override // SettingsCallback
    public final void onSettingsRequired(SettingsScope scope, ArrayList arrayList) {
        switch (this.type) {
            case 2:
                MyFragment.showCameraPermissionRationale(scope, arrayList);
                break;
            default:
                UploadAttachmentResumeActivity.showReadPermissionRationale(scope, arrayList);
                break;
        }
    }

    @Override // RequestReasonCallback
    public final void onRequestReason(RequestReasonScope scope, List list) {
        switch (this.type) {
            case 1:
                MyFragment.showStoragePermissionRationale(scope, list);
                break;
            default:
                UploadAttachmentResumeActivity.showStoragePermissionRationale(scope, list);
                break;
        }
    }
}
