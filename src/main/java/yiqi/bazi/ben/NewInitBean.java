/*
 * Holds one block of app-wide settings as a plain mutable bean: an int label id, many String
 * settings (contact numbers, link and image addresses, switches) and five lists of nested entries.
 * Most accessors return exactly what was set. Four getters (DailyAdShow, PaiPanTopAdShow, IsPass
 * and SquareDiscoverSwitch) instead turn the stored String into a boolean that is true only for
 * the exact text "true". The nested types repeat one header shape (AdType, Key, Name and an entry
 * list), and the index and module groups add a further level of titled item lists. Unlike
 * NewExpert, none of the classes declared here implements Serializable.
 */
package yiqi.bazi.ben;

import java.util.List;

/**
 * Not Serializable, so passing an instance to ObjectOutputStream.writeObject throws
 * NotSerializableException.
 */
public class NewInitBean {


    /**
     * MemberLabelId is the only int field at this level and reads 0 until set. Every other scalar
     * here is a String that reads null until set.
     */
    private int MemberLabelId;
    private String DeviceId;
    /**
     * Both refresh values are kept as unparsed text. Their getters pass them on untouched, so any
     * number or flag inside them is interpreted by the caller.
     */
    private String DaoJiaoQiFuTaiRefresh;
    private String FoJiaoQiFuTaiRefresh;
    /**
     * AboutUsQQ, KefuQQ and BusinessQQ are held as String rather than a number, so leading zeros
     * and non-digit characters survive unchanged.
     */
    private String AboutUsQQ;
    private String KefuQQ;
    private String BusinessQQ;
    /**
     * DailyAdShow is stored as text but read back only as a boolean through getDailyAdShow. The
     * setter and getter therefore have different types, and the raw text cannot be read back out
     * of this object.
     */
    private String DailyAdShow;
    private String DailyAdImage;
    private String DailyAdUrl;
    private String DailyAdShareInfo;
    private String DailyAdShareImage;
    private String RelationshipShareTitle;
    private String RelationshipShareDescn;
    private String RelationshipShareUrl;
    private String LampBottomWord;
    /**
     * Link and address fields such as PaiPanBottomUrl, PrivacyLink and AgreementLink are plain
     * strings. Nothing here checks that they are well-formed or non-empty.
     */
    private String PaiPanBottomUrl;
    private String PaiPanBottomVoice;
    private String DailyLuckAdUrl;
    private String MemberLogOffUrl;
    private String FounderUrl;
    private String WapMallUrl;
    private String PaiPanTopAdShow;
    private String PaiPanTopAdImage;
    private String PaiPanTopAdUrl;
    private String CarTeachingUrl;
    private String AdminWeChat;
    private String WeiXinMinProgramPath;
    private String CarXiongShenAnswerUrl;
    private String SalesmanUrl;
    private String BusinessImgUrl;
    /**
     * IsPass follows the same text-in, boolean-out rule as DailyAdShow, so its getter is getIsPass
     * returning boolean, while its setter takes a String.
     */
    private String IsPass;
    private String CarYear;
    /**
     * PaipanSwitch is returned as raw text, unlike SquareDiscoverSwitch on the next line, so its
     * callers must do their own comparison.
     */
    private String PaipanSwitch;
    private String SquareDiscoverSwitch;
    private String PrivacyLink;
    private String AgreementLink;
    private List<NameAdListBean> NameAdList;
    private List<AdvertisementListBean> AdvertisementList;
    private List<IndexModuleListBean> IndexModuleList;
    private List<YiQiWenHuaModuleListBean> YiQiWenHuaModuleList;
    private List<ClassicsBookListBean> ClassicsBookList;

    public int getMemberLabelId() {
        return MemberLabelId;
    }

