/*
 * Editable resume row. title and hint are fixed at construction, while value (shown) and property
 * (submitted) can be replaced later through the setters. The constructor stores all four arguments
 * as given, including nulls.
 */
package com.zendetor.job.bean;

/**
 * 简历编辑项：标题、显示值、提示、提交用的值
 */
public class ResumeExpBean {

    private final String title;
    private String value;
    private final String hint;
    private String property;

    public ResumeExpBean(String title, String value, String hint, String property) {
        this.title = title;
        this.value = value;
        this.hint = hint;
        this.property = property;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getHint() {
        return hint;
    }

    public String getProperty() {
        return property;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
