/*
 * Immutable LiveEventBus event whose dismiss flag is fixed when the event is constructed.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 收起软键盘
 */
public class DismissKeyboardBoolEvent implements LiveEvent {

    private final boolean dismiss;

    public DismissKeyboardBoolEvent(boolean dismiss) {
        this.dismiss = dismiss;
    }
}
