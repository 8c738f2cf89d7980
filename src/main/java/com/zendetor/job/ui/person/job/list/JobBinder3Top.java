/*
 * Reuses the JobBinder2Top layout for pinned jobs; getLabelText returns each label's value
 * unchanged as its display text.
 */
package com.zendetor.job.ui.person.job.list;

import android.widget.TextView;

import com.zendetor.job.bean.CodeValueBean;

/**
 * 首页职位（置顶），与 JobBinder2Top 同样式
 */
public class JobBinder3Top extends JobBinder2Top {

    public static CharSequence getLabelText(JobBinder3Top binder, TextView textView, int position, CodeValueBean data) {
        return data.getValue();
    }
}
