/*
 * Acts as either a dialog callback or a permission callback, depending on which constructor built
 * it. Built with the log-off arguments, its cancel callback submits the log-off; built with a
 * download listener, a granted permission result downloads an image.
 */
package com.zendetor.job.ui.my.settings.logoff;

import androidx.fragment.app.FragmentActivity;

import com.zendetor.job.utils.ImgUtils;
import com.zendetor.job.utils.OnCancelListener;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class LogOffConfirmListener implements OnCancelListener, RequestCallback {
    /**
     * Holds the SMS code or the download listener, according to the constructor; each callback
     * casts it back, so it must be used with the matching constructor.
     */
    public final Object payload;
    public final FragmentActivity activity;
    public final String text;

    public LogOffConfirmListener(FragmentActivity ctx, String s, ImgUtils.DownloadImageBitmap downloadImageListener) {
        this.activity = ctx;
        this.payload = downloadImageListener;
        this.text = s;
    }

    public LogOffConfirmListener(LogOffActivity logOffActivity, String logOff, String code) {
        this.activity = logOffActivity;
        this.text = logOff;
        this.payload = code;
    }

    /**
     * Requires the activity to be a LogOffActivity, because it is cast to one here.
     */
    @Override // com.zendetor.job.utils.OnCancelListener
    public void onCancel() {
        ((LogOffActivity) activity).submitLogOff(this.text, (String) this.payload);
    }

    @Override
    public void onResult(boolean granted, List grantedList, List deniedList) {
        // Nothing happens when the permission is denied.
        if (granted) ImgUtils.downloadImage(this.activity, this.text, (ImgUtils.DownloadImageBitmap) this.payload);
    }
}
