/*
 * Display settings for a guide bar: message, button label, icon url, colours held as strings, and
 * a router string naming the target.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 我的页引导条
 */
public class GuideBean {

    private String router;
    private String message;
    private String operateName;
    private String iconUrl;
    private String backgroundColor;
    private String fontColor;
    private List<String> operateBackgroundColor;

    public String getRouter() {
        return router;
    }

    public String getMessage() {
        return message;
    }

    public String getOperateName() {
        return operateName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    /**
     * Holds a list of colour strings rather than a single one, so callers must handle several
     * entries; null when absent.
     */
    public List<String> getOperateBackgroundColor() {
        return operateBackgroundColor;
    }
}
