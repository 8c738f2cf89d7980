/*
 * Settings row with a fixed resource id and name and a mutable value text. The two-argument
 * constructor passes an empty string, so value starts non-null unless setValue later stores null.
 */
package com.zendetor.job.bean;

/**
 * 我的页设置行
 */
public class MySettingBean {

    private final int resId;
    private final String name;
    private String value;

    public MySettingBean(int resId, String name) {
        this(resId, name, "");
    }

    public MySettingBean(int resId, String name, String value) {
        this.resId = resId;
        this.name = name;
        this.value = value;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
