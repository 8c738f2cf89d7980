/*
 * Page of items, each pairing an info id with the job row type from JobBean, so the same item
 * model serves both lists; JobBean's itemsTop reuses these Items for its pinned jobs.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 急聘职位（分页）
 */
public class ImmediateJobBean {

    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {

        private int info_id;
        private JobBean.Items jobInfo;
        private boolean first;

        public int getInfo_id() {
            return info_id;
        }

        public JobBean.Items getJobInfo() {
            return jobInfo;
        }

        /**
         * 列表第一项
         */
        public void setFirst(boolean first) {
            this.first = first;
        }
    }
}
