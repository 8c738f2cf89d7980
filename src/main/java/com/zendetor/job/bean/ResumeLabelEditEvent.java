/*
 * Immutable LiveEventBus event that carries the outcome of a label edit. id, name, color, sort and
 * close are all set once in the constructor and read only through getters. Because it implements
 * LiveEvent, it can be posted and observed through LiveEventBus.
 */
package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 简历标签编辑弹窗的结果，id 为 0 时新增
 */
public class ResumeLabelEditEvent implements LiveEvent {

    private final int id;
    private final String name;
    private final String color;
    private final int sort;
    private final boolean close;

    public ResumeLabelEditEvent(int id, String name, String color, int sort, boolean close) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.sort = sort;
        this.close = close;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public int getSort() {
        return sort;
    }

    public boolean isClose() {
        return close;
    }
}
