/*
 * One page of resume list results: a pageIndex and its Items. Items reuses ResumeBean.UserPhoto
 * but declares its own InfoCateforyArrObj and LabelValue. These differ from ResumeBean's types of
 * the same names, so values cannot be passed between them without copying.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 简历列表
 */
public class ResumesBean {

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
        /**
         * name_value, edu_value and work_exp_value are display strings; unlike ResumeBean, there
         * is no matching int code for education or experience.
         */
        private String name_value;
        private int realNameAuth;
        private Labels labels;
        private List<Integer> job_regions;
        /**
         * age arrives as a ready int, so nothing here computes it from a birthday.
         */
        private int age;
        private String edu_value;
        private String work_exp_value;
        private List<InfoCateforyArrObj> infoCateforyArrObj;
        private ResumeBean.UserPhoto user_photo;
        /**
         * The update time stays a raw string, and formatting is left to callers.
         */
        private String resume_updated_at;
        private int gender;
        /**
         * Boolean getters are mixed: this field uses isBrowse(), while the two below use
         * getHas_apply() and getHas_download().
         */
        private boolean isBrowse;
        private boolean has_apply;
        private boolean has_download;
        /**
         * labelsList and labelValue share an element type, but only labelValue can be replaced
         * through a setter.
         */
        private List<LabelValue> labelsList;
        private List<LabelValue> labelValue;
        /**
         * first defaults to false and changes only through setFirst.
         */
        private boolean first;

        public int getId() {
            return id;
        }

        public String getName_value() {
            return name_value;
        }

        public int getRealNameAuth() {
            return realNameAuth;
        }

        public Labels getLabels() {
            return labels;
        }

        public List<Integer> getJob_regions() {
            return job_regions;
        }

        public int getAge() {
            return age;
        }

        public String getEdu_value() {
            return edu_value;
        }

        public String getWork_exp_value() {
            return work_exp_value;
        }

        public List<InfoCateforyArrObj> getInfoCateforyArrObj() {
            return infoCateforyArrObj;
        }

        public ResumeBean.UserPhoto getUser_photo() {
            return user_photo;
        }

        public String getResume_updated_at() {
            return resume_updated_at;
        }

        public int getGender() {
            return gender;
        }

        public boolean isBrowse() {
            return isBrowse;
        }

        public boolean getHas_apply() {
            return has_apply;
        }

        public boolean getHas_download() {
            return has_download;
        }

        public List<LabelValue> getLabelsList() {
            return labelsList;
        }

        public List<LabelValue> getLabelValue() {
            return labelValue;
        }

        public void setLabelValue(List<LabelValue> labelValue) {
            this.labelValue = labelValue;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        /**
         * Pairs a display name with an en string; neither is derived from the other.
         */
        public static class Labels {
            private String name;
            private String en;

            public String getName() {
                return name;
            }

            public String getEn() {
                return en;
            }
        }

        /**
         * Holds only a name, unlike ResumeBean.InfoCateforyArrObj, which also carries id and
         * subarea_id.
         */
        public static class InfoCateforyArrObj {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Mutable id and name pair, so callers can build entries with the setters; an unset id
         * reads as 0.
         */
        public static class LabelValue {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
