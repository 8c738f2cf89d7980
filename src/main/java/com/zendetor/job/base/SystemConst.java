package com.zendetor.job.base;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.UserInfoBean;

/**
 * 全局配置、登录用户与本地开关，保存在 SharedPreferences
 */
public class SystemConst {

    private static final String KEY_CONFIG = "config";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_AGREE_PRIVACY = "agreePrivacyAgreement";
    private static final String KEY_SHOW_GUIDE = "showGuide";

    /**
     * 专属客服电话
     */
    public static String mExclusiveKeFuMobile = "";

    private static ConfigBean sConfig;

    public static ConfigBean getConfig() {
        if (sConfig == null) {
            String json = SPUtils.getInstance().getString(KEY_CONFIG);
            sConfig = json.isEmpty() ? new ConfigBean() : GsonUtils.fromJson(json, ConfigBean.class);
        }
        return sConfig;
    }

    public static void setConfig(ConfigBean config) {
        sConfig = config;
        SPUtils.getInstance().put(KEY_CONFIG, GsonUtils.toJson(config));
    }

    public static UserInfoBean getUserInfoBean() {
        String json = SPUtils.getInstance().getString(KEY_USER_INFO);
        return json.isEmpty() ? null : GsonUtils.fromJson(json, UserInfoBean.class);
    }

    public static void setUserInfoBean(UserInfoBean userInfoBean) {
        SPUtils.getInstance().put(KEY_USER_INFO, GsonUtils.toJson(userInfoBean));
    }

    public static String getToken() {
        return SPUtils.getInstance().getString(KEY_TOKEN);
    }

    public static void setToken(String token) {
        SPUtils.getInstance().put(KEY_TOKEN, token);
    }

    public static boolean hasAgreePrivacyAgreement() {
        return SPUtils.getInstance().getBoolean(KEY_AGREE_PRIVACY, false);
    }

    public static void setAgreePrivacyAgreement(boolean agree) {
        SPUtils.getInstance().put(KEY_AGREE_PRIVACY, agree);
    }

    public static boolean showGuide() {
        return SPUtils.getInstance().getBoolean(KEY_SHOW_GUIDE, true);
    }

    public static void setShowGuide(boolean show) {
        SPUtils.getInstance().put(KEY_SHOW_GUIDE, show);
    }

    /**
     * 今天是否第一次
     */
    public static boolean isFirstDaily(String key) {
        return !TimeUtils.isToday(SPUtils.getInstance().getLong(key, 0));
    }

    public static void setFirstDaily(String key) {
        SPUtils.getInstance().put(key, System.currentTimeMillis());
    }

    public static String getCrashDir() {
        return PathUtils.getInternalAppFilesPath() + "/crash";
    }
}
