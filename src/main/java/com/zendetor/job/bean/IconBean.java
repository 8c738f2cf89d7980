/*
 * Entry with a title, a link url, an innerLink flag and a nested image. The image url sits one
 * level down in IconImage, so callers must null-check icon_image before reading it.
 */
package com.zendetor.job.bean;

/**
 * 快捷入口
 */
public class IconBean {

    private String title;
    private IconImage icon_image;
    private boolean innerLink;
    private String url;

    public String getTitle() {
        return title;
    }

    public IconImage getIcon_image() {
        return icon_image;
    }

    public boolean isInnerLink() {
        return innerLink;
    }

    public String getUrl() {
        return url;
    }

    public static class IconImage {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
