/*
 * Fixed color string with a mutable select flag that starts false, so a picker can mark the chosen
 * color.
 */
package com.zendetor.job.bean;

/**
 * 简历标签可选的颜色
 */
public class ResumeLabelColorBean {

    private final String color;
    private boolean select;

    public ResumeLabelColorBean(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