    public void setMemberLabelId(int memberLabelId) {
        MemberLabelId = memberLabelId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getCarYear() {
        return CarYear;
    }

    public void setCarYear(String carYear) {
        CarYear = carYear;
    }

    public String getDaoJiaoQiFuTaiRefresh() {
        return DaoJiaoQiFuTaiRefresh;
    }

    public void setDaoJiaoQiFuTaiRefresh(String daoJiaoQiFuTaiRefresh) {
        DaoJiaoQiFuTaiRefresh = daoJiaoQiFuTaiRefresh;
    }

    public String getFoJiaoQiFuTaiRefresh() {
        return FoJiaoQiFuTaiRefresh;
    }

    public void setFoJiaoQiFuTaiRefresh(String foJiaoQiFuTaiRefresh) {
        FoJiaoQiFuTaiRefresh = foJiaoQiFuTaiRefresh;
    }

    public String getAboutUsQQ() {
        return AboutUsQQ;
    }

    public void setAboutUsQQ(String aboutUsQQ) {
        AboutUsQQ = aboutUsQQ;
    }

    public String getKefuQQ() {
        return KefuQQ;
    }

    public void setKefuQQ(String kefuQQ) {
        KefuQQ = kefuQQ;
    }

    public String getBusinessQQ() {
        return BusinessQQ;
    }

    public void setBusinessQQ(String businessQQ) {
        BusinessQQ = businessQQ;
    }

    /**
     * Puts the literal on the left so a null field yields false instead of throwing. The match is
     * exact and case-sensitive: "true" gives true, while "True", "1" and " true" all give false.
     */
    public boolean getDailyAdShow() {
        return "true".equals(DailyAdShow);
    }

    /**
     * Accepts any text, including null. Only the exact string "true" later makes getDailyAdShow
     * report true.
     */
    public void setDailyAdShow(String dailyAdShow) {
        DailyAdShow = dailyAdShow;
    }

    public String getDailyAdImage() {
        return DailyAdImage;
    }

    public void setDailyAdImage(String dailyAdImage) {
        DailyAdImage = dailyAdImage;
    }

    public String getDailyAdUrl() {
        return DailyAdUrl;
    }

    public void setDailyAdUrl(String dailyAdUrl) {
        DailyAdUrl = dailyAdUrl;
    }

    public String getDailyAdShareInfo() {
        return DailyAdShareInfo;
    }

    public void setDailyAdShareInfo(String dailyAdShareInfo) {
        DailyAdShareInfo = dailyAdShareInfo;
    }

    public String getDailyAdShareImage() {
        return DailyAdShareImage;
    }

    public void setDailyAdShareImage(String dailyAdShareImage) {
        DailyAdShareImage = dailyAdShareImage;
    }

    public String getRelationshipShareTitle() {
        return RelationshipShareTitle;
    }

    public void setRelationshipShareTitle(String relationshipShareTitle) {
        RelationshipShareTitle = relationshipShareTitle;
    }

    public String getRelationshipShareDescn() {
        return RelationshipShareDescn;
    }

    public void setRelationshipShareDescn(String relationshipShareDescn) {
        RelationshipShareDescn = relationshipShareDescn;
    }

    public String getRelationshipShareUrl() {
        return RelationshipShareUrl;
    }

    public void setRelationshipShareUrl(String relationshipShareUrl) {
        RelationshipShareUrl = relationshipShareUrl;
    }

    public String getLampBottomWord() {
        return LampBottomWord;
    }

    public void setLampBottomWord(String lampBottomWord) {
        LampBottomWord = lampBottomWord;
    }

    public String getPaiPanBottomUrl() {
        return PaiPanBottomUrl;
    }

    public void setPaiPanBottomUrl(String paiPanBottomUrl) {
        PaiPanBottomUrl = paiPanBottomUrl;
    }

    public String getPaiPanBottomVoice() {
        return PaiPanBottomVoice;
    }

    public void setPaiPanBottomVoice(String paiPanBottomVoice) {
        PaiPanBottomVoice = paiPanBottomVoice;
    }

    public String getDailyLuckAdUrl() {
        return DailyLuckAdUrl;
    }

    public void setDailyLuckAdUrl(String dailyLuckAdUrl) {
        DailyLuckAdUrl = dailyLuckAdUrl;
    }

    public String getMemberLogOffUrl() {
        return MemberLogOffUrl;
    }

    public void setMemberLogOffUrl(String memberLogOffUrl) {
        MemberLogOffUrl = memberLogOffUrl;
    }

    public String getFounderUrl() {
        return FounderUrl;
    }

    public void setFounderUrl(String founderUrl) {
        FounderUrl = founderUrl;
    }

    public String getWapMallUrl() {
        return WapMallUrl;
    }

    public void setWapMallUrl(String wapMallUrl) {
        WapMallUrl = wapMallUrl;
    }

    /**
     * Same rule as getDailyAdShow: null, an empty string or anything other than exactly "true"
     * reads as false, so an unset field reads as false.
     */
    public boolean getPaiPanTopAdShow() {
        return "true".equals(PaiPanTopAdShow);
    }

    public void setPaiPanTopAdShow(String paiPanTopAdShow) {
        PaiPanTopAdShow = paiPanTopAdShow;
    }

    public String getPaiPanTopAdImage() {
        return PaiPanTopAdImage;
    }

    public void setPaiPanTopAdImage(String paiPanTopAdImage) {
        PaiPanTopAdImage = paiPanTopAdImage;
    }

    public String getPaiPanTopAdUrl() {
        return PaiPanTopAdUrl;
    }

    public void setPaiPanTopAdUrl(String paiPanTopAdUrl) {
        PaiPanTopAdUrl = paiPanTopAdUrl;
    }

    public String getCarTeachingUrl() {
        return CarTeachingUrl;
    }

    public void setCarTeachingUrl(String carTeachingUrl) {
        CarTeachingUrl = carTeachingUrl;
    }

    public String getAdminWeChat() {
        return AdminWeChat;
    }

    public void setAdminWeChat(String adminWeChat) {
        AdminWeChat = adminWeChat;
    }

    public String getWeiXinMinProgramPath() {
        return WeiXinMinProgramPath;
    }

    public void setWeiXinMinProgramPath(String weiXinMinProgramPath) {
        WeiXinMinProgramPath = weiXinMinProgramPath;
    }

    public String getCarXiongShenAnswerUrl() {
        return CarXiongShenAnswerUrl;
    }

    public void setCarXiongShenAnswerUrl(String carXiongShenAnswerUrl) {
        CarXiongShenAnswerUrl = carXiongShenAnswerUrl;
    }

    public String getSalesmanUrl() {
        return SalesmanUrl;
    }

    public void setSalesmanUrl(String salesmanUrl) {
        SalesmanUrl = salesmanUrl;
    }

    public String getBusinessImgUrl() {
        return BusinessImgUrl;
    }

    public void setBusinessImgUrl(String businessImgUrl) {
        BusinessImgUrl = businessImgUrl;
    }

    /**
     * Null-safe exact match. For example, setIsPass("false"), setIsPass("yes") and never calling
     * the setter all make this return false; only setIsPass("true") makes it return true.
     */
    public boolean getIsPass() {
        return "true".equals(IsPass);
    }

    public void setIsPass(String isPass) {
        IsPass = isPass;
    }

    public String getPaipanSwitch() {
        return PaipanSwitch;
    }

    public void setPaipanSwitch(String paipanSwitch) {
        PaipanSwitch = paipanSwitch;
    }

    /**
     * Same conversion as the other boolean getters. setSquareDiscoverSwitch("TRUE") still reads as
     * false because the comparison is case-sensitive.
     */
    public boolean getSquareDiscoverSwitch() {
        return "true".equals(SquareDiscoverSwitch);
    }

    public void setSquareDiscoverSwitch(String squareDiscoverSwitch) {
        SquareDiscoverSwitch = squareDiscoverSwitch;
    }

    public String getPrivacyLink() {
        return PrivacyLink;
    }

    public void setPrivacyLink(String privacyLink) {
        PrivacyLink = privacyLink;
    }

    public String getAgreementLink() {
        return AgreementLink;
    }

    public void setAgreementLink(String agreementLink) {
        AgreementLink = agreementLink;
    }

    /**
     * Returns the stored list itself, so callers share and can change this object's state. The
     * same holds for every list getter in this class and its nested types, and each returns null
     * until its setter has been called.
     */
    public List<NameAdListBean> getNameAdList() {
        return NameAdList;
    }

    /**
     * Keeps the caller's reference rather than copying it, so later changes the caller makes to
     * the list show through here.
     */
    public void setNameAdList(List<NameAdListBean> nameAdList) {
        NameAdList = nameAdList;
    }

    public List<AdvertisementListBean> getAdvertisementList() {
        return AdvertisementList;
    }

    public void setAdvertisementList(List<AdvertisementListBean> advertisementList) {
        AdvertisementList = advertisementList;
    }

    public List<IndexModuleListBean> getIndexModuleList() {
        return IndexModuleList;
    }

    public void setIndexModuleList(List<IndexModuleListBean> indexModuleList) {
        IndexModuleList = indexModuleList;
    }

    public List<YiQiWenHuaModuleListBean> getYiQiWenHuaModuleList() {
        return YiQiWenHuaModuleList;
    }

    public void setYiQiWenHuaModuleList(List<YiQiWenHuaModuleListBean> yiQiWenHuaModuleList) {
        YiQiWenHuaModuleList = yiQiWenHuaModuleList;
    }

    public List<ClassicsBookListBean> getClassicsBookList() {
        return ClassicsBookList;
    }

    public void setClassicsBookList(List<ClassicsBookListBean> classicsBookList) {
        ClassicsBookList = classicsBookList;
    }

    /**
     * A flat entry of three strings. Type is raw text with no fixed set of values enforced here.
     */
    public static class NameAdListBean {

        private String Image;
        private String Url;
        private String Type;

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }
    }

