package com.zendetor.job.bean;

import java.util.List;

/**
 * 站点配置
 */
public class ConfigBean {

    private boolean map_switch;
    private boolean unlogin_no_auth_entry_app;
    private SystemAppLayout system_app_layout;
    private List<AppGuideImage> appGuideImage;
    private int captcha;
    private int register_guide;
    private boolean real_name_auth;
    private boolean enable_show_resume_marital_status;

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

    public boolean getReal_name_auth() {
        return real_name_auth;
    }

    public boolean isEnable_show_resume_marital_status() {
        return enable_show_resume_marital_status;
    }

    public static class SystemAppLayout {
        private String main_color;

        public String getMain_color() {
            return main_color;
        }
    }

    public static class AppGuideImage {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
