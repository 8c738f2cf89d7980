/*
 * Keeps app-wide settings in SharedPreferences through SPUtils: objects are written as Gson JSON
 * and parsed on read, while simple values go under fixed keys as strings, ints, longs and
 * booleans. Config is cached in a static field after its first read, and user info is parsed again
 * only when its stored JSON changes; the dictionary, company and switch are parsed afresh on every
 * call. Option lists come from the server dictionary when it has entries and from built-in
 * code/name pairs otherwise, and filter screens get a leading "不限" row with an empty code. The
 * class also holds validation regexes and small lookup helpers.
 */
package com.zendetor.job.base;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.SwitchBean;
import com.zendetor.job.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 全局配置、登录用户与本地开关，保存在 SharedPreferences
 */
public class SystemConst {

    private static final String KEY_CONFIG = "config";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_AGREE_PRIVACY = "agreePrivacyAgreement";
    private static final String KEY_SHOW_GUIDE = "showGuide";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_PID = "pid";
    private static final String KEY_IS_COMPANY = "isCompany";
    private static final String KEY_LOCAL_SUBAREA_IDS = "localSubareaIds";
    private static final String KEY_DICT = "dict";
    private static final String KEY_COMPANY = "company";
    private static final String KEY_SITE_URL = "siteUrl";
    private static final String KEY_SITE_ID = "siteId";
    private static final String KEY_SWITCH = "switch";
    private static final String KEY_JOB_HISTORY = "jobHistory";
    private static final String KEY_PUSH_OPEN = "pushOpen";

    /**
     * Eleven digits: a 1, then 3–9, then nine more digits; the anchors reject leading or trailing
     * characters.
     */
    public static final String PHONE_REGEX = "^1[3-9]\\d{9}$";
    /**
     * 座机号
     */
    public static final String PHONE_REGEX2 = "^0\\d{2,3}-?\\d{7,8}$";
    /**
     * 2-20 个汉字/数字/字母或者"·"
     */
    public static final String USER_NAME_REGEX = "^[\\u4e00-\\u9fa5A-Za-z0-9·]{2,20}$";
    /**
     * Only lower-case letters are in the classes, so an address with capitals matches only after
     * the caller lower-cases it.
     */
    public static final String EMAIL_REGEX = "^[a-z0-9._%+-]+@[a-z0-9.-]+\\.[a-z]{2,}$";
    /**
     * 2-100 个中文或英文
     */
    public static final String COMPANY_NAME_REGEX = "^[\\u4e00-\\u9fa5A-Za-z()（）·&\\s]{2,100}$";

    /**
     * 专属客服电话
     */
    public static String mExclusiveKeFuMobile = "";

    /**
     * Filled lazily by getConfig and replaced by setConfig; nothing else in this class resets it.
     */
    private static ConfigBean sConfig;

    public static ConfigBean getConfig() {
        // Storage is read only on the first call. A missing key gives "" from getString, and that
        // yields a new ConfigBean whose flags are false and whose numbers are 0.
        if (sConfig == null) {
            String json = SPUtils.getInstance().getString(KEY_CONFIG);
            sConfig = json.isEmpty() ? new ConfigBean() : GsonUtils.fromJson(json, ConfigBean.class);
        }
        return sConfig;
    }

    public static void setConfig(ConfigBean config) {
        // The cache is updated along with storage, so later getConfig calls return this bean
        // without parsing again.
        sConfig = config;
        SPUtils.getInstance().put(KEY_CONFIG, GsonUtils.toJson(config));
    }

    /**
     * The JSON text last parsed into sUserInfoBean; it starts as null.
     */
    private static String sUserInfoJson;
    private static UserInfoBean sUserInfoBean;

    /**
     * 保存的内容不变时返回同一个对象，如企业是否会员
     */
    public static UserInfoBean getUserInfoBean() {
        String json = SPUtils.getInstance().getString(KEY_USER_INFO);
        // getString returns "" for a missing key, so the first call always differs from the null
        // start value and parses. Later calls parse only if the stored text has changed, and
        // otherwise return the same object.
        if (!json.equals(sUserInfoJson)) {
            sUserInfoJson = json;
            sUserInfoBean = json.isEmpty() ? null : GsonUtils.fromJson(json, UserInfoBean.class);
        }
        return sUserInfoBean;
    }

    public static void setUserInfoBean(UserInfoBean userInfoBean) {
        // The cache is not touched here; the next getUserInfoBean call sees the changed JSON and
        // builds a new object.
        SPUtils.getInstance().put(KEY_USER_INFO, GsonUtils.toJson(userInfoBean));
    }

