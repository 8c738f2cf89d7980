/*
 * Mutable model of one row in the resume completion dialog; every field has a getter and setter,
 * and there is no constructor logic. Label and value text sit beside a hint, a code and a separate
 * real-data string, so the displayed text and the submitted data can differ. key identifies the
 * row and options lists its choices. The three visibility and enable booleans default to false
 * until set.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 完善简历弹窗的一行
 */
public class PerfectResumeInfoBean {

    private String tipsKey;
    private String tipsValue;
    private String tipsValueHint;
    /**
     * tipsValueCode and tipsValueRealData are separate from tipsValue, so setting the shown text
     * updates neither; callers must keep all three in step.
     */
    private String tipsValueCode;
    private String tipsValueRealData;
    private String key;
    /**
     * options may be null when the row has no choices; setOptions stores the given list itself
     * without copying it.
     */
    private List<String> options;
    private boolean startSignVisible;
    private boolean rightArrowVisible;
    private boolean editTextEnable;

    public String getTipsKey() {
        return tipsKey;
    }

    public void setTipsKey(String tipsKey) {
        this.tipsKey = tipsKey;
    }

    public String getTipsValue() {
        return tipsValue;
    }

    public void setTipsValue(String tipsValue) {
        this.tipsValue = tipsValue;
    }

    public String getTipsValueHint() {
        return tipsValueHint;
    }

    public void setTipsValueHint(String tipsValueHint) {
        this.tipsValueHint = tipsValueHint;
    }

    public String getTipsValueCode() {
        return tipsValueCode;
    }

    public void setTipsValueCode(String tipsValueCode) {
        this.tipsValueCode = tipsValueCode;
    }

    public String getTipsValueRealData() {
        return tipsValueRealData;
    }

    public void setTipsValueRealData(String tipsValueRealData) {
        this.tipsValueRealData = tipsValueRealData;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public boolean isStartSignVisible() {
        return startSignVisible;
    }

    public void setStartSignVisible(boolean startSignVisible) {
        this.startSignVisible = startSignVisible;
    }

    public boolean isRightArrowVisible() {
        return rightArrowVisible;
    }

    public void setRightArrowVisible(boolean rightArrowVisible) {
        this.rightArrowVisible = rightArrowVisible;
    }

    public boolean isEditTextEnable() {
        return editTextEnable;
    }

    public void setEditTextEnable(boolean editTextEnable) {
        this.editTextEnable = editTextEnable;
    }
}
