/*
 * Read-only pair of site_host and site_url strings, each null when not filled.
 */
package com.zendetor.job.bean;

/**
 * 站点域名
 */
public class SiteHostBean {

    private String site_host;
    private String site_url;

    public String getSite_host() {
        return site_host;
    }

    public String getSite_url() {
        return site_url;
    }
}
