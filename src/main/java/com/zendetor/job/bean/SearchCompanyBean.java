/*
 * Company search result: a list of Items, each with an int id and a name. The fields are
 * read-only, and the list is null when absent.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 按名称搜索到的企业
 */
public class SearchCompanyBean {

    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
