package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 底部发布选择：所选的工作性质
 */
public class BottomChooseReleaseEvent implements LiveEvent {

    private String workType;

    public BottomChooseReleaseEvent(String workType) {
        this.workType = workType;
    }

    public String getWorkType() {
        return workType;
    }
}
