/*
 * Provides label text and PermissionX explain-reason and forward-to-settings callbacks, routing
 * permission dialogs to MyFragment or UploadAttachmentResumeActivity according to a type code.
 */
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

    public ListCallbackDispatcher(int type) {
        this.type = type;
    }

    @Override // com.donkingliang.labels.LabelsView.LabelTextProvider
    public final CharSequence getLabelText(TextView textView, int position, Object data) {
        return CategoryTemplateCallback.getTemplateLabelText(textView, position, (CategoryTemplateBean) data);
    }

    @Override // com.permissionx.guolindev.callback.ForwardToSettingsCallback
    public final void onForwardToSettings(ForwardScope scope, List permissions) {
        // Only type 2 reaches MyFragment; UploadAttachmentResumeActivity passes 4, which falls to
        // the default and shows its settings dialog.
        switch (this.type) {
            case 2:
                MyFragment.showPermissionSettingsTip(scope, permissions);
                break;
            default:
                UploadAttachmentResumeActivity.showReadPermissionRationale(scope, permissions);
                break;
        }
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallback
    public final void onExplainReason(ExplainScope scope, List list) {
        // Only type 1 reaches MyFragment; the upload screen passes 3, which falls to the default
        // and shows its storage rationale.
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
