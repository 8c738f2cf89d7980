/*
 * Read-only result of starting face verification: a token, a log id and the page url to open.
 */
package com.zendetor.job.bean;

/**
 * 人脸核身：核验凭证与核验页面地址
 */
public class FaceAuthBean {

    private String bizToken;
    private String logId;
    private String url;

    public String getBizToken() {
        return bizToken;
    }

    public String getLogId() {
        return logId;
    }

    public String getUrl() {
        return url;
    }
}
