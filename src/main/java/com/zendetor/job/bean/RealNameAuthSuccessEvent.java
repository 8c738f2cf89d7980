package com.zendetor.job.bean;

/**
 * 实名认证成功事件广播
 */

public class RealNameAuthSuccessEvent {
}
