/*
 * Holds a company's statistics and account state: view and unviewed-resume counts, stop counts,
 * SMS count, address, service and VIP flags and a video interview flag. The nested AdminCard
 * carries a name, a phone number and two images of type UploadImageBean.
 */
package com.zendetor.job.bean;

/**
 * 企业统计：看过我的、未查看简历、专属顾问
 */
public class CompanyInfoBean {

    private int company_id;
    /**
     * viewed_count is a string, while the other counts are ints, so callers must not assume it is
     * numeric.
     */
    private String viewed_count;
    /**
     * has_stop_num and stop_num are separate ints, and no relation between them is enforced here.
     */
    private int has_stop_num;
    private int stop_num;
    private int not_view_resumes;
    private AdminCard adminCard;
    private String address;
    private int sms_count;
    private int is_service;
    private boolean is_vip;
    /**
     * This is a plain boolean, so it reads false when unset.
     */
    private boolean vip_company_video_interview_enable_flag;

    public int getCompany_id() {
        return company_id;
    }

    public String getViewed_count() {
        return viewed_count;
    }

    public int getHas_stop_num() {
        return has_stop_num;
    }

    public int getStop_num() {
        return stop_num;
    }

    public int getNot_view_resumes() {
        return not_view_resumes;
    }

    public AdminCard getAdminCard() {
        return adminCard;
    }

    public String getAddress() {
        return address;
    }

    public int getSms_count() {
        return sms_count;
    }

    public int getIs_service() {
        return is_service;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public boolean isVip_company_video_interview_enable_flag() {
        return vip_company_video_interview_enable_flag;
    }

    public static class AdminCard {

        private String name;
        private String phone;
        /**
         * The head image and the QR code image share UploadImageBean, so both are read through
         * that type's getters.
         */
        private UploadImageBean headimg_image;
        private UploadImageBean wx_qrcode_image;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public UploadImageBean getHeadimg_image() {
            return headimg_image;
        }

        public UploadImageBean getWx_qrcode_image() {
            return wx_qrcode_image;
        }
    }
}
