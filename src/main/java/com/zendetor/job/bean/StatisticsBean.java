/*
 * Three read-only int counts, for companies, job infos and resumes; absent values read as 0.
 */
package com.zendetor.job.bean;

/**
 * 首页统计
 */
public class StatisticsBean {

    private int companyCount;
    private int infoCount;
    private int resumeCount;

    public int getCompanyCount() {
        return companyCount;
    }

    public int getInfoCount() {
        return infoCount;
    }

    public int getResumeCount() {
        return resumeCount;
    }
}
