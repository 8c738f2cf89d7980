/*
 * Describes one configurable resume field as parsed by Gson: key identifies it, label is shown,
 * type picks input or selection, and options lists the choices.
 */
package com.zendetor.job.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 自定义简历项，type 1 输入 2 选择
 */
public class CustomResumeInfo {

    private String key;
    private String label;
    private String type;
    private boolean required;
    /**
     * The JSON key is the Java keyword switch, so the field gets another name and the annotation
     * maps it back.
     */
    @SerializedName("switch")
    private boolean switchX;
    private List<String> options;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isSwitchX() {
        return switchX;
    }

    public List<String> getOptions() {
        return options;
    }
}
