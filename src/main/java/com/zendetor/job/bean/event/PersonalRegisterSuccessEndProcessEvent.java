package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 个人注册引导流程结束
 */
public class PersonalRegisterSuccessEndProcessEvent implements LiveEvent {
}
