package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 首页分类列表末尾的“添加”按钮
 */
public class HomeSubareaAddBean implements LiveEvent {
}
