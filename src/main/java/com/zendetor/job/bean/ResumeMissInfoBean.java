/*
 * Result of the pre-submission check. errorFields is typed List<Object>, so each entry needs a
 * cast or toString before display; customs holds CustomResumeInfo items.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 投递前简历缺少的信息
 */
public class ResumeMissInfoBean {

    private List<Object> errorFields;
    private List<CustomResumeInfo> customs;

    /**
     * 缺少的项目名称，如"姓名"、"教育经历"
     */
    public List<Object> getErrorFields() {
        return errorFields;
    }

    /**
     * 必填的自定义简历项
     */
    public List<CustomResumeInfo> getCustoms() {
        return customs;
    }
}