    public static String getToken() {
        return SPUtils.getInstance().getString(KEY_TOKEN);
    }

    public static void setToken(String token) {
        SPUtils.getInstance().put(KEY_TOKEN, token);
    }

    public static String getUserId() {
        return SPUtils.getInstance().getString(KEY_USER_ID);
    }

    public static void setUserId(String userId) {
        SPUtils.getInstance().put(KEY_USER_ID, userId);
    }

    /**
     * 主账号 id（子账号登录时）
     */
    public static void setPid(String pid) {
        SPUtils.getInstance().put(KEY_PID, pid);
    }

    /**
     * 账号类型 1 个人 2 企业
     */
    public static void setIsCompany(int type) {
        // Only type 2 stores true; 1 or any other value stores false.
        SPUtils.getInstance().put(KEY_IS_COMPANY, type == 2);
    }

    /**
     * 本地选择的分站
     */
    public static void setLocalSubareaIds(String ids) {
        // null is stored as "", so getLocalSubareaIdsStr returns "" rather than null.
        SPUtils.getInstance().put(KEY_LOCAL_SUBAREA_IDS, ids == null ? "" : ids);
    }

    public static String getLocalSubareaIdsStr() {
        return SPUtils.getInstance().getString(KEY_LOCAL_SUBAREA_IDS);
    }

    public static DictBean getDict() {
        String json = SPUtils.getInstance().getString(KEY_DICT);
        // Every call reads and parses storage again, so each call returns a new object, or null
        // when nothing is stored.
        return json.isEmpty() ? null : GsonUtils.fromJson(json, DictBean.class);
    }

    public static void setDict(DictBean dict) {
        SPUtils.getInstance().put(KEY_DICT, GsonUtils.toJson(dict));
    }

    /**
     * 性别，edit 为 false 时带"不限"
     */
    public static List<CodeValueBean> getGenderList(boolean edit) {
        DictBean dict = getDict();
        // With no stored dictionary or an empty GENDER_LIST the built-in pairs are used. With edit
        // false the result is ["" 不限], [1 男], [2 女].
        return withUnlimited(dictList(dict == null ? null : dict.getGENDER_LIST(),
                "1", "男", "2", "女"), edit);
    }

    public static List<CodeValueBean> getEduList(boolean edit) {
        DictBean dict = getDict();
        return withUnlimited(dictList(dict == null ? null : dict.getEDU_LIST(),
                "1", "初中及以下", "2", "高中/中专", "3", "大专", "4", "本科", "5", "硕士", "6", "博士"), edit);
    }

    public static List<CodeValueBean> getMarriageList() {
        DictBean dict = getDict();
        return dictList(dict == null ? null : dict.getMARRIAGE_LIST(),
                "1", "未婚", "2", "已婚", "3", "保密");
    }

    /**
     * 工作经验，0 无经验 200 应届生
     */
    public static List<CodeValueBean> getWorkExpList(boolean edit) {
        DictBean dict = getDict();
        // In the fallback list the code order is not numeric: 200 (应届生) comes first, then 0, and
        // then the lower bounds 1, 2, 3, 6 and 10.
        return withUnlimited(dictList(dict == null ? null : dict.getWORK_EXP_LIST(),
                "200", "应届生", "0", "无经验", "1", "1年", "2", "2年", "3", "3-5年", "6", "6-10年", "10", "10年以上"), edit);
    }

    public static List<CodeValueBean> getWorkExpsList(boolean edit) {
        // Returns the same list as getWorkExpList for the same edit flag.
        return getWorkExpList(edit);
    }

    /**
     * 工作性质
     */
    public static List<CodeValueBean> getWorkTypeList() {
        DictBean dict = getDict();
        return dictList(dict == null ? null : dict.getWORK_TYPE_LIST(),
                "1", "全职", "2", "兼职", "3", "实习");
    }

    /**
     * 求职状态
     */
    public static List<CodeValueBean> getWorkStateList() {
        DictBean dict = getDict();
        return dictList(dict == null ? null : dict.getJOB_INSTANT_LIST(),
                "1", "离职-随时到岗", "2", "在职-月内到岗", "3", "在职-考虑机会", "4", "在职-暂不考虑");
    }

    /**
     * 简历隐私状态
     */
    public static List<CodeValueBean> getPrivacyList() {
        DictBean dict = getDict();
        return dictList(dict == null ? null : dict.getPRIVACY_LIST(),
                "0", "公开", "1", "仅投递的企业可见", "2", "隐藏");
    }

