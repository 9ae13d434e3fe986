/*
 * Holds the detail of one course column as plain fields with getters and setters, plus two nested
 * entry types for its items and its catalogue. Nothing is computed: each accessor reads or writes
 * its own field, and the two lists are stored and returned as the same references a caller passes
 * in. The outer class and both nested classes implement Serializable, so a whole CourseDetail,
 * lists included, can be written through Java serialization.
 */
package yiqi.bazi.ben;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * renaming a field changes it, and data serialized before the change then fails to read back with
 * an InvalidClassException.
 */
public class CourseDetail implements Serializable{
    /**
     * 专栏id
     */
    private int SchoolId;

    private String ExpertName;

    private String CreateDate;

    private String SubSchoolName;

    /**
     * Unset int counters such as this one stay 0, so a 0 cannot be told apart from a value that
     * was never filled in.
     */
    private int LearnCount;

    private int ListenCount;

    private int ChapterCount;

    /**
     * 总时长,分钟
     */
    private int Duration;

    /**
     * A double, so a price such as 9.9 is stored as the nearest binary value; string formatting
     * decides how many decimals are shown.
     */
    private double Price;

    private String ItemDesc;

    private String BuyNote;

    private String UpdateFre;

    private String ExpertAvatar;

    private int ZiXunCount;

    private String BackImgUrl;

    private String Detail;

    private String ShareImgUrl;

    private String YiQiShareImgUrl;

    /**
     * 专栏包括
     */
    private List<SchoolItemListBean> SchoolItemList;

    private String TroubleDesc;

    private String SpeakerIntro;

    private String SchoolIntro;

    private String SuitableDesc;

    private String SchoolHigh;

    private String ContentKey;

    private String ReceiveDesc;

    private String SchoolPlayImgUrl;

    /**
     * Stays null until its setter is called; serialization also needs the list object itself to be
     * serializable, or writeObject throws NotSerializableException.
     */
    private List<CataLogListBean> CataLogList;


    public int getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(int SchoolId) {
        this.SchoolId = SchoolId;
    }

    public int getExpertId() {
        return ExpertId;
    }

    public void setExpertId(int ExpertId) {
        this.ExpertId = ExpertId;
    }

    /**
     * Declared after its accessors, which has no effect on how they reach it; an unset value reads
     * as 0.
     */
    private int ExpertId;

    public String getExpertName() {
        return ExpertName;
    }

    public void setExpertName(String ExpertName) {
        this.ExpertName = ExpertName;
    }

    public int getLearnCount() {
        return LearnCount;
    }

    public void setLearnCount(int LearnCount) {
        this.LearnCount = LearnCount;
    }

    public int getChapterCount() {
        return ChapterCount;
    }

