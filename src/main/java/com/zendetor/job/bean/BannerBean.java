package com.zendetor.job.bean;

/**
 * 广告位
 */
public class BannerBean {
}
