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
