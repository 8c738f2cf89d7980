/*
 * Groups advertising slots by number. Each slot is its own list of entries, and each entry has an
 * image, a link url and a title. Fields have no setters and no initializer, so a slot that is
 * never filled leaves its getter returning null, not an empty list.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 广告位：23 轮播 24/25 广告 32 弹窗
 */
public class BannerBean {

    private Ads ads;

    public Ads getAds() {
        return ads;
    }

    public static class Ads {

        private List<Ad> ad23;
        private List<Ad> ad24;
        private List<Ad> ad25;
        /**
         * Besides the slots named in the class comment, ad26, ad27 and ad35 are also exposed, each
         * with the same entry shape.
         */
        private List<Ad> ad32;
        private List<Ad> ad26;
        private List<Ad> ad27;
        private List<Ad> ad35;

        public List<Ad> getAd23() {
            return ad23;
        }

        public List<Ad> getAd24() {
            return ad24;
        }

        public List<Ad> getAd25() {
            return ad25;
        }

        public List<Ad> getAd32() {
            return ad32;
        }

        public List<Ad> getAd26() {
            return ad26;
        }

        public List<Ad> getAd27() {
            return ad27;
        }

        public List<Ad> getAd35() {
            return ad35;
        }

        public static class Ad {

            private String image;
            private String url;
            private String title;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
