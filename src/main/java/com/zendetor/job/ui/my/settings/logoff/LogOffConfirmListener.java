package com.zendetor.job.ui.my.settings.logoff;

import androidx.fragment.app.FragmentActivity;

import com.zendetor.job.utils.ImgUtils;
import com.zendetor.job.utils.OnCancelListener;

import java.util.ArrayList;

public final class LogOffConfirmListener implements OnCancelListener, permission.MediaSelectedCallback {
    public final Object payload;
    public final FragmentActivity activity;
    public final String text;

    public LogOffConfirmListener(FragmentActivity ctx, String s, ImgUtils.DownloadImageListener downloadImageListener) {
        this.activity = ctx;
        this.payload = downloadImageListener;
        this.text = s;
    }

    public LogOffConfirmListener(LogOffActivity logOffActivity, String str, String str2) {
        this.activity = logOffActivity;
        this.text = str;
        this.payload = str2;
    }

    @Override // com.zendetor.job.utils.OnCancelListener
    public void onCancel() {
        ((LogOffActivity) activity).submitLogOff(this.text, (String) this.payload);
    }

    @Override // permission.MediaSelectedCallback
    public void onPermissionResult(boolean granted, ArrayList arrayList, ArrayList arrayList2) {
        ImgUtils.handleDownloadPermission(this.activity, (ImgUtils.DownloadImageListener) this.payload, this.text, granted, arrayList, arrayList2);
    }
}
