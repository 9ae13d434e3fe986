/*
 * Holds one expert record as a plain mutable bean: text fields and counts, two groupings of
 * services, a list of SchoolListBean entries and a list of strings. Every getter and setter reads
 * or writes its field directly, with no validation or conversion, so values come back exactly as
 * they were set. The class and the nested types declared in it implement Serializable, so an
 * instance can go through Java object serialization as long as every object reachable from its
 * fields is also serializable.
 */
package yiqi.bazi.ben;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;


/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field changes that value, and bytes written before the change
 * then fail to read back with InvalidClassException.
 */
public class NewExpert implements Serializable{


    /**
     * Every field keeps its Java default until it is set: null for the String and list fields, 0
     * for the int fields and false for IsHasInte. An unset count therefore cannot be told apart
     * from a real zero.
     */
    private String Avatar;
    private String ExpertName;
    private String ExpertIn;
    private String ExpertStar;
    private String EmpYear;
    /**
     * OnlineOrderPecent, PhoneOrderPecent and GoodPecent are kept as String, so no numeric range
     * or format is enforced. Code that does arithmetic on them must parse them and handle text
     * that does not parse.
     */
    private String OnlineOrderPecent;
    private String PhoneOrderPecent;
    private String ListenUrl;
    /**
     * OrderCount and FollowCount are int, so they hold at most 2147483647, and the setters store
     * any value, including a negative one.
     */
    private int OrderCount;
    private String GoodPecent;
    private int FollowCount;
    private String Explain;
    private String Detail;
    private int InteId;
    private String InteTitle;
    private String ExpertShowImg;
    /**
     * ExpertItemList and ExpertItemOnlineList are declared as ArrayList, which is itself
     * Serializable. SchoolList and UserImpList are declared only as List, so whether they
     * serialize depends on the implementation passed to their setters; a non-serializable list
     * makes writeObject throw NotSerializableException.
     */
    private ArrayList<ExpertItemListBean> ExpertItemList;
    private ArrayList<ExpertItemOnlineListBean> ExpertItemOnlineList;
    private int SchoolId;
    /**
     * The accessors for this field are isHasInte and setHasInte, which drop the field's Is prefix.
     * Accessor-based lookup therefore sees a property named hasInte, while field-based access sees
     * IsHasInte.
     */
    private boolean IsHasInte;
    private List<SchoolListBean> SchoolList;
    private List<String> UserImpList;

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getExpertName() {
        return ExpertName;
    }

    public void setExpertName(String expertName) {
        ExpertName = expertName;
    }

    public String getExpertIn() {
        return ExpertIn;
    }

    public void setExpertIn(String expertIn) {
        ExpertIn = expertIn;
    }

    public String getExpertStar() {
        return ExpertStar;
    }

    public void setExpertStar(String expertStar) {
        ExpertStar = expertStar;
    }

    public String getEmpYear() {
        return EmpYear;
    }

    public void setEmpYear(String empYear) {
        EmpYear = empYear;
    }

    public String getOnlineOrderPecent() {
        return OnlineOrderPecent;
    }

    public void setOnlineOrderPecent(String onlineOrderPecent) {
        OnlineOrderPecent = onlineOrderPecent;
    }

    public String getPhoneOrderPecent() {
        return PhoneOrderPecent;
    }

    public void setPhoneOrderPecent(String phoneOrderPecent) {
        PhoneOrderPecent = phoneOrderPecent;
    }

    public String getListenUrl() {
        return ListenUrl;
    }