    /**
     * 薪资范围，code 为"下限-上限"，0 表示不设；edit 为 false 时带"不限"
     */
    public static List<CodeValueBean> getSalaryList(boolean edit) {
        DictBean dict = getDict();
        // In the fallback ranges each upper bound is the next lower bound, e.g. 3000 ends "0-3000"
        // and starts "3000-5000", and the last range is open-ended.
        return withUnlimited(dictList(dict == null ? null : dict.getSALARY_LIST(),
                "0-3000", "3千以下", "3000-5000", "3-5千", "5000-8000", "5-8千", "8000-12000", "8千-1.2万",
                "12000-20000", "1.2-2万", "20000-0", "2万以上"), edit);
    }

    /**
     * 职位福利
     */
    public static List<CodeValueBean> getWelfare(Map<String, String> welfare) {
        List<CodeValueBean> list = new ArrayList<>();
        // Follows the map's iteration order; each key becomes the code and each value the display
        // name.
        for (Map.Entry<String, String> entry : welfare.entrySet()) {
            list.add(new CodeValueBean(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    public static String getGenderName(int code) {
        // edit is true, so there is no "不限" row; with the fallback list, code 2 becomes "2" and
        // returns 女, and an unknown code returns "".
        return nameOf(getGenderList(true), code);
    }

    public static List<CodeValueBean> getPrivacyValues() {
        // Returns the same list as getPrivacyList.
        return getPrivacyList();
    }

    /**
     * Collects each option's value, the display text, not its code, in list order.
     */
    public static List<String> getPrivacyKeys() {
        List<String> keys = new ArrayList<>();
        for (CodeValueBean bean : getPrivacyList()) {
            keys.add(bean.getValue());
        }
        return keys;
    }

    public static String getPrivacyName(int code) {
        return nameOf(getPrivacyList(), code);
    }

    /**
     * 地区 id 对应的名称
     */
    public static String getResumeRegionName(int regionId) {
        DictBean dict = getDict();
        // Returns "" when no dictionary is stored or when the id appears nowhere in the region
        // tree.
        return dict == null ? "" : treeName(dict.getREGION_LIST(), regionId);
    }

    /**
     * 有分站（城市站/行业站）
     */
    public static boolean isHasSite() {
        DictBean dict = getDict();
        // True only when SITE_LIST exists and holds at least one site.
        return dict != null && dict.getSITE_LIST() != null && !dict.getSITE_LIST().isEmpty();
    }

    /**
     * 地区有第三级（商圈）
     */
    public static boolean hasChildRegionListV2() {
        DictBean dict = getDict();
        if (dict != null && dict.getREGION_LIST() != null) {
            // Returns as soon as any city has a non-empty children list; a province whose children
            // are null counts as having no cities.
            for (DictBean.TreeItem province : dict.getREGION_LIST()) {
                for (DictBean.TreeItem city : province.getChildren() == null
                        ? new ArrayList<DictBean.TreeItem>() : province.getChildren()) {
                    if (city.getChildren() != null && !city.getChildren().isEmpty()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Searches depth-first: an item is checked before its children, and its whole subtree is
     * searched before the next sibling, so the first match in that order wins. An empty result
     * from a subtree means it was not found there.
     */
    private static String treeName(List<DictBean.TreeItem> items, int id) {
        if (items != null) {
            for (DictBean.TreeItem item : items) {
                if (item.getId() == id) {
                    return item.getName();
                }
                String name = treeName(item.getChildren(), id);
                if (!name.isEmpty()) {
                    return name;
                }
            }
        }
        return "";
    }

    /**
     * A non-empty dictionary list is copied into a new ArrayList; otherwise codeValues is read in
     * (code, name) pairs, so it must hold an even count. The result is always a new list, so
     * withUnlimited can insert into it without changing the source.
     */
    private static List<CodeValueBean> dictList(List<CodeValueBean> fromDict, String... codeValues) {
        if (fromDict != null && !fromDict.isEmpty()) {
            return new ArrayList<>(fromDict);
        }
        List<CodeValueBean> list = new ArrayList<>();
        for (int i = 0; i < codeValues.length; i += 2) {
            list.add(new CodeValueBean(codeValues[i], codeValues[i + 1]));
        }
        return list;
    }

    private static List<CodeValueBean> withUnlimited(List<CodeValueBean> list, boolean edit) {
        if (!edit) {
            // The placeholder has an empty code and goes to index 0 so that it shows first.
            list.add(0, new CodeValueBean("", "不限"));
        }
        return list;
    }

    private static String nameOf(List<CodeValueBean> list, int code) {
        for (CodeValueBean bean : list) {
            // The int is compared as its decimal string, e.g. 0 matches the fallback privacy code
            // "0" and returns 公开.
            if (bean.getCode().equals(String.valueOf(code))) {
                return bean.getValue();
            }
        }
        return "";
    }

    /**
     * 当前登录的企业
     */
    public static CompanyBean getCompanyBean() {
        String json = SPUtils.getInstance().getString(KEY_COMPANY);
        return json.isEmpty() ? null : GsonUtils.fromJson(json, CompanyBean.class);
    }

    public static void setCompanyBean(CompanyBean company) {
        SPUtils.getInstance().put(KEY_COMPANY, GsonUtils.toJson(company));
    }

    public static int Has_stop_num;
    public static int Stop_num;

    /**
     * 企业虚拟币的名称
     */
    public static String getEbTextName() {
        return "E币";
    }

    public static boolean isInteger(String text) {
        // An optional minus sign followed by one or more digits: "-12" passes, while "", "+3" and
        // "1.5" fail.
        return text != null && text.matches("-?\\d+");
    }

    public static String getSiteUrl() {
        return SPUtils.getInstance().getString(KEY_SITE_URL);
    }

    public static void setSiteUrl(String url) {
        SPUtils.getInstance().put(KEY_SITE_URL, url);
    }

    /**
     * 客服电话
     */
    public static String getKefuPhone() {
        // Returns the static field as it is; it starts as "" until something assigns it.
        return mExclusiveKeFuMobile;
    }

    /**
     * 应用市场审核中
     */
    public static boolean isCheckFlag() {
        // Goes through getConfig, so this is false until a config with check_flag set has been
        // stored.
        return getConfig().isCheck_flag();
    }

    public static boolean hasAgreePrivacyAgreement() {
        // Defaults to false until setAgreePrivacyAgreement stores a value.
        return SPUtils.getInstance().getBoolean(KEY_AGREE_PRIVACY, false);
    }

    public static void setAgreePrivacyAgreement(boolean agree) {
        SPUtils.getInstance().put(KEY_AGREE_PRIVACY, agree);
    }

    /**
     * 是否接收推送
     */
    public static boolean getPushOpen() {
        // Defaults to true when the value was never set.
        return SPUtils.getInstance().getBoolean(KEY_PUSH_OPEN, true);
    }

    public static void setPushOpen(boolean open) {
        SPUtils.getInstance().put(KEY_PUSH_OPEN, open);
    }

    public static boolean showGuide() {
        // Defaults to true, so the guide counts as due until setShowGuide(false) is called.
        return SPUtils.getInstance().getBoolean(KEY_SHOW_GUIDE, true);
    }

    public static void setShowGuide(boolean show) {
        SPUtils.getInstance().put(KEY_SHOW_GUIDE, show);
    }

    /**
     * 今天是否第一次
     */
    public static boolean isFirstDaily(String key) {
        // The stored millisecond time defaults to 0, so a key that was never set counts as the
        // first time today. After setFirstDaily(key) this returns false until the date changes.
        return !TimeUtils.isToday(SPUtils.getInstance().getLong(key, 0));
    }

    public static void setFirstDaily(String key) {
        SPUtils.getInstance().put(key, System.currentTimeMillis());
    }

    public static String getCrashDir() {
        // A "crash" folder under the app's internal files directory.
        return PathUtils.getInternalAppFilesPath() + "/crash";
    }

    /**
     * 当前分站，0 为主站
     */
    public static int getSiteId() {
        // Defaults to 0, the main site, when never set.
        return SPUtils.getInstance().getInt(KEY_SITE_ID, 0);
    }

    public static void setSiteId(int siteId) {
        SPUtils.getInstance().put(KEY_SITE_ID, siteId);
    }

    public static SwitchBean getSwitch() {
        String json = SPUtils.getInstance().getString(KEY_SWITCH);
        return json.isEmpty() ? null : GsonUtils.fromJson(json, SwitchBean.class);
    }

    public static void setSwitch(SwitchBean switchBean) {
        SPUtils.getInstance().put(KEY_SWITCH, GsonUtils.toJson(switchBean));
    }

    /**
     * 职位搜索历史
     */
    public static List<CodeValueBean> getJobHistory() {
        String json = SPUtils.getInstance().getString(KEY_JOB_HISTORY);
        if (json.isEmpty()) {
            // Empty storage gives a new empty list, not null.
            return new ArrayList<>();
        }
        // The TypeToken keeps the generic element type, so Gson builds CodeValueBean items instead
        // of plain maps.
        return GsonUtils.fromJson(json, new TypeToken<List<CodeValueBean>>() {
        }.getType());
    }

    public static void setJobHistory(List<CodeValueBean> history) {
        SPUtils.getInstance().put(KEY_JOB_HISTORY, GsonUtils.toJson(history));
    }
}
