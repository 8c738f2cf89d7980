/*
 * Immutable LiveEventBus event with the chosen region id list and their names, both fixed at
 * construction; listeners split the ids themselves.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 期望工作地点选择完成：地区 id（以","分隔）与名称
 */
public class SelectExpectationWorkAddressEvent implements LiveEvent {

    private final String rightIds;
    private final String names;

    public SelectExpectationWorkAddressEvent(String rightIds, String names) {
        this.rightIds = rightIds;
        this.names = names;
    }

    public String getRightIds() {
        return rightIds;
    }

    public String getNames() {
        return names;
    }
}
