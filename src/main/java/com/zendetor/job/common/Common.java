/*
 * Parallel arrays for the auto-refresh picker: index 3 gives 8 hours and the label 每8小时, and index
 * 0 means no refresh.
 */
package com.zendetor.job.common;

public class Common {

    /**
     * 职位自动刷新周期（小时），0 为不自动刷新
     */
    public static final int[] AUTO_REFRESH_TIME = {0, 2, 4, 8, 12, 24};

    public static final String[] AUTO_REFRESH_TIME_CONTENT = {"不自动刷新", "每2小时", "每4小时", "每8小时", "每12小时", "每24小时"};
}
