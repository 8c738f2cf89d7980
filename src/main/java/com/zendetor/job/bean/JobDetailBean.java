/*
 * Full detail of one job, read-only: ids, display texts, counters, location and a nested company.
 * Location comes twice: as the plain address string, and as AddressInfo with coordinates and a
 * display address. TradingArea, Subarea and Logo each wrap a single string, so callers step
 * through them and null-check every level.
 */
package com.zendetor.job.bean;

import java.util.List;
import java.util.Map;

/**
 * 职位详情
 */
public class JobDetailBean {

    private int id;
    private int user_id;
    private int company_id;
    private String company_name;
    private String title;
    private String salary_display;
    private String expired_at;
    private int region;
    /**
     * Only the name is carried, wrapped in TradingArea; the wrapper itself is null when not
     * present.
     */
    private TradingArea trading_area;
    private String work_years_value;
    private String edu_value;
    private int peoples;
    private String info_updated_at;
    private int views;
    private String contact_name;
    /**
     * Iterate the values to list the welfare labels; their order follows whatever Map
     * implementation was filled in.
     */
    private Map<String, String> welfare_value;
    private String content;
    private String address;
    private AddressInfo addressInfo;
    private int refresh_cron;
    private int is_validated;
    private Company company;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getTitle() {
        return title;
    }

    public String getSalary_display() {
        return salary_display;
    }

    /**
     * 过期时间 yyyy-MM-dd HH:mm:ss
     */
    public String getExpired_at() {
        return expired_at;
    }

    public int getRegion() {
        return region;
    }

    public TradingArea getTrading_area() {
        return trading_area;
    }

    public String getWork_years_value() {
        return work_years_value;
    }

    public String getEdu_value() {
        return edu_value;
    }

    /**
     * 招聘人数
     */
    public int getPeoples() {
        return peoples;
    }

    public String getInfo_updated_at() {
        return info_updated_at;
    }

    public int getViews() {
        return views;
    }

    public String getContact_name() {
        return contact_name;
    }

    /**
     * 福利，code -> 名称
     */
    public Map<String, String> getWelfare_value() {
        return welfare_value;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    /**
     * 自动刷新周期
     */
    public int getRefresh_cron() {
        return refresh_cron;
    }

    /**
     * 1 已审核
     */
    public int getIs_validated() {
        return is_validated;
    }

    public Company getCompany() {
        return company;
    }

    public static class TradingArea {

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * location is a list of doubles with no size stated here, so callers must check its length
     * before indexing into it.
     */
    public static class AddressInfo {

        private List<Double> location;
        private String display_address;

        public List<Double> getLocation() {
            return location;
        }

        public String getDisplay_address() {
            return display_address;
        }
    }

    /**
     * Detail-level company: logo is a Logo object holding a url, whereas JobBean.Company keeps
     * logo as a plain string, so the two types are not interchangeable.
     */
    public static class Company {

        private Logo logo;
        private String short_name;
        private int is_service;
        /**
         * is_service is an int code while is_vip is a boolean, so the two flags are tested
         * differently.
         */
        private boolean is_vip;
        private String scale_value;
        private Subarea subarea;

        public Logo getLogo() {
            return logo;
        }

        public String getShort_name() {
            return short_name;
        }

        public int getIs_service() {
            return is_service;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public String getScale_value() {
            return scale_value;
        }

        public Subarea getSubarea() {
            return subarea;
        }
    }

    public static class Logo {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class Subarea {

        private String name;

        public String getName() {
            return name;
        }
    }
}
