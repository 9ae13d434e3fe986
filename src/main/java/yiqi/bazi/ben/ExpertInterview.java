/*
 * Holds one record made of its own scalar fields plus four lists of nested holder types, where
 * each nested type is a plain static class with a getter and setter per field. FirstDetailListBean
 * and SecondDetailListBean have identical fields yet are distinct types, so a list of one cannot
 * be assigned to the field of the other, and shared code must handle both. ExpertItemList groups
 * ExpertServiceListBean entries under a ParentName, giving a two-level list. Nothing here is
 * Serializable, and no method copies or checks what it stores.
 */
package yiqi.bazi.ben;

import java.util.ArrayList;
import java.util.List;

public class ExpertInterview {

    /**
     * OtherExpertInterviewListBean carries an int field of the same name, so its entries can be
     * compared with this record by that value.
     */
    private int InteId;
    private String ExpertName;
    private String InteTitle;
    private String HostSaid;
    /**
     * Stays 0 when never set; nothing here ties it to the size of the detail lists.
     */
    private int AnswerCount;
    private String ExpertAvatar;
    private String ExpertShowImg;
    /**
     * A String, as in DongtaiDetail, so any formatting in the source passes through unchanged.
     */
    private String GoodPecent;
    private String ExpertIn;
    private String Summary;
    /**
     * Typed List, so whatever List implementation the caller or deserializer supplies is kept. It
     * is null when the source omits it, so callers must check before iterating.
     */
    private List<FirstDetailListBean> FirstDetailList;
    private List<SecondDetailListBean> SecondDetailList;
    private List<OtherExpertInterviewListBean> OtherExpertInterviewList;
    /**
     * Declared as ArrayList, unlike the three lists above, so its setter only accepts an
     * ArrayList.
     */
    private ArrayList<ExpertItemListBean> ExpertItemList;

    public int getInteId() {
        return InteId;
    }

    public void setInteId(int InteId) {
        this.InteId = InteId;
    }

    public String getExpertName() {
        return ExpertName;
    }

    public void setExpertName(String ExpertName) {
        this.ExpertName = ExpertName;
    }

    public String getInteTitle() {
        return InteTitle;
    }

    public void setInteTitle(String InteTitle) {
        this.InteTitle = InteTitle;
    }

    public String getHostSaid() {
        return HostSaid;
    }

    public void setHostSaid(String HostSaid) {
        this.HostSaid = HostSaid;
    }

    public int getAnswerCount() {
        return AnswerCount;
    }

    public void setAnswerCount(int AnswerCount) {
        this.AnswerCount = AnswerCount;
    }

    public String getExpertAvatar() {
        return ExpertAvatar;
    }

    public void setExpertAvatar(String ExpertAvatar) {
        this.ExpertAvatar = ExpertAvatar;
    }

    public String getGoodPecent() {
        return GoodPecent;
    }

    public void setGoodPecent(String GoodPecent) {
        this.GoodPecent = GoodPecent;
    }

    public String getExpertIn() {
        return ExpertIn;
    }

    public void setExpertIn(String ExpertIn) {
        this.ExpertIn = ExpertIn;
    }

    public String getSummary() {
        return Summary;
    }

    /**
     * These ExpertShowImg accessors sit between the two Summary accessors; their position in the
     * class has no effect on behaviour or on name-based mapping.
     */
    public void setExpertShowImg(String expertShowImg) {
        ExpertShowImg = expertShowImg;
    }

