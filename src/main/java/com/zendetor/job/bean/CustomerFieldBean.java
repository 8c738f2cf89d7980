/*
 * Resume custom field the user fills in: the definition fields are read-only, while value is
 * written through setValue and read back through getValue.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 简历自定义项，type 为 text 时填写，否则从 options 中选择
 */
public class CustomerFieldBean {

    private String key;
    private String label;
    private String type;
    private boolean required;
    private List<String> options;
    private String value;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The literal comes first, so a null type returns false without an exception and the field is
     * treated as a selection.
     */
    public boolean isText() {
        return "text".equals(type);
    }

    public boolean isRequired() {
        return required;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
