/*
 * Builds display pieces for a job list item: its region name through SystemConst, and its welfare
 * map turned into code and value labels.
 */
package com.zendetor.job.utils;

import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.JobBean;

import java.util.ArrayList;
import java.util.Map;

public class HandleStringUtils {

    /**
     * 职位列表信息行的开头：工作区域
     */
    public static String getHandlerString(JobBean.Items item) {
        return SystemConst.getResumeRegionName(item.getRegion());
    }

    /**
     * 职位福利标签
     */
    public static ArrayList<CodeValueBean> getWelfareLabels(JobBean.Items item) {
        ArrayList<CodeValueBean> labels = new ArrayList<>();
        // A null welfare map gives an empty list; label order follows the map's own iteration
        // order.
        if (item.getWelfare_value() != null) {
            for (Map.Entry<String, String> entry : item.getWelfare_value().entrySet()) {
                labels.add(new CodeValueBean(entry.getKey(), entry.getValue()));
            }
        }
        return labels;
    }
}
