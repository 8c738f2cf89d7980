/*
 * Read-only title and content pair that describes one verification item.
 */
package com.zendetor.job.bean;

/**
 * 平台核验说明：核验项名称与说明
 */
public class SiteVerificationBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
