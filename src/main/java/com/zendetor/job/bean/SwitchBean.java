/*
 * Home-page module switches, each kept as an int rather than a boolean, so callers compare the
 * codes themselves; unset switches read as 0. They cover the shortcut menu, statistics, notice,
 * special topic, info category, nearby jobs and interested positions, plus qiyejipin_status and
 * zuixinzhaopin_status. The class applies none of them and only exposes the values.
 */
package com.zendetor.job.bean;

/**
 * 首页默认模块的开关
 */
public class SwitchBean {

    private int shortcut_menu;
    private int home_statistics_status;
    private int notice_status;
    private int special_topic;
    private int info_category;
    private int qiyejipin_status;
    private int zuixinzhaopin_status;
    private int near_jobs_status;
    private int interested_position_status;

    public int getShortcut_menu() {
        return shortcut_menu;
    }

    public int getHome_statistics_status() {
        return home_statistics_status;
    }

    public int getNotice_status() {
        return notice_status;
    }

    public int getSpecial_topic() {
        return special_topic;
    }

    public int getInfo_category() {
        return info_category;
    }

    public int getQiyejipin_status() {
        return qiyejipin_status;
    }

    public int getZuixinzhaopin_status() {
        return zuixinzhaopin_status;
    }

    public int getNear_jobs_status() {
        return near_jobs_status;
    }

    public int getInterested_position_status() {
        return interested_position_status;
    }
}
