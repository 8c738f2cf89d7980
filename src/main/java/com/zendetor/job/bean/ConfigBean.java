/*
 * A data holder for the site configuration, which SystemConst parses from JSON and writes back
 * with Gson. Field names are the JSON keys, underscores included, so renaming a field changes
 * which key is read. A key that is missing leaves the Java default: false, 0 or null. Most members
 * are getters; map_switch and mobile_home_entry_multiple_row also have setters, so they can be
 * changed after parsing. Nested static classes describe the footer links, the layout settings and
 * the guide images.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 站点配置
 */
public class ConfigBean {

    private String name;
    private String bottom_script;
    /**
     * Flag fields like this are primitive, so a missing key reads as false and cannot be told
     * apart from an explicit false.
     */
    private boolean nodetechIM;
    private boolean check_flag;
    private boolean map_switch;
    private boolean unlogin_no_auth_entry_app;
    /**
     * Nested objects such as this one, appGuideImage and footer_config stay null when their key is
     * absent, so callers must check before reading into them.
     */
    private SystemAppLayout system_app_layout;
    private List<AppGuideImage> appGuideImage;
    /**
     * An int, so a missing key gives 0, which is neither of the values 1 and 2 described on its
     * getter.
     */
    private int captcha;
    private int register_guide;
    private boolean real_name_auth;
    private int real_name_auth_type;
    private boolean platform_verification;
    /**
     * Boxed, so a missing key or a JSON null leaves null, which sets "not configured" apart from
     * false; unboxing it directly would throw on null.
     */
    private Boolean close_account;
    private boolean enable_show_resume_marital_status;
    private boolean map_enable;
    private boolean map_for_work;
    private boolean app_job_list_switch;
    private boolean app_company_list_switch;
    private String wechat_qrcode;
    private String site_name;
    /**
     * Kept as a string; any comparison with the installed version is left to callers.
     */
    private String app_android_version_number;
    private boolean app_forced_to_update;
    private String app_android_download_url;
    private String icp;
    private String site_config_public_security_record;
    private String telecom_business_license;
    private String human_resource_license;
    private String app_name;
    private String copyright;
    private String app_filing_code;
    /**
     * The server value; SystemConst.getKefuPhone does not read it and returns its own static
     * field.
     */
    private String kefu_mobile;
    private boolean app_pay_switch;
    private boolean meal_pay_status;
    private boolean one_phone_number_with_diffent_role;
    private boolean pay_switch;
    private boolean addon_reward_enable;
    private boolean user_resume_file;
    private boolean company_name_short;
    private FooterConfig footer_config;
    private boolean mobile_home_entry_multiple_row;
    private boolean app_resume_list_switch;
    private boolean vip_company_video_interview_enable_flag;
    /**
     * Together with max_wage this is a plain int and is 0 when the key is absent.
     */
    private int minimum_wage;
    private int max_wage;
    /**
     * The field and JSON key both begin with "is_", which is why the getter is named
     * isIs_hidden_negotiable.
     */
    private boolean is_hidden_negotiable;

    public String getKefu_mobile() {
        return kefu_mobile;
    }

    public boolean isApp_pay_switch() {
        return app_pay_switch;
    }

    public boolean isMeal_pay_status() {
        return meal_pay_status;
    }

    public boolean isOne_phone_number_with_diffent_role() {
        return one_phone_number_with_diffent_role;
    }

    public boolean isPay_switch() {
        return pay_switch;
    }

    public boolean isAddon_reward_enable() {
        return addon_reward_enable;
    }

    public boolean isUser_resume_file() {
        return user_resume_file;
    }

    public boolean isCompany_name_short() {
        return company_name_short;
    }

    /**
     * 站点名称
     */
    public String getName() {
        return name;
    }

    /**
     * 职位详情底部提醒文字
     */
    public String getBottom_script() {
        return bottom_script;
    }

    /**
     * 是否使用节点 IM 聊天
     */
    public boolean isNodetechIM() {
        return nodetechIM;
    }

    /**
     * 应用市场审核中
     */
    public boolean isCheck_flag() {
        return check_flag;
    }

    public boolean isMap_switch() {
        return map_switch;
    }

