/*
 * Shares one observer class between two screens. With mode 0 it updates MyResumeActivity using a
 * Handler; otherwise it hands a LatLngBean to MapJobActivity together with a Bundle.
 */
package com.zendetor.job.ui.my.person.myresume;

import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.LatLngBean;
import com.zendetor.job.ui.person.job.list.map.MapJobActivity;

// Observer method references, selected by mode.
public final class ResumeLocationObserver implements Observer {
    public final int mode;
    public final BaseActivity activity;
    /**
     * Holds a Handler for mode 0 and a Bundle otherwise, and its type is checked only by the casts
     * in onChanged.
     */
    public final Object extra;

    public ResumeLocationObserver(BaseActivity activity, Object handlerOrBundle, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.extra = handlerOrBundle;
    }

    @Override
    public final void onChanged(Object value) {
        // The activity, extra and value are all cast to suit the mode, so pairing the wrong
        // activity or extra with a mode throws ClassCastException on the first update.
        switch (mode) {
            case 0:
                MyResumeActivity.onResumeUpdated((MyResumeActivity) activity, (Handler) extra, (Resource) value);
                return;
            default:
                MapJobActivity.onLocationLoaded((MapJobActivity) activity, (Bundle) extra, (LatLngBean) value);
        }
    }
}
