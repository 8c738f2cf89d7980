/*
 * Not an activity itself: skipTo opens the area form of MultiLabelActivity for a fragment result,
 * preselecting the option whose id equals areaId.
 */
package com.zendetor.job.ui.person.select;

import androidx.fragment.app.Fragment;

/**
 * 工作区域（单选地区）：由 MultiLabelActivity 的区域列表选择
 */
public class JobRegionSelectActivity_new {

    public static void skipTo(Fragment fragment, String tradeAreaId, String areaId, int requestCode) {
        fragment.startActivityForResult(MultiLabelActivity.areaIntent(fragment.getContext(), areaId), requestCode);
    }
}
