/*
 * The data dictionary, which SystemConst stores with setDict and parses in getDict using Gson;
 * each field name equals its JSON key. Flat option lists use CodeValueBean, while region and
 * category lists are TreeItem trees. Company labels stay a raw JsonObject, and sites are id/name
 * pairs. SystemConst falls back to built-in options when a list here is null or empty.
 */
package com.zendetor.job.bean;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * 数据字典
 */
public class DictBean {

    private List<CodeValueBean> GENDER_LIST;
    private List<CodeValueBean> EDU_LIST;
    private List<CodeValueBean> MARRIAGE_LIST;
    private List<CodeValueBean> WORK_EXP_LIST;
    private List<CodeValueBean> WORK_TYPE_LIST;
    private List<CodeValueBean> JOB_INSTANT_LIST;
    private List<CodeValueBean> PRIVACY_LIST;
    private List<CodeValueBean> SALARY_LIST;
    private List<CodeValueBean> WELFARE_LIST;
    private List<TreeItem> REGION_LIST;
    private List<TreeItem> CATEGORY_LIST;
    /**
     * Kept as a JsonObject, so any set of label codes parses without a fixed class.
     */
    private JsonObject COMPANY_LABEL_LIST;
    /**
     * A non-empty list makes SystemConst.isHasSite return true.
     */
    private List<SITELIST> SITE_LIST;

    public List<CodeValueBean> getGENDER_LIST() {
        return GENDER_LIST;
    }

    public List<CodeValueBean> getEDU_LIST() {
        return EDU_LIST;
    }

    public List<CodeValueBean> getMARRIAGE_LIST() {
        return MARRIAGE_LIST;
    }

    public List<CodeValueBean> getWORK_EXP_LIST() {
        return WORK_EXP_LIST;
    }

    public List<CodeValueBean> getWORK_TYPE_LIST() {
        return WORK_TYPE_LIST;
    }

    public List<CodeValueBean> getJOB_INSTANT_LIST() {
        return JOB_INSTANT_LIST;
    }

    public List<CodeValueBean> getPRIVACY_LIST() {
        return PRIVACY_LIST;
    }

    /**
     * 薪资范围，code 为"下限-上限"，0 表示不设
     */
    public List<CodeValueBean> getSALARY_LIST() {
        return SALARY_LIST;
    }

    /**
     * 职位福利
     */
    public List<CodeValueBean> getWELFARE_LIST() {
        return WELFARE_LIST;
    }

    public List<TreeItem> getREGION_LIST() {
        return REGION_LIST;
    }

    public List<TreeItem> getCATEGORY_LIST() {
        return CATEGORY_LIST;
    }

    /**
     * 企业特色标签，code -> 名称
     */
    public JsonObject getcOMPANY_LABEL_LIST() {
        return COMPANY_LABEL_LIST;
    }

    public List<SITELIST> getSITE_LIST() {
        return SITE_LIST;
    }

    /**
     * One site entry, holding a numeric id and a name.
     */
    public static class SITELIST {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 两级字典项：地区（省/市）、职位分类（大类/小类）
     */
    public static class TreeItem {

        private int id;
        private String name;
        /**
         * The type nests in itself, so the depth is not fixed by this class; SystemConst.treeName
         * walks every level, and hasChildRegionListV2 looks for children under a second-level
         * item. This is null wherever the JSON has no children key.
         */
        private List<TreeItem> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<TreeItem> getChildren() {
            return children;
        }
    }
}
