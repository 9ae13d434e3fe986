/*
 * Models a startup payload: a wait time and a list of advertisement groups, each group holding a
 * list of individual ad entries. Both nested classes are static, so they can be created without an
 * InitBean instance, and every level only stores and returns what it is given.
 */
package yiqi.bazi.ben;

import java.util.List;

public class InitBean {



    /**
     * InitWaitTime is text, so a numeric wait needs parsing first, and an unset value is null.
     */
    private String InitWaitTime;
    /**
     * Returned and assigned by reference; the getter gives back this same list, not a copy.
     */
    private List<AdvertisementListBean> AdvertisementList;

    public String getInitWaitTime() {
        return InitWaitTime;
    }

    public void setInitWaitTime(String initWaitTime) {
        InitWaitTime = initWaitTime;
    }

    public List<AdvertisementListBean> getAdvertisementList() {
        return AdvertisementList;
    }

    public void setAdvertisementList(List<AdvertisementListBean> advertisementList) {
        AdvertisementList = advertisementList;
    }

    /**
     * One advertisement group with type, key and name text and a list of AdListBean entries; the
     * same four names appear as plain strings in IndexModule.
     */
    public static class AdvertisementListBean {

        private String AdType;
        private String Key;
        private String Name;
        /**
         * Null until setAdList runs; an empty list and null stay distinct, since the setter stores
         * whatever it is passed.
         */
        private List<AdListBean> AdList;

        public String getAdType() {
            return AdType;
        }

        public void setAdType(String adType) {
            AdType = adType;
        }

        public String getKey() {
            return Key;
        }

        public void setKey(String key) {
            Key = key;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public List<AdListBean> getAdList() {
            return AdList;
        }

        public void setAdList(List<AdListBean> adList) {
            AdList = adList;
        }

        /**
         * One ad entry with a primary and a second image, their sizes, a link, two flags and a
         * time window, all held as strings.
         */
        public static class AdListBean {

            private String ImageUrl;
            /**
             * IsGif and IsForce are strings, not booleans, so no true/false conversion happens
             * here.
             */
            private String IsGif;
            /**
             * Widths and heights are strings too; working out an aspect ratio, for example 600 by
             * 300 giving 2.0, needs each parsed to a number first.
             */
            private String ImageWidth;
            private String ImageHeight;
            private String ImageUrl2;
            private String Image2Width;
            private String Image2Height;
            private String Type;
            private String LinkUrl;
            private String IsForce;
            /**
             * StartTime, EndTime and ShowTime are unparsed text; nothing here checks that
             * StartTime comes before EndTime.
             */
            private String StartTime;
            private String EndTime;
            private String ShowTime;
            /**
             * AlertImageUrl is a third image location alongside ImageUrl and ImageUrl2.
             */
            private String AlertImageUrl;

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String imageUrl) {
                ImageUrl = imageUrl;
            }

            public String getIsGif() {
                return IsGif;
            }

            public void setIsGif(String isGif) {
                IsGif = isGif;
            }

            public String getImageWidth() {
                return ImageWidth;
            }

            public void setImageWidth(String imageWidth) {
                ImageWidth = imageWidth;
            }

            public String getImageHeight() {
                return ImageHeight;
            }

            public void setImageHeight(String imageHeight) {
                ImageHeight = imageHeight;
            }

            public String getImageUrl2() {
                return ImageUrl2;
            }

            public void setImageUrl2(String imageUrl2) {
                ImageUrl2 = imageUrl2;
            }

            public String getImage2Width() {
                return Image2Width;
            }

            public void setImage2Width(String image2Width) {
                Image2Width = image2Width;
            }

            public String getImage2Height() {
                return Image2Height;
            }

            public void setImage2Height(String image2Height) {
                Image2Height = image2Height;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getLinkUrl() {
                return LinkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                LinkUrl = linkUrl;
            }

            public String getIsForce() {
                return IsForce;
            }

            public void setIsForce(String isForce) {
                IsForce = isForce;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String startTime) {
                StartTime = startTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String endTime) {
                EndTime = endTime;
            }

            public String getShowTime() {
                return ShowTime;
            }

            public void setShowTime(String showTime) {
                ShowTime = showTime;
            }

            public String getAlertImageUrl() {
                return AlertImageUrl;
            }

            public void setAlertImageUrl(String alertImageUrl) {
                AlertImageUrl = alertImageUrl;
            }
        }
    }
}
