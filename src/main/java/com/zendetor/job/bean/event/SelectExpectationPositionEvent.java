/*
 * Immutable LiveEventBus event posted when expected positions are chosen; it carries category ids,
 * sub-category ids and display names as three strings fixed at construction, so listeners split
 * the id lists themselves.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 期望职位选择完成：大类 id、小类 id（以","分隔）与名称
 */
public class SelectExpectationPositionEvent implements LiveEvent {

    private final String leftIds;
    private final String rightIds;
    private final String names;

    public SelectExpectationPositionEvent(String leftIds, String rightIds, String names) {
        this.leftIds = leftIds;
        this.rightIds = rightIds;
        this.names = names;
    }

    public String getLeftIds() {
        return leftIds;
    }

    public String getRightIds() {
        return rightIds;
    }

    public String getNames() {
        return names;
    }
}