    /**
     * One advertisement group: AdType, Key and Name describe the group, and AdList holds its
     * entries. IndexModuleListBean and YiQiWenHuaModuleListBean repeat these three header fields
     * with different entry types, so a group of one kind cannot be stored in a list of another.
     */
    public static class AdvertisementListBean {

        private String AdType;
        private String Key;
        private String Name;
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
         * Leaf advertisement entry with two image addresses, a Type, a link and a time window, all
         * stored as text.
         */
        public static class AdListBean {

            private String ImageUrl;
            private String ImageUrl2;
            private String Type;
            private String LinkUrl;
            /**
             * StartTime and EndTime are kept unparsed. Nothing here checks their format or that
             * the start comes before the end, so any time-window check is left to the callers.
             */
            private String StartTime;
            private String EndTime;

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String imageUrl) {
                ImageUrl = imageUrl;
            }

            public String getImageUrl2() {
                return ImageUrl2;
            }

            public void setImageUrl2(String imageUrl2) {
                ImageUrl2 = imageUrl2;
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
        }
    }

    /**
     * Adds one more level than AdvertisementListBean: each AdListBeanX is a titled block whose own
     * List field holds ListBean items.
     */
    public static class IndexModuleListBean {

        private String AdType;
        private String Key;
        private String Name;
        private List<AdListBeanX> AdList;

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

