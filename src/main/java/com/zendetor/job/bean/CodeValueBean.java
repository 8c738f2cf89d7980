/*
 * Pairs a code with its display value and carries a mutable selection flag. Both provideText and
 * toString return the value, so wheel pickers and any code that turns the object into a string
 * show the value, never the code.
 */
package com.zendetor.job.bean;

import com.zendetor.job.widget.android_picker.wheel_picker.wheelview.contract.TextProvider;

/**
 * 字典项
 */
public class CodeValueBean implements TextProvider {

    private String code;
    private String value;
    /**
     * UI selection state only; no method here changes it except setSelect.
     */
    private boolean select;

    public CodeValueBean() {
    }

    /**
     * The no-argument constructor leaves code and value null, so provideText then returns null.
     */
    public CodeValueBean(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String provideText() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
