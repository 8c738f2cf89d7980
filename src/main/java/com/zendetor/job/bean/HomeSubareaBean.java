/*
 * Home category item that is also a LiveEvent, so it can be posted on the event bus; all four
 * fields are mutable through setters, and select holds the item's current selection state.
 */
package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 首页分类
 */
public class HomeSubareaBean implements LiveEvent {

    private int id;
    private int catefory_id;
    private String name;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCatefory_id() {
        return catefory_id;
    }

    public void setCatefory_id(int catefory_id) {
        this.catefory_id = catefory_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