        public List<AdListBeanX> getAdList() {
            return AdList;
        }

        public void setAdList(List<AdListBeanX> adList) {
            AdList = adList;
        }

        /**
         * Titled block with a background image, an IsGif text flag, a time window and an item
         * list.
         */
        public static class AdListBeanX {

            private String Title;
            private String BackGroupImg;
            /**
             * IsGif is returned as raw text, unlike the boolean-converting getters of the outer
             * class, so callers decide which text counts as a yes.
             */
            private String IsGif;
            private String StartTime;
            private String EndTime;
            /**
             * The field is named List, the same as the java.util.List type. The declaration still
             * compiles because types and variables are resolved separately. Inside this class,
             * however, a bare List used where a variable is allowed resolves to this field, so a
             * call such as List.of written here would not reach java.util.List.
             */
            private List<ListBean> List;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getBackGroupImg() {
                return BackGroupImg;
            }

            public void setBackGroupImg(String backGroupImg) {
                BackGroupImg = backGroupImg;
            }

            public String getIsGif() {
                return IsGif;
            }

            public void setIsGif(String isGif) {
                IsGif = isGif;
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

            public List<ListBean> getList() {
                return List;
            }

            public void setList(List<ListBean> list) {
                List = list;
            }

            /**
             * One item in a block: display text, an image with its own IsGif text, a Type and
             * link, a UmengActionName, and a second image pair (AlertImageUrl and AlertIsGif) kept
             * apart from the first.
             */
            public static class ListBean {

                private String Name;
                private String Descn;
                private String ImageUrl;
                private String IsGif;
                private String Type;
                private String LinkUrl;
                /**
                 * UmengActionName is stored as given; nothing here checks it against any set of
                 * names.
                 */
                private String UmengActionName;

                private String AlertImageUrl;
                /**
                 * AlertIsGif is independent of IsGif. Each flag sits beside its own image field,
                 * and both stay raw text that reads null until set.
                 */
                private String AlertIsGif;

                public String getName() {
                    return Name;
                }

                public void setName(String name) {
                    Name = name;
                }

                public String getDescn() {
                    return Descn;
                }

                public void setDescn(String descn) {
                    Descn = descn;
                }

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

                public String getUmengActionName() {
                    return UmengActionName;
                }

                public void setUmengActionName(String umengActionName) {
                    UmengActionName = umengActionName;
                }

                public String getAlertImageUrl() {
                    return AlertImageUrl;
                }

                public void setAlertImageUrl(String alertImageUrl) {
                    AlertImageUrl = alertImageUrl;
                }

                public String getAlertIsGif() {
                    return AlertIsGif;
                }

                public void setAlertIsGif(String alertIsGif) {
                    AlertIsGif = alertIsGif;
                }
            }
        }
    }

