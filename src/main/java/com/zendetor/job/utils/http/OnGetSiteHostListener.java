/*
 * Receives the site host and URL; HttpUtils passes empty strings when fetching fails.
 */
package com.zendetor.job.utils.http;

public interface OnGetSiteHostListener {
    void onSiteHost(String siteHost, String siteUrl);
}
