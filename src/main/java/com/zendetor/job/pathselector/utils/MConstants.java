/*
 * Sort rule codes for setSortType; this class defines only ascending by time.
 */
package com.zendetor.job.pathselector.utils;

public class MConstants {
    public static class SortRules {
        public static final int SORT_TIME_ASC = 1;
    }
}
