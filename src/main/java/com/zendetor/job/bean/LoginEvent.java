package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 登录成功事件广播
 */
public class LoginEvent implements LiveEvent {
}
