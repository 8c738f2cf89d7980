package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 定位到城市后，检查是否切换站点
 */
public class ChangeSiteNameEvent implements LiveEvent {
}
