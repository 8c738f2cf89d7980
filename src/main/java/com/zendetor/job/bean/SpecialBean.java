/*
 * Featured topic list. Each item has an int pic_type, a special_url, a title and a pic string. The
 * class does not interpret pic_type, so callers decide what each value means.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 精选专题
 */
public class SpecialBean {

    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {

        private int pic_type;
        private String special_url;
        private String title;
        private String pic;

        public int getPic_type() {
            return pic_type;
        }

        public String getSpecial_url() {
            return special_url;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }
}
