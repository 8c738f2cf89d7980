/*
 * Dictionary category holding an id and a nested list of SiteDict entries, each an id and a name;
 * site_dict is null when absent.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 站点字典分类（搜索推荐词）
 */
public class DictCateBean {

    private int id;
    private List<SiteDict> site_dict;

    public int getId() {
        return id;
    }

    public List<SiteDict> getSite_dict() {
        return site_dict;
    }

    public static class SiteDict {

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
