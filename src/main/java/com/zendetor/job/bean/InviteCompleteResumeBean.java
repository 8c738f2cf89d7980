/*
 * Serializable, which lets instances be passed as intent extras. title, key and complete are fixed
 * at construction, and only select changes afterwards.
 */
package com.zendetor.job.bean;

import java.io.Serializable;

/**
 * 邀请完善的简历项
 */
public class InviteCompleteResumeBean implements Serializable {

    private String title;
    private String key;
    private boolean select;
    private boolean complete;

    public InviteCompleteResumeBean(String title, String key, boolean select, boolean complete) {
        this.title = title;
        this.key = key;
        this.select = select;
        this.complete = complete;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * The only mutator: toggling selection leaves complete untouched, so a completed item can
     * still be selected or deselected.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isComplete() {
        return complete;
    }
}
