/*
 * Download location and file name for a resume, exposed read-only.
 */
package com.zendetor.job.bean;

/**
 * 简历下载地址
 */
public class DownloadResumeBean {

    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
