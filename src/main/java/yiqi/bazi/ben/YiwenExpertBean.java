/*
 * Holds one expert's profile: identity, images, prices, scores with text descriptions, chat
 * settings, and two lists of service groups. Each list entry is an ExpertItemListBean that names a
 * parent group and holds ExpertServiceListBean entries, so a service is reached as list, then
 * group, then service. All three classes implement Serializable and hold only primitives, Strings
 * and ArrayLists of these classes, so a whole expert graph can go through Java serialization.
 * Every getter returns the stored reference and every setter overwrites it; nothing is validated
 * or copied.
 */
package yiqi.bazi.ben;

import java.io.Serializable;
import java.util.ArrayList;

public class YiwenExpertBean implements Serializable{

    private String AppIntro;
    private String AppServiceContent;

    /**
     * Primitive int, so an expert that was never filled reads as id 0 rather than null.
     */
    private int ExpertId;
    private String ExpertName;
    private String ExpertShowImg;
    /**
     * Price, Point and the score and chat fields are doubles, so a value such as 0.1 is held in
     * binary floating point; add or compare them with that rounding in mind.
     */
    private double Price;
    private String ExpertIn;
    private String ListenUrl;
    private int VoiceCount;
    private double Point;
    private String GradeName;
    private String Detail;
    private String Explain;
    private String PhoneServiceContent;
    private String Avatar;
    /**
     * AvatarStatus and Grade are plain ints with no named constants here; 0 is also what an unset
     * bean reads.
     */
    private int AvatarStatus;
    private int Grade;
    private double ProScore;
    private String ProDesc;
    private double EffScore;
    private String EffDesc;
    private double UserScore;
    private String UserDesc;
    private String ConsultHour;
    /**
     * Read and written through two accessor pairs, isIsChat/setIsChat and isChat/setChat, which
     * both touch this one field, so a change made through either pair is seen by the other.
     */
    private boolean IsChat;
    private double ChatPrice;
    private double ChatTimeHour;
    private String UserToken;
    private int ChatOrderCount;
    /**
     * GoodPecent, EmpYear and ExpertStar are Strings, unlike the double scores, so any arithmetic
     * on them needs parsing first.
     */
    private String GoodPecent;
    private String EmpYear;
    private String ExpertStar;
    private int OrderCountBase;
    private String ProImgUrl;
    private boolean IsEnabled;

    /**
     * Both lists use the same element type and stay null until set, so callers must null-check
     * before iterating either one.
     */
    private ArrayList<ExpertItemListBean> ExpertItemList;
    private ArrayList<ExpertItemListBean> ExpertItemOnlineList;

    /**
     * Static nested, so it holds no reference to an outer YiwenExpertBean and can be built or
     * serialized on its own; it groups services under ParentName.
     */
    public static class ExpertItemListBean implements Serializable{


        private String ParentName;

        /**
         * Null until set; getExpertServiceList hands back this same list, so adding or removing
         * entries through it changes this group.
         */
        private ArrayList<ExpertServiceListBean> ExpertServiceList;



        public String getParentName() {
            return ParentName;
        }

        public void setParentName(String parentName) {
            ParentName = parentName;
        }

        public ArrayList<ExpertServiceListBean> getExpertServiceList() {
            return ExpertServiceList;
        }

        public void setExpertServiceList(ArrayList<ExpertServiceListBean> expertServiceList) {
            ExpertServiceList = expertServiceList;
        }

        /**
         * Static and Serializable like the classes around it, which lets the ArrayList in
         * ExpertItemListBean serialize its entries; each entry carries one service's id, name,
         * prices, times, image and phone/online flags.
         */
        public static class ExpertServiceListBean implements Serializable{
            private int ServiceId;

            private String ServiceName;

            private String ConsultHour;
            private double ChatTimeHour;
            /**
             * The accessors are named isIsPhone/setIsPhone and isIsOnline/setIsOnline, so
             * java.beans introspection reports properties named isPhone and isOnline rather than
             * phone and online.
             */
            private boolean IsPhone;
            private boolean IsOnline;
            private double Price;
            private double ChatPrice;
            private String ServiceImg;

            private String AppPhoneServiceContent;

            /**
             * Public, starts false and has no accessor, unlike the private fields around it; since
             * it is not transient, it is serialized along with them.
             */
            public boolean isChoose = false;

            public int getServiceId() {
                return ServiceId;
            }

            public void setServiceId(int serviceId) {
                ServiceId = serviceId;
            }

            public String getServiceName() {
                return ServiceName;
            }

            public void setServiceName(String serviceName) {
                ServiceName = serviceName;
            }

            public String getConsultHour() {
                return ConsultHour;
            }

            public void setConsultHour(String consultHour) {
                ConsultHour = consultHour;
            }

            public double getChatTimeHour() {
                return ChatTimeHour;
            }

            public void setChatTimeHour(double chatTimeHour) {
                ChatTimeHour = chatTimeHour;
            }

            public boolean isIsPhone() {
                return IsPhone;
            }

            public void setIsPhone(boolean isPhone) {
                IsPhone = isPhone;
            }

            public boolean isIsOnline() {
                return IsOnline;
            }

            public void setIsOnline(boolean isOnline) {
                IsOnline = isOnline;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double price) {
                Price = price;
            }

            public double getChatPrice() {
                return ChatPrice;
            }

            public void setChatPrice(double chatPrice) {
                ChatPrice = chatPrice;
            }

            public String getServiceImg() {
                return ServiceImg;
            }

            public void setServiceImg(String serviceImg) {
                ServiceImg = serviceImg;
            }

            public String getAppPhoneServiceContent() {
                return AppPhoneServiceContent;
            }

