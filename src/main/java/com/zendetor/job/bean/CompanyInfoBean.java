package com.zendetor.job.bean;

/**
 * 企业统计：看过我的、未查看简历、专属顾问
 */
public class CompanyInfoBean {

    private int company_id;
    private String viewed_count;
    private int has_stop_num;
    private int stop_num;
    private int not_view_resumes;
    private AdminCard adminCard;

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

    public static class AdminCard {

        private String name;
        private String phone;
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
