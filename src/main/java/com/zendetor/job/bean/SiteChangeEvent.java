package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 已切换站点
 */
public class SiteChangeEvent implements LiveEvent {
}