    /**
     * Same three-level layout as IndexModuleListBean, with AdListBeanXX and ListBeanX in place of
     * AdListBeanX and ListBean. The fields match but the types are distinct, so entries cannot be
     * moved between the two module lists without copying field by field.
     */
    public static class YiQiWenHuaModuleListBean {

        private String AdType;
        private String Key;
        private String Name;
        private List<AdListBeanXX> AdList;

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

        public List<AdListBeanXX> getAdList() {
            return AdList;
        }

        public void setAdList(List<AdListBeanXX> adList) {
            AdList = adList;
        }

        /**
         * Matches AdListBeanX field for field, and its List field hides java.util.List inside this
         * class in the same way.
         */
        public static class AdListBeanXX {

            private String Title;
            private String BackGroupImg;
            private String IsGif;
            private String StartTime;
            private String EndTime;
            /**
             * Null until setList is called, so code walking the items has to handle a missing list
             * as well as an empty one.
             */
            private List<ListBeanX> List;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getBackGroupImg() {
                return BackGroupImg;
            }

            public void setBackGroupImg(String backGroupImg) {
                BackGroupImg = backGroupImg;
            }

            public String getIsGif() {
                return IsGif;
            }

            public void setIsGif(String isGif) {
                IsGif = isGif;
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

            public List<ListBeanX> getList() {
                return List;
            }

            public void setList(List<ListBeanX> list) {
                List = list;
            }

            /**
             * Matches ListBean field for field. A change made to one of these two item shapes is
             * not carried over to the other.
             */
            public static class ListBeanX {

                private String Name;
                private String Descn;
                private String ImageUrl;
                private String IsGif;
                private String Type;
                private String LinkUrl;
                private String UmengActionName;
                /**
                 * AlertImageUrl and AlertIsGif default to null independently of ImageUrl and
                 * IsGif, so either image pair can be set without the other.
                 */
                private String AlertImageUrl;
                private String AlertIsGif;

                public String getName() {
                    return Name;
                }

                public void setName(String name) {
                    Name = name;
                }

                public String getDescn() {
                    return Descn;
                }

                public void setDescn(String descn) {
                    Descn = descn;
                }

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

                public String getUmengActionName() {
                    return UmengActionName;
                }

                public void setUmengActionName(String umengActionName) {
                    UmengActionName = umengActionName;
                }

                public String getAlertImageUrl() {
                    return AlertImageUrl;
                }

                public void setAlertImageUrl(String alertImageUrl) {
                    AlertImageUrl = alertImageUrl;
                }

                public String getAlertIsGif() {
                    return AlertIsGif;
                }

                public void setAlertIsGif(String alertIsGif) {
                    AlertIsGif = alertIsGif;
                }
            }
        }
    }
}
