/*
 * Page of interview entries: pageIndex gives the returned page, and items holds each interview
 * with its id, info_id, job title, company name, name, time text and address, all read-only.
 */
package com.zendetor.job.bean;

import java.util.List;

public class InterviewBean {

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
        private int info_id;
        private String title;
        private String company_name;
        private String name;
        /**
         * Kept as the raw string; nothing here parses it, so any formatting or date handling is up
         * to the caller.
         */
        private String interview_time;
        private String address;

        public int getId() {
            return id;
        }

        public int getInfo_id() {
            return info_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getName() {
            return name;
        }

        public String getInterview_time() {
            return interview_time;
        }

        public String getAddress() {
            return address;
        }
    }
}
