/*
 * A company's resume labels, each with an id, a name, an icon_color and an int sort value. The
 * class does not order items by sort, so any ordering is up to callers.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 企业的简历标签
 */
public class ResumeLabelBean {

    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int id;
        private String name;
        private String icon_color;
        private int sort;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon_color() {
            return icon_color;
        }

        public int getSort() {
            return sort;
        }
    }
}
