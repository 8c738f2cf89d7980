/*
 * Holds an integer e_money total plus a list of records. Each record has a remark, an integer
 * amount and a created_at string.
 */
package com.zendetor.job.bean;

import java.util.List;

public class CompanyMoneyBean {

    private int e_money;
    private List<Records> records;

    public int getE_money() {
        return e_money;
    }

    public List<Records> getRecords() {
        return records;
    }

    public static class Records {

        private String remark;
        /**
         * The amount is an int, so any fractional value is not represented here.
         */
        private int amount;
        private String created_at;

        public String getRemark() {
            return remark;
        }

        public int getAmount() {
            return amount;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
