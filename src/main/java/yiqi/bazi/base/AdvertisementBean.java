/*
 * Holds an ad group with type, key, name and a list of entries, like AdBean, but its entries use
 * the nested AdListBean declared here. That nested class carries only image, link, type, GIF flag,
 * alert image and time-window fields. The nested entries can hold a list of their own kind, so
 * entries can nest.
 */
package yiqi.bazi.base;

import java.util.List;

public class AdvertisementBean {

    private String AdType;
    private String Key;
    private String Name;
    /**
     * Inside this file AdListBean resolves to the nested class, not the top-level class of the
     * same name in this package, so lists of the two types cannot be swapped.
     */
    private List<AdListBean> AdList;

    public String getAdType() {
        return AdType;
    }

    public void setAdType(String AdType) {
        this.AdType = AdType;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public List<AdListBean> getAdList() {
        return AdList;
    }

    public void setAdList(List<AdListBean> AdList) {
        this.AdList = AdList;
    }

    /**
     * Static, so it can be created without an outer AdvertisementBean instance; it has no size,
     * title or description fields.
     */
    public static class AdListBean {
        private List<AdListBean> ImageList;
        private String ImageUrl;
        private String LinkUrl;
        /**
         * All flags and the start and end times are kept as unparsed strings.
         */
        private String Type,IsGif,AlertImageUrl ,AlertIsGif;
        private String StartTime ;
        private String EndTime ;

        public List<AdListBean> getImageList() {
            return ImageList;
        }

        public void setImageList(List<AdListBean> imageList) {
            ImageList = imageList;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String LinkUrl) {
            this.LinkUrl = LinkUrl;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getIsGif() {
            return IsGif;
        }

        public void setIsGif(String IsGif) {
            this.IsGif = IsGif;
        }

        public String getAlertImageUrl() {
            return AlertImageUrl;
        }

        public void setAlertImageUrl(String AlertImageUrl) {
            this.AlertImageUrl = AlertImageUrl;
        }

        public String getAlertIsGif() {
            return AlertIsGif;
        }

        public void setAlertIsGif(String AlertIsGif) {
            this.AlertIsGif = AlertIsGif;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }
    }
}