    /**
     * Changes only this in-memory bean; it is persisted only if the bean is passed to
     * SystemConst.setConfig again.
     */
    public void setMap_switch(boolean map_switch) {
        this.map_switch = map_switch;
    }

    public boolean isUnlogin_no_auth_entry_app() {
        return unlogin_no_auth_entry_app;
    }

    public SystemAppLayout getSystem_app_layout() {
        return system_app_layout;
    }

    public List<AppGuideImage> getAppGuideImage() {
        return appGuideImage;
    }

    /**
     * 验证码：1 图形验证码 2 智能验证
     */
    public int getCaptcha() {
        return captcha;
    }

    public int getRegister_guide() {
        return register_guide;
    }

    /**
     * Reads the primitive real_name_auth field, so it is false when the key is absent.
     */
    public boolean getReal_name_auth() {
        return real_name_auth;
    }

    /**
     * 实名认证方式：1 短信与身份证 2 人脸 其他 选择
     */
    public int getReal_name_auth_type() {
        return real_name_auth_type;
    }

    public boolean isPlatform_verification() {
        return platform_verification;
    }

    /**
     * 是否允许注销账号，未配置时允许
     */
    public Boolean getClose_account() {
        return close_account;
    }

    public boolean isEnable_show_resume_marital_status() {
        return enable_show_resume_marital_status;
    }

    /**
     * 当前分站的城市
     */
    public String getSite_name() {
        return site_name;
    }

    /**
     * Reads map_enable, a key separate from map_switch and map_for_work.
     */
    public boolean isMapEnable() {
        return map_enable;
    }

    /**
     * 职位列表可切换到地图
     */
    public boolean isMap_for_work() {
        return map_for_work;
    }

    /**
     * 职位列表显示筛选栏
     */
    public boolean isApp_job_list_switch() {
        return app_job_list_switch;
    }

    public boolean isApp_company_list_switch() {
        return app_company_list_switch;
    }

    public boolean isApp_resume_list_switch() {
        return app_resume_list_switch;
    }

    public boolean isVip_company_video_interview_enable_flag() {
        return vip_company_video_interview_enable_flag;
    }

    public int getMinimum_wage() {
        return minimum_wage;
    }

    public int getMax_wage() {
        return max_wage;
    }

    public boolean isIs_hidden_negotiable() {
        return is_hidden_negotiable;
    }

    public String getWechat_qrcode() {
        return wechat_qrcode;
    }

    public String getApp_android_version_number() {
        return app_android_version_number;
    }

    public boolean isApp_forced_to_update() {
        return app_forced_to_update;
    }

    public String getApp_android_download_url() {
        return app_android_download_url;
    }

    public String getIcp() {
        return icp;
    }

    public String getSite_config_public_security_record() {
        return site_config_public_security_record;
    }

    public String getTelecom_business_license() {
        return telecom_business_license;
    }

    public String getHuman_resource_license() {
        return human_resource_license;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getApp_filing_code() {
        return app_filing_code;
    }

    public FooterConfig getFooter_config() {
        return footer_config;
    }

    public boolean isMobile_home_entry_multiple_row() {
        return mobile_home_entry_multiple_row;
    }

    /**
     * Like setMap_switch, this affects only the bean in memory until it is saved through
     * SystemConst.setConfig.
     */
    public void setMobile_home_entry_multiple_row(boolean mobile_home_entry_multiple_row) {
        this.mobile_home_entry_multiple_row = mobile_home_entry_multiple_row;
    }

    /**
     * Matches the footer_config object; its link list sits under the key "APP", so the field keeps
     * that exact name.
     */
    public static class FooterConfig {

        private List<FooterLink> APP;

        public List<FooterLink> getAPP() {
            return APP;
        }
    }

    /**
     * One footer entry, holding a title and a url string.
     */
    public static class FooterLink {

        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * main_color is read as a string; info_detail_style is boxed, so a missing key gives null
     * rather than 0.
     */
    public static class SystemAppLayout {
        private String main_color;
        private Integer info_detail_style;

        public String getMain_color() {
            return main_color;
        }

        /**
         * 职位详情样式 1/2/3
         */
        public Integer getInfo_detail_style() {
            return info_detail_style;
        }
    }

    /**
     * A guide image entry, holding only its url.
     */
    public static class AppGuideImage {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
