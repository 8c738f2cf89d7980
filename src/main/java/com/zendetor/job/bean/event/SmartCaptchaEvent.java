/*
 * Immutable LiveEventBus event that hands the verification credential string to whichever screen
 * observes it.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 智能验证通过，带回验证凭证
 */
public class SmartCaptchaEvent implements LiveEvent {

    private final String captcha;

    public SmartCaptchaEvent(String captcha) {
        this.captcha = captcha;
    }

    public String getCaptcha() {
        return captcha;
    }
}
