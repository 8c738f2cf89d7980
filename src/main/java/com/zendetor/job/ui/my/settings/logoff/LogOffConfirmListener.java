package com.zendetor.job.ui.my.settings.logoff;

import androidx.fragment.app.FragmentActivity;

import com.zendetor.job.utils.ImgUtils;
import com.zendetor.job.utils.OnCancelListener;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class LogOffConfirmListener implements OnCancelListener, RequestCallback {
    public final Object payload;
    public final FragmentActivity activity;
    public final String text;

    public LogOffConfirmListener(FragmentActivity ctx, String s, ImgUtils.DownloadImageBitmap downloadImageListener) {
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

    @Override
    public void onResult(boolean granted, List arrayList, List arrayList2) {
        if (granted) ImgUtils.downloadImage(this.activity, this.text, (ImgUtils.DownloadImageBitmap) this.payload);
    }
}