    public void setChapterCount(int ChapterCount) {
        this.ChapterCount = ChapterCount;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    private String MainSchoolName;



    public String getMainSchoolName() {
        return MainSchoolName;
    }

    /**
     * Assigns without this because the parameter name differs in case from the field; renaming the
     * parameter to MainSchoolName would make the line assign the parameter to itself and leave the
     * field unchanged.
     */
    public void setMainSchoolName(String mainSchoolName) {
        MainSchoolName = mainSchoolName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getSubSchoolName() {
        return SubSchoolName;
    }

    public void setSubSchoolName(String SubSchoolName) {
        this.SubSchoolName = SubSchoolName;
    }

    public int getListenCount() {
        return ListenCount;
    }

    public void setListenCount(int ListenCount) {
        this.ListenCount = ListenCount;
    }

    public String getItemDesc() {
        return ItemDesc;
    }

    public void setItemDesc(String ItemDesc) {
        this.ItemDesc = ItemDesc;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public String getBuyNote() {
        return BuyNote;
    }

    public void setBuyNote(String BuyNote) {
        this.BuyNote = BuyNote;
    }

    public String getUpdateFre() {
        return UpdateFre;
    }

    public void setUpdateFre(String UpdateFre) {
        this.UpdateFre = UpdateFre;
    }

    public String getExpertAvatar() {
        return ExpertAvatar;
    }

    public void setExpertAvatar(String ExpertAvatar) {
        this.ExpertAvatar = ExpertAvatar;
    }

    public int getZiXunCount() {
        return ZiXunCount;
    }

    public void setZiXunCount(int ZiXunCount) {
        this.ZiXunCount = ZiXunCount;
    }

    public String getBackImgUrl() {
        return BackImgUrl;
    }

    public void setBackImgUrl(String BackImgUrl) {
        this.BackImgUrl = BackImgUrl;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    public String getShareImgUrl() {
        return ShareImgUrl;
    }

    public void setShareImgUrl(String ShareImgUrl) {
        this.ShareImgUrl = ShareImgUrl;
    }

    public String getYiQiShareImgUrl() {
        return YiQiShareImgUrl;
    }

    public void setYiQiShareImgUrl(String yiQiShareImgUrl) {
        YiQiShareImgUrl = yiQiShareImgUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so edits a caller makes to it show up in this
     * object; returns null if the setter was never called.
     */
    public List<SchoolItemListBean> getSchoolItemList() {
        return SchoolItemList;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list also change
     * this object.
     */
    public void setSchoolItemList(List<SchoolItemListBean> SchoolItemList) {
        this.SchoolItemList = SchoolItemList;
    }

    public String getTroubleDesc() {
        return TroubleDesc;
    }

    public void setTroubleDesc(String TroubleDesc) {
        this.TroubleDesc = TroubleDesc;
    }

    public String getSpeakerIntro() {
        return SpeakerIntro;
    }

    public void setSpeakerIntro(String SpeakerIntro) {
        this.SpeakerIntro = SpeakerIntro;
    }

    public String getSchoolIntro() {
        return SchoolIntro;
    }

    public void setSchoolIntro(String SchoolIntro) {
        this.SchoolIntro = SchoolIntro;
    }

    public String getSuitableDesc() {
        return SuitableDesc;
    }

    public void setSuitableDesc(String SuitableDesc) {
        this.SuitableDesc = SuitableDesc;
    }

    public String getSchoolHigh() {
        return SchoolHigh;
    }

    public void setSchoolHigh(String SchoolHigh) {
        this.SchoolHigh = SchoolHigh;
    }

    public String getContentKey() {
        return ContentKey;
    }

    public void setContentKey(String ContentKey) {
        this.ContentKey = ContentKey;
    }

    public String getReceiveDesc() {
        return ReceiveDesc;
    }

    public void setReceiveDesc(String ReceiveDesc) {
        this.ReceiveDesc = ReceiveDesc;
    }



    public String getSchoolPlayImgUrl() {
        return SchoolPlayImgUrl;
    }

    public void setSchoolPlayImgUrl(String schoolPlayImgUrl) {
        SchoolPlayImgUrl = schoolPlayImgUrl;
    }

    /**
     * Returns the stored list or null if none was set; edits made through it change this object.
     */
    public List<CataLogListBean> getCataLogList() {
        return CataLogList;
    }

    public void setCataLogList(List<CataLogListBean> cataLogList) {
        CataLogList = cataLogList;
    }

    /**
     * One entry of SchoolItemList; it is Serializable because serializing a CourseDetail walks
     * into each list element, and one non-serializable element makes the whole write fail.
     */
    public static class SchoolItemListBean implements Serializable {
        private int CataId;

        private String CoverImgUrl;

        private String CataTitle;

        private String CataDesc;

        private String UpdateFre;

        private String ItemName;

        private String AudioUrl;


        /**
         * Defaults to false, so an entry whose flag was never set counts as not free.
         */
        private boolean IsFree;


        /**
         * 持续分钟
         */
        private int MinuteNum;

        /**
         * 持续秒
         */
        private int SecondNum;

        public int getCataId() {
            return CataId;
        }

        public void setCataId(int CataId) {
            this.CataId = CataId;
        }

        public String getCoverImgUrl() {
            return CoverImgUrl;
        }

        public void setCoverImgUrl(String CoverImgUrl) {
            this.CoverImgUrl = CoverImgUrl;
        }

        public String getCataTitle() {
            return CataTitle;
        }

        public void setCataTitle(String CataTitle) {
            this.CataTitle = CataTitle;
        }

        public String getCataDesc() {
            return CataDesc;
        }

        public void setCataDesc(String CataDesc) {
            this.CataDesc = CataDesc;
        }

        public String getUpdateFre() {
            return UpdateFre;
        }

        public void setUpdateFre(String UpdateFre) {
            this.UpdateFre = UpdateFre;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String getAudioUrl() {
            return AudioUrl;
        }

        public void setAudioUrl(String AudioUrl) {
            this.AudioUrl = AudioUrl;
        }

        /**
         * Bean introspection derives the property name isFree from this getter and from setIsFree.
         */
        public boolean isIsFree() {
            return IsFree;
        }

        public void setIsFree(boolean IsFree) {
            this.IsFree = IsFree;
        }

        public int getMinuteNum() {
            return MinuteNum;
        }

        public void setMinuteNum(int minuteNum) {
            MinuteNum = minuteNum;
        }

        public int getSecondNum() {
            return SecondNum;
        }

        public void setSecondNum(int secondNum) {
            SecondNum = secondNum;
        }
    }

    /**
     * One catalogue group, a name plus its child entries as plain strings; Serializable for the
     * same reason as SchoolItemListBean, since it sits in CataLogList.
     */
    public static class CataLogListBean implements Serializable{
        private String LogName;

        public String getLogName() {
            return LogName;
        }

        public void setLogName(String logName) {
            LogName = logName;
        }

        /**
         * Returns the stored list or null if unset; no copy is made.
         */
        public List<String> getChildrenList() {
            return ChildrenList;
        }

        public void setChildrenList(List<String> childrenList) {
            ChildrenList = childrenList;
        }

        /**
         * Declared after its accessors, which has no effect on how they reach it.
         */
        private List<String> ChildrenList;
    }
}
