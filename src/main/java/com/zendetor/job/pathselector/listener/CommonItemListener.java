package com.zendetor.job.pathselector.listener;

import android.view.View;
import android.widget.TextView;

import com.zendetor.job.pathselector.entity.FileBean;
import com.zendetor.job.pathselector.fragment.BasePathSelectFragment;

import java.util.List;

/**
 * Extra menu entry for the picker: text is the label, and onClick receives the clicked views, the
 * selected files, the current path and the fragment, and returns a boolean result.
 */
public abstract class CommonItemListener {
    public final String text;

    public CommonItemListener(String text, boolean visible) {
        this.text = text;
    }

    public abstract boolean onClick(View itemView, TextView itemTv, List<FileBean> selectedFiles, String currentPath, BasePathSelectFragment fragment);
}
