/*
 * Holds a template title and its content text, both read-only to callers.
 */
package com.zendetor.job.bean;

/**
 * 职位描述模板
 */
public class CategoryTemplateBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
