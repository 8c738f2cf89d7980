package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 注册成功，关闭注册流程中的页面
 */
public class RegisterSuccessCloseActivityEvent implements LiveEvent {
}