    public void setListenUrl(String listenUrl) {
        ListenUrl = listenUrl;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    public String getGoodPecent() {
        return GoodPecent;
    }

    public void setGoodPecent(String goodPecent) {
        GoodPecent = goodPecent;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(int followCount) {
        FollowCount = followCount;
    }

    public String getExplain() {
        return Explain;
    }

    public void setExplain(String explain) {
        Explain = explain;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public int getInteId() {
        return InteId;
    }

    public void setInteId(int inteId) {
        InteId = inteId;
    }

    public String getInteTitle() {
        return InteTitle;
    }

    public void setInteTitle(String inteTitle) {
        InteTitle = inteTitle;
    }

    public String getExpertShowImg() {
        return ExpertShowImg;
    }

    public void setExpertShowImg(String expertShowImg) {
        ExpertShowImg = expertShowImg;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this expert. The same holds for every list getter in this file.
     */
    public ArrayList<ExpertItemListBean> getExpertItemList() {
        return ExpertItemList;
    }

    /**
     * Stores the caller's reference as it is, and null is accepted. Later changes the caller makes
     * to that list show through this object.
     */
    public void setExpertItemList(ArrayList<ExpertItemListBean> expertItemList) {
        ExpertItemList = expertItemList;
    }

    public ArrayList<ExpertItemOnlineListBean> getExpertItemOnlineList() {
        return ExpertItemOnlineList;
    }

    public void setExpertItemOnlineList(ArrayList<ExpertItemOnlineListBean> expertItemOnlineList) {
        ExpertItemOnlineList = expertItemOnlineList;
    }

    public int getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(int schoolId) {
        SchoolId = schoolId;
    }

    public boolean isHasInte() {
        return IsHasInte;
    }

    public void setHasInte(boolean hasInte) {
        IsHasInte = hasInte;
    }

    public List<SchoolListBean> getSchoolList() {
        return SchoolList;
    }

    public void setSchoolList(List<SchoolListBean> schoolList) {
        SchoolList = schoolList;
    }

    public List<String> getUserImpList() {
        return UserImpList;
    }

    public void setUserImpList(List<String> userImpList) {
        UserImpList = userImpList;
    }

    /**
     * Groups services under one ParentName, with the entries held in an ArrayList of
     * ExpertServiceListBean. It has the same shape as ExpertItemOnlineListBean but a different
     * element type, so the two groupings cannot be swapped without copying field by field.
     */
    public static class ExpertItemListBean implements Serializable {

        private String ParentName;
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

    }

    /**
     * Same shape as ExpertItemListBean, a ParentName over a service list, but its list is declared
     * as List of ExpertServiceListBeanX. Serializing it therefore needs a Serializable list
     * implementation.
     */
    public static class ExpertItemOnlineListBean implements Serializable{

        private String ParentName;
        private List<ExpertServiceListBeanX> ExpertServiceList;

        public String getParentName() {
            return ParentName;
        }

        public void setParentName(String parentName) {
            ParentName = parentName;
        }

        public List<ExpertServiceListBeanX> getExpertServiceList() {
            return ExpertServiceList;
        }

        public void setExpertServiceList(List<ExpertServiceListBeanX> expertServiceList) {
            ExpertServiceList = expertServiceList;
        }

        /**
         * One service entry: an id, a name, ConsultHour as free text, two channel flags and two
         * prices.
         */
        public static class ExpertServiceListBeanX implements Serializable{

            private int ServiceId;
            private String ServiceName;
            private String ConsultHour;
            /**
             * IsPhone and IsOnline are independent booleans, so both, either or neither may be
             * true, and each is false until set.
             */
            private boolean IsPhone;
            private boolean IsOnline;
            /**
             * Price and ChatPrice are double, so an amount such as 0.1 is stored as the nearest
             * binary value and sums of many prices can drift by tiny fractions. Each reads 0.0
             * until set.
             */
            private double Price;
            private double ChatPrice;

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

            /**
             * The doubled prefix in isIsPhone and setIsPhone still pairs under bean naming, giving
             * one property isPhone with the same type on both sides; isIsOnline and setIsOnline
             * pair the same way.
             */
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
        }
    }

    /**
     * One entry of SchoolList. Its SchoolId and ExpertName are separate from the outer fields of
     * the same names, and nothing here keeps the two in sync.
     */
    public static class SchoolListBean implements Serializable{

        private int SchoolId;
        private String MainSchoolName;
        private int ChapterCount;
        private int ListenCount;
        private String BannerImgUrl;
        private String StatusName;
        private String ExpertName;
        private int FollowId;
        /**
         * FollowId and ExpertId read 0 until set, so an unset entry cannot be told apart from one
         * whose identifier really is 0.
         */
        private int ExpertId;

        public int getSchoolId() {
            return SchoolId;
        }

        public void setSchoolId(int schoolId) {
            SchoolId = schoolId;
        }

        public String getMainSchoolName() {
            return MainSchoolName;
        }

        public void setMainSchoolName(String mainSchoolName) {
            MainSchoolName = mainSchoolName;
        }

        public int getChapterCount() {
            return ChapterCount;
        }

        public void setChapterCount(int chapterCount) {
            ChapterCount = chapterCount;
        }

        public int getListenCount() {
            return ListenCount;
        }

        public void setListenCount(int listenCount) {
            ListenCount = listenCount;
        }

        public String getBannerImgUrl() {
            return BannerImgUrl;
        }

        public void setBannerImgUrl(String bannerImgUrl) {
            BannerImgUrl = bannerImgUrl;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String statusName) {
            StatusName = statusName;
        }

        public String getExpertName() {
            return ExpertName;
        }

        public void setExpertName(String expertName) {
            ExpertName = expertName;
        }

        public int getFollowId() {
            return FollowId;
        }

        public void setFollowId(int followId) {
            FollowId = followId;
        }

        public int getExpertId() {
            return ExpertId;
        }

        public void setExpertId(int expertId) {
            ExpertId = expertId;
        }
    }
}
