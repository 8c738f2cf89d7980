/*
 * LiveEvent with one public, mutable field that can carry a ResumeMatchEvent and is null by
 * default.
 */
package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.zendetor.job.bean.event.ResumeMatchEvent;

/**
 * 已切换站点
 */
public class SiteChangeEvent implements LiveEvent {

    public ResumeMatchEvent resumeMatchEvent;
}