    public String getExpertShowImg() {
        return ExpertShowImg;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this record.
     */
    public List<FirstDetailListBean> getFirstDetailList() {
        return FirstDetailList;
    }

    public void setFirstDetailList(List<FirstDetailListBean> FirstDetailList) {
        this.FirstDetailList = FirstDetailList;
    }

    public List<SecondDetailListBean> getSecondDetailList() {
        return SecondDetailList;
    }

    public void setSecondDetailList(List<SecondDetailListBean> SecondDetailList) {
        this.SecondDetailList = SecondDetailList;
    }

    public List<OtherExpertInterviewListBean> getOtherExpertInterviewList() {
        return OtherExpertInterviewList;
    }

    public void setOtherExpertInterviewList(List<OtherExpertInterviewListBean> OtherExpertInterviewList) {
        this.OtherExpertInterviewList = OtherExpertInterviewList;
    }

    public ArrayList<ExpertItemListBean> getExpertItemList() {
        return ExpertItemList;
    }

    public void setExpertItemList(ArrayList<ExpertItemListBean> ExpertItemList) {
        this.ExpertItemList = ExpertItemList;
    }

    /**
     * One entry of the first detail list. Sort is an int that stays 0 when absent, and nothing
     * here orders the list by it, so any sorting is up to the caller.
     */
    public static class FirstDetailListBean {

        private int DetailId;
        /**
         * Spelled InteTtile, unlike InteTitle in the outer class, so name-based mapping must use
         * this spelling for this type.
         */
        private String InteTtile;
        private String InteAnswer;
        /**
         * Starts at false; its accessor is isIsConcerned because the field name begins with Is.
         */
        private boolean IsConcerned;
        private int Sort;
        private String Mobile;
        private String MemberAvatar;

        public int getDetailId() {
            return DetailId;
        }

        public void setDetailId(int DetailId) {
            this.DetailId = DetailId;
        }

        public String getInteTtile() {
            return InteTtile;
        }

        public void setInteTtile(String InteTtile) {
            this.InteTtile = InteTtile;
        }

        public String getInteAnswer() {
            return InteAnswer;
        }

        public void setInteAnswer(String InteAnswer) {
            this.InteAnswer = InteAnswer;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getMemberAvatar() {
            return MemberAvatar;
        }

        public void setMemberAvatar(String MemberAvatar) {
            this.MemberAvatar = MemberAvatar;
        }

        public boolean isIsConcerned() {
            return IsConcerned;
        }

        public void setIsConcerned(boolean IsConcerned) {
            this.IsConcerned = IsConcerned;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }
    }

    /**
     * Same fields and accessors as FirstDetailListBean, but a separate type, so a change to one is
     * not reflected in the other, and both need matching edits whenever the shape changes.
     */
    public static class SecondDetailListBean {

        private int DetailId;
        /**
         * Carries the same InteTtile spelling as the first detail type, and mapping by name
         * depends on it.
         */
        private String InteTtile;
        private String InteAnswer;
        private boolean IsConcerned;
        private int Sort;
        private String Mobile;
        private String MemberAvatar;

        public int getDetailId() {
            return DetailId;
        }

        public void setDetailId(int DetailId) {
            this.DetailId = DetailId;
        }

        public String getInteTtile() {
            return InteTtile;
        }

        public void setInteTtile(String InteTtile) {
            this.InteTtile = InteTtile;
        }

        public String getInteAnswer() {
            return InteAnswer;
        }

        public void setInteAnswer(String InteAnswer) {
            this.InteAnswer = InteAnswer;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getMemberAvatar() {
            return MemberAvatar;
        }

        public void setMemberAvatar(String MemberAvatar) {
            this.MemberAvatar = MemberAvatar;
        }

        public boolean isIsConcerned() {
            return IsConcerned;
        }

        public void setIsConcerned(boolean IsConcerned) {
            this.IsConcerned = IsConcerned;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }
    }

    /**
     * A summary entry for another record: InteId and ExpertId are ints, CreateDate is a String,
     * and Num is an int that stays 0 when absent.
     */
    public static class OtherExpertInterviewListBean {

        private int InteId;
        private String InteTitle;
        private String ExpertShowImg;
        /**
         * An int here, while Expert stores ExpertId as a String, so joining the two needs a
         * conversion.
         */
        private int ExpertId;
        private String ExpertName;
        private String CreateDate;
        private int Num;

        public int getInteId() {
            return InteId;
        }

        public void setInteId(int InteId) {
            this.InteId = InteId;
        }

        public String getInteTitle() {
            return InteTitle;
        }

        public void setInteTitle(String InteTitle) {
            this.InteTitle = InteTitle;
        }

        public String getExpertShowImg() {
            return ExpertShowImg;
        }

        public void setExpertShowImg(String ExpertShowImg) {
            this.ExpertShowImg = ExpertShowImg;
        }

        public int getExpertId() {
            return ExpertId;
        }

        public void setExpertId(int ExpertId) {
            this.ExpertId = ExpertId;
        }

        public String getExpertName() {
            return ExpertName;
        }

        public void setExpertName(String ExpertName) {
            this.ExpertName = ExpertName;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int Num) {
            this.Num = Num;
        }
    }

    /**
     * Pairs a ParentName string with an ArrayList of ExpertServiceListBean, which gives the outer
     * ExpertItemList two levels: groups first, then the entries inside each group.
     */
    public static class ExpertItemListBean {

        private String ParentName;
        /**
         * Null when the source omits it, so callers walking the groups must check each group's
         * list separately.
         */
        private ArrayList<ExpertServiceListBean> ExpertServiceList;

        public String getParentName() {
            return ParentName;
        }

        public void setParentName(String ParentName) {
            this.ParentName = ParentName;
        }

        /**
         * Returns the stored list, not a copy.
         */
        public ArrayList<ExpertServiceListBean> getExpertServiceList() {
            return ExpertServiceList;
        }

        public void setExpertServiceList(ArrayList<ExpertServiceListBean> ExpertServiceList) {
            this.ExpertServiceList = ExpertServiceList;
        }

    }

}
