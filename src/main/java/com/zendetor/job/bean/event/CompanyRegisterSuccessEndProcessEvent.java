package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 企业注册引导流程结束
 */
public class CompanyRegisterSuccessEndProcessEvent implements LiveEvent {
}