            public void setAppPhoneServiceContent(String appPhoneServiceContent) {
                AppPhoneServiceContent = appPhoneServiceContent;
            }
        }
    }



    public int getExpertId() {
        return ExpertId;
    }

    public void setExpertId(int expertId) {
        ExpertId = expertId;
    }

    public String getExpertName() {
        return ExpertName;
    }

    public void setExpertName(String expertName) {
        ExpertName = expertName;
    }

    public String getExpertShowImg() {
        return ExpertShowImg;
    }

    public void setExpertShowImg(String expertShowImg) {
        ExpertShowImg = expertShowImg;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getExpertIn() {
        return ExpertIn;
    }

    public void setExpertIn(String expertIn) {
        ExpertIn = expertIn;
    }

    public String getListenUrl() {
        return ListenUrl;
    }

    public void setListenUrl(String listenUrl) {
        ListenUrl = listenUrl;
    }

    public int getVoiceCount() {
        return VoiceCount;
    }

    public void setVoiceCount(int voiceCount) {
        VoiceCount = voiceCount;
    }

    public double getPoint() {
        return Point;
    }

    public void setPoint(double point) {
        Point = point;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public String getExplain() {
        return Explain;
    }

    public void setExplain(String explain) {
        Explain = explain;
    }

    public String getPhoneServiceContent() {
        return PhoneServiceContent;
    }

    public void setPhoneServiceContent(String phoneServiceContent) {
        PhoneServiceContent = phoneServiceContent;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public int getAvatarStatus() {
        return AvatarStatus;
    }

    public void setAvatarStatus(int avatarStatus) {
        AvatarStatus = avatarStatus;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public double getProScore() {
        return ProScore;
    }

    public void setProScore(double proScore) {
        ProScore = proScore;
    }

    public String getProDesc() {
        return ProDesc;
    }

    public void setProDesc(String proDesc) {
        ProDesc = proDesc;
    }

    public double getEffScore() {
        return EffScore;
    }

    public void setEffScore(double effScore) {
        EffScore = effScore;
    }

    public String getEffDesc() {
        return EffDesc;
    }

    public void setEffDesc(String effDesc) {
        EffDesc = effDesc;
    }

    public double getUserScore() {
        return UserScore;
    }

    public void setUserScore(double userScore) {
        UserScore = userScore;
    }

    public String getUserDesc() {
        return UserDesc;
    }

    public void setUserDesc(String userDesc) {
        UserDesc = userDesc;
    }

    public String getConsultHour() {
        return ConsultHour;
    }

    public void setConsultHour(String consultHour) {
        ConsultHour = consultHour;
    }

    public boolean isIsChat() {
        return IsChat;
    }

    public void setIsChat(boolean isChat) {
        IsChat = isChat;
    }

    public double getChatPrice() {
        return ChatPrice;
    }

    public void setChatPrice(double chatPrice) {
        ChatPrice = chatPrice;
    }

    public double getChatTimeHour() {
        return ChatTimeHour;
    }

    public void setChatTimeHour(double chatTimeHour) {
        ChatTimeHour = chatTimeHour;
    }

    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String userToken) {
        UserToken = userToken;
    }

    public int getChatOrderCount() {
        return ChatOrderCount;
    }

    public void setChatOrderCount(int chatOrderCount) {
        ChatOrderCount = chatOrderCount;
    }

    public String getGoodPecent() {
        return GoodPecent;
    }

    public void setGoodPecent(String goodPecent) {
        GoodPecent = goodPecent;
    }

    public String getEmpYear() {
        return EmpYear;
    }

    public void setEmpYear(String empYear) {
        EmpYear = empYear;
    }

    public int getOrderCountBase() {
        return OrderCountBase;
    }

    public void setOrderCountBase(int orderCountBase) {
        OrderCountBase = orderCountBase;
    }

    /**
     * Second accessor pair for IsChat, sharing the field with isIsChat/setIsChat; java.beans
     * introspection lists this pair as property chat and the first pair as isChat, so the one
     * field shows up as two properties.
     */
    public boolean isChat() {
        return IsChat;
    }

    public void setChat(boolean chat) {
        IsChat = chat;
    }

    public String getExpertStar() {
        return ExpertStar;
    }

    public void setExpertStar(String expertStar) {
        ExpertStar = expertStar;
    }

    public String getAppServiceContent() {
        return AppServiceContent;
    }

    public void setAppServiceContent(String appServiceContent) {
        AppServiceContent = appServiceContent;
    }

    public String getProImgUrl() {
        return ProImgUrl;
    }

    public void setProImgUrl(String proImgUrl) {
        ProImgUrl = proImgUrl;
    }

    public String getAppIntro() {
        return AppIntro;
    }

    public void setAppIntro(String appIntro) {
        AppIntro = appIntro;
    }

    public boolean isIsEnabled() {
        return IsEnabled;
    }

    public void setIsEnabled(boolean isEnabled) {
        IsEnabled = isEnabled;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing groups through it alters this
     * bean.
     */
    public ArrayList<ExpertItemListBean> getExpertItemList() {
        return ExpertItemList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through this bean; passing null clears it.
     */
    public void setExpertItemList(ArrayList<ExpertItemListBean> expertItemList) {
        ExpertItemList = expertItemList;
    }

    /**
     * Same rules as getExpertItemList: the online list is returned by reference and may be null.
     */
    public ArrayList<ExpertItemListBean> getExpertItemOnlineList() {
        return ExpertItemOnlineList;
    }

    public void setExpertItemOnlineList(ArrayList<ExpertItemListBean> expertItemOnlineList) {
        ExpertItemOnlineList = expertItemOnlineList;
    }
}
