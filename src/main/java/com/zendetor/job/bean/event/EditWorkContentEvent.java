/*
 * Immutable LiveEventBus event that carries the edited work content string from the editor to
 * whoever observes it.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 工作内容编辑完成
 */
public class EditWorkContentEvent implements LiveEvent {

    private final String workContent;

    public EditWorkContentEvent(String workContent) {
        this.workContent = workContent;
    }

    public String getWorkContent() {
        return workContent;
    }
}
