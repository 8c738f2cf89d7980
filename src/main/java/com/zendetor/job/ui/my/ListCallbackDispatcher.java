package com.zendetor.job.ui.my;

import android.widget.TextView;

import com.zendetor.job.bean.CategoryTemplateBean;

import java.util.ArrayList;
import java.util.List;

import com.donkingliang.labels.LabelsView;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

public final class ListCallbackDispatcher implements LabelsView.LabelTextProvider, ForwardToSettingsCallback, ExplainReasonCallback {
    public final int type;

    public ListCallbackDispatcher(int i) {
        this.type = i;
    }

    @Override // com.donkingliang.labels.a_2
    public final CharSequence getLabelText(TextView textView, int i, Object obj) {
        return CategoryTemplateCallback.getTemplateLabelText(textView, i, (CategoryTemplateBean) obj);
    }

    @Override // SettingsCallback
    public final void onForwardToSettings(ForwardScope scope, List arrayList) {
        switch (this.type) {
            case 2:
                MyFragment.showPermissionSettingsTip(scope, arrayList);
                break;
            default:
                UploadAttachmentResumeActivity.showReadPermissionRationale(scope, arrayList);
                break;
        }
    }

    @Override // RequestReasonCallback
    public final void onExplainReason(ExplainScope scope, List list) {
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
