package com.zendetor.job.utils;

import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.JobBean;

public class HandleStringUtils {

    /**
     * 职位列表信息行的开头：工作区域
     */
    public static String getHandlerString(JobBean.Items item) {
        return SystemConst.getResumeRegionName(item.getRegion());
    }
}
