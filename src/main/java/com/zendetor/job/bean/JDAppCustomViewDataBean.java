/*
 * Holds the app's page customization settings in one data object, with one field per screen: home,
 * company detail and list, job list and detail, resume list and detail, plus navigation and global
 * settings. It has no logic. Each getter returns what its setter stored, and any section that was
 * never set reads as null, so callers must check before use.
 */
package com.zendetor.job.bean;

import com.zendetor.job.AppResumeList;

public class JDAppCustomViewDataBean {
    /**
     * 首页自定义
     */
    private PageConfigData home;
    /**
     * 企业主页自定义
     */
    private AppCompanyDetailData companyDetail;
    /**
     * 职位列表自定义
     */
    private JobListBean jobList;
    /**
     * 企业列表自定义
     */
    private AppCompanyList companyList;
    /**
     * 简历列表自定义
     */
    private AppResumeList resumeList;
    /**
     * 简历详情自定义
     */
    private AppCompanyDetailData resumeDetail;
    /**
     * 职位详情自定义
     */
    private PageConfigData jobDetail;
    private MainNavigate navigate;
    private AppGlobalSetting globalSetting;

    public AppCompanyDetailData getCompanyDetail() {
        return companyDetail;
    }

    public AppCompanyList getCompanyList() {
        return companyList;
    }

    public AppGlobalSetting getGlobalSetting() {
        return globalSetting;
    }

    public PageConfigData getHome() {
        return home;
    }

    /**
     * jobDetail and home share PageConfigData, so both pages are described by the same structure.
     */
    public PageConfigData getJobDetail() {
        return jobDetail;
    }

    public JobListBean getJobList() {
        return jobList;
    }

    public MainNavigate getNavigate() {
        return navigate;
    }

    /**
     * Resume detail reuses AppCompanyDetailData, the same type as companyDetail, so any change to
     * that class affects both screens.
     */
    public AppCompanyDetailData getResumeDetail() {
        return resumeDetail;
    }

    public AppResumeList getResumeList() {
        return resumeList;
    }

    public void setCompanyDetail(AppCompanyDetailData companyDetail) {
        this.companyDetail = companyDetail;
    }

    public void setCompanyList(AppCompanyList companyList) {
        this.companyList = companyList;
    }

    public void setGlobalSetting(AppGlobalSetting globalSetting) {
        this.globalSetting = globalSetting;
    }

    public void setHome(PageConfigData home) {
        this.home = home;
    }

    public void setJobDetail(PageConfigData jobDetail) {
        this.jobDetail = jobDetail;
    }

    public void setJobList(JobListBean jobList) {
        this.jobList = jobList;
    }

    public void setNavigate(MainNavigate navigate) {
        this.navigate = navigate;
    }

    public void setResumeDetail(AppCompanyDetailData resumeDetail) {
        this.resumeDetail = resumeDetail;
    }

    public void setResumeList(AppResumeList resumeList) {
        this.resumeList = resumeList;
    }
}
