/*
 * Serializable record of one selected item with its parent category, fixed at construction. leftId
 * and leftName repeat the parent in each selection, so a list of these keeps the grouping without
 * further lookups.
 */
package com.zendetor.job.bean;

import java.io.Serializable;

/**
 * 两级选择中选中的右侧项及其左侧分类
 */
public class MultiChooseRightBean implements Serializable {

    private int leftId;
    private String leftName;
    private int id;
    private String name;

    public MultiChooseRightBean(int leftId, String leftName, int id, String name) {
        this.leftId = leftId;
        this.leftName = leftName;
        this.id = id;
        this.name = name;
    }

    public int getLeftId() {
        return leftId;
    }

    public String getLeftName() {
        return leftName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
