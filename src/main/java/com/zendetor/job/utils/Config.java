/*
 * Holds fixed option lists; COMPANYSIZE maps codes 0 to 5 to headcount ranges in ascending order,
 * and because Arrays.asList is fixed-size, adding or removing entries throws.
 */
package com.zendetor.job.utils;

import com.zendetor.job.bean.CodeValueBean;

import java.util.Arrays;
import java.util.List;

public class Config {

    /**
     * 公司规模
     */
    public static final List<CodeValueBean> COMPANYSIZE = Arrays.asList(
            new CodeValueBean("0", "20人以下"),
            new CodeValueBean("1", "20-99人"),
            new CodeValueBean("2", "100-499人"),
            new CodeValueBean("3", "500-999人"),
            new CodeValueBean("4", "1000-9999人"),
            new CodeValueBean("5", "10000人以上"));
}
