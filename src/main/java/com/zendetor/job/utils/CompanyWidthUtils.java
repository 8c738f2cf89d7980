/*
 * Fits a company name beside its tags, either by the pixel width left for it or by cutting it to a
 * character count.
 */
package com.zendetor.job.utils;

import android.content.Context;

/**
 * 公司名称在认证标签旁的可用宽度
 */
public class CompanyWidthUtils {

    private static final int TAG_WIDTH_DP = 34;
    private static final int NAME_MAX_LENGTH = 14;
    private static final int TAG_LENGTH = 3;

    /**
     * @param itemWidth    名称以外占用的宽度，dp
     * @param companyWidth 公司标签的宽度，px
     */
    public static int getJobMaxWidth(Context context, int itemWidth, boolean service, boolean auth, boolean company, int companyWidth) {
        // Example at density 3 on a 1080 px screen: itemWidth 100 leaves 780, service and auth
        // each remove 102, and a 60 px company tag removes 72 with its 4 dp gap, giving 504; a
        // negative result becomes 0.
        int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, itemWidth);
        if (service) {
            width -= DensityUtil.dp2px(context, TAG_WIDTH_DP);
        }
        if (auth) {
            width -= DensityUtil.dp2px(context, TAG_WIDTH_DP);
        }
        if (company) {
            width -= companyWidth + DensityUtil.dp2px(context, 4);
        }
        return Math.max(width, 0);
    }

    /**
     * 每多一个标签，名称少显示几个字
     */
    public static String showCompanyNameByTags(Context context, boolean service, boolean auth, boolean label, String name) {
        // Starts from 14 characters and drops 3 per tag, so all three tags leave 5: an 8-character
        // name becomes its first 5 plus an ellipsis, while null or short names come back
        // unchanged.
        int max = NAME_MAX_LENGTH;
        if (service) {
            max -= TAG_LENGTH;
        }
        if (auth) {
            max -= TAG_LENGTH;
        }
        if (label) {
            max -= TAG_LENGTH;
        }
        if (name == null || name.length() <= max) {
            return name;
        }
        return name.substring(0, max) + "...";
    }
}
