/*
 * Holds one page of site announcements: a page index and a list of items. Each item has a numeric
 * id and type, a title, content and a creation time.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 站点公告（分页）
 */
public class AnnouncementBean {

    private int pageIndex;
    private List<Items> items;

    public int getPageIndex() {
        return pageIndex;
    }

    public List<Items> getItems() {
        return items;
    }

    public static class Items {

        private int id;
        private int type;
        private String title;
        private String content;
        /**
         * The creation time is kept as the raw string and is not parsed here.
         */
        private String created_at;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
