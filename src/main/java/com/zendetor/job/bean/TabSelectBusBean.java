/*
 * Immutable LiveEvent with a tab position and a type string, both set in the constructor and read
 * through getters.
 */
package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 首页职位 tab 选中
 */
public class TabSelectBusBean implements LiveEvent {

    private final int pos;
    private final String type;

    public TabSelectBusBean(int pos, String type) {
        this.pos = pos;
        this.type = type;
    }

    public int getPos() {
        return pos;
    }

    public String getType() {
        return type;
    }
}
