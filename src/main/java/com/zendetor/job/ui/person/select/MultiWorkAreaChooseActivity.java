/*
 * skipTo forwards the activity, areaId and requestCode to the area form of MultiLabelActivity,
 * which returns the site and area extras for the chosen option.
 */
package com.zendetor.job.ui.person.select;

import android.app.Activity;

/**
 * 工作区域（分站/地区）：由 MultiLabelActivity 的区域列表选择
 */
public class MultiWorkAreaChooseActivity {

    public static void skipTo(Activity activity, int type, String siteId, String areaId, int requestCode,
                              boolean showRightRight, String rightRightNames, String rightRightPids) {
        activity.startActivityForResult(MultiLabelActivity.areaIntent(activity, areaId), requestCode);
    }
}
