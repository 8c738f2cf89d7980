/*
 * Immutable LiveEventBus event whose single flag, fixed at construction, tells listeners whether
 * to show or hide the mask.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 弹窗上的半透明遮罩显示或隐藏
 */
public class DialogMasksViewEvent implements LiveEvent {

    private final boolean show;

    public DialogMasksViewEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
