/*
 * Holds one month's result as a flat set of fields with plain getters and setters, plus two nested
 * list types: MonthScoreListBean pairs a Name with an int Score, and YearListBean groups ListBean
 * rows under an int Year. Nothing is computed or checked. Each getter returns the field as stored
 * and each setter overwrites it, so lists and Object values are shared with the caller by
 * reference, not copied. Fields and accessors are interleaved in no fixed order, and field names
 * start with a capital letter, unlike the usual Java field style.
 */
package yiqi.bazi.ben;

import java.util.List;

public class LuckMonthBean  {
    /**
     * Stored and returned as the same List instance. It is independent of CangGanShiShen, and
     * nothing here keeps the two lists the same length.
     */
    private List<String> CangGan;
    private List<String> CangGanShiShen;

    public String getNongLiMonth() {
        return NongLiMonth;
    }

    public void setNongLiMonth(String nongLiMonth) {
        NongLiMonth = nongLiMonth;
    }

    private String NongLiMonth;

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    /**
     * Score is a primitive int, so an unset value reads as 0 and cannot be told apart from a real
     * score of 0.
     */
    private int Score;

    public String getScoreName() {
        return ScoreName;
    }

    public void setScoreName(String scoreName) {
        ScoreName = scoreName;
    }

    private String ScoreName;

    public String getMonthName() {
        return MonthName;
    }

    public void setMonthName(String monthName) {
        MonthName = monthName;
    }

    private String MonthName;

    /**
     * MonthName, MonthTianGanDiZhi and TermName are independent Strings; nothing here derives one
     * from another.
     */
    private String MonthTianGanDiZhi;

    private String TermName;

    private String PreTermStr;

    private String CurrentTermStr;

    /**
     * MonthOrderList and the other Object-typed fields (TianGan, DiZhi, WuXingXiJi, WuXingLL,
     * XingShen) accept any value. Readers must check and cast the type themselves, and a wrong
     * cast fails with ClassCastException where it is used.
     */
    private Object MonthOrderList;

    private String Cycle;

    private String ShouDong;

    private String XiYongString;

    /**
     * UserPractice is an int while PracticeLevel and PracticeLevel2 are Strings; this class does
     * not derive either level from the number.
     */
    private int UserPractice;

    private String PracticeLevel;

    private String PracticeLevel2;

    /**
     * Read through isIsUpgrade and written through setIsUpgrade. JavaBeans introspection sees both
     * as the property isUpgrade, so renaming only one side breaks that pairing.
     */
    private boolean IsUpgrade;

    private String ShareTitle;

    private String ShareDescn;

    private String ShareUrl;

    private String Name;

    private String Sex;

    private String GongLiString;

    private String NongLiString;

    private Object TianGan;

    private Object DiZhi;

    private String RiYuan;

    private Object WuXingXiJi;

    private Object WuXingLL;

    /**
     * Pre24Name, Pre24Time, Next24Name and Next24Time are stored apart from Pre24String and
     * Next24String. No setter here builds one from the others, so each must be set on its own.
     */
    private String Pre24Name;

    private String Pre24Time;

    private String Next24Name;

    private String Next24Time;

    private String Pre24String;

    private String Next24String;

    private Object XingShen;

    private String NaYin;

    private String ShengXiao;

    /**
     * MonthScoreList and YearList stay null until their setters run, so code iterating them should
     * check for null first.
     */
    private List<MonthScoreListBean> MonthScoreList;

    private List<YearListBean> YearList;

    public String getMonthTianGanDiZhi() {
        return MonthTianGanDiZhi;
    }

    public void setMonthTianGanDiZhi(String monthTianGanDiZhi) {
        MonthTianGanDiZhi = monthTianGanDiZhi;
    }

    public String getTermName() {
        return TermName;
    }

    public void setTermName(String termName) {
        TermName = termName;
    }

    public String getPreTermStr() {
        return PreTermStr;
    }

    public void setPreTermStr(String preTermStr) {
        PreTermStr = preTermStr;
    }

    public String getCurrentTermStr() {
        return CurrentTermStr;
    }

    public void setCurrentTermStr(String currentTermStr) {
        CurrentTermStr = currentTermStr;
    }

    public Object getMonthOrderList() {
        return MonthOrderList;
    }

    public void setMonthOrderList(Object monthOrderList) {
        MonthOrderList = monthOrderList;
    }

    public String getCycle() {
        return Cycle;
    }

    public void setCycle(String cycle) {
        Cycle = cycle;
    }

    public String getShouDong() {
        return ShouDong;
    }

    public void setShouDong(String shouDong) {
        ShouDong = shouDong;
    }

    public String getXiYongString() {
        return XiYongString;
    }

    public void setXiYongString(String xiYongString) {
        XiYongString = xiYongString;
    }

    public int getUserPractice() {
        return UserPractice;
    }

    public void setUserPractice(int userPractice) {
        UserPractice = userPractice;
    }

    public String getPracticeLevel() {
        return PracticeLevel;
    }

    public void setPracticeLevel(String practiceLevel) {
        PracticeLevel = practiceLevel;
    }

    public String getPracticeLevel2() {
        return PracticeLevel2;
    }

    public void setPracticeLevel2(String practiceLevel2) {
        PracticeLevel2 = practiceLevel2;
    }

    public boolean isIsUpgrade() {
        return IsUpgrade;
    }

    public void setIsUpgrade(boolean isUpgrade) {
        IsUpgrade = isUpgrade;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String shareTitle) {
        ShareTitle = shareTitle;
    }

    public String getShareDescn() {
        return ShareDescn;
    }

    public void setShareDescn(String shareDescn) {
        ShareDescn = shareDescn;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getGongLiString() {
        return GongLiString;
    }

    public void setGongLiString(String gongLiString) {
        GongLiString = gongLiString;
    }

    public String getNongLiString() {
        return NongLiString;
    }

    public void setNongLiString(String nongLiString) {
        NongLiString = nongLiString;
    }

    public Object getTianGan() {
        return TianGan;
    }

    public void setTianGan(Object tianGan) {
        TianGan = tianGan;
    }

    public Object getDiZhi() {
        return DiZhi;
    }

    public void setDiZhi(Object diZhi) {
        DiZhi = diZhi;
    }

    public String getRiYuan() {
        return RiYuan;
    }

    public void setRiYuan(String riYuan) {
        RiYuan = riYuan;
    }

    public Object getWuXingXiJi() {
        return WuXingXiJi;
    }

    public void setWuXingXiJi(Object wuXingXiJi) {
        WuXingXiJi = wuXingXiJi;
    }

    public Object getWuXingLL() {
        return WuXingLL;
    }

    public void setWuXingLL(Object wuXingLL) {
        WuXingLL = wuXingLL;
    }

    public String getPre24Name() {
        return Pre24Name;
    }

    public void setPre24Name(String pre24Name) {
        Pre24Name = pre24Name;
    }

    public String getPre24Time() {
        return Pre24Time;
    }

    public void setPre24Time(String pre24Time) {
        Pre24Time = pre24Time;
    }

    public String getNext24Name() {
        return Next24Name;
    }

    public void setNext24Name(String next24Name) {
        Next24Name = next24Name;
    }

    public String getNext24Time() {
        return Next24Time;
    }

    public void setNext24Time(String next24Time) {
        Next24Time = next24Time;
    }

    public String getPre24String() {
        return Pre24String;
    }

    public void setPre24String(String pre24String) {
        Pre24String = pre24String;
    }

    public String getNext24String() {
        return Next24String;
    }

    public void setNext24String(String next24String) {
        Next24String = next24String;
    }

    public Object getXingShen() {
        return XingShen;
    }

    public void setXingShen(Object xingShen) {
        XingShen = xingShen;
    }

    public String getNaYin() {
        return NaYin;
    }

    public void setNaYin(String naYin) {
        NaYin = naYin;
    }

    public String getShengXiao() {
        return ShengXiao;
    }

    public void setShengXiao(String shengXiao) {
        ShengXiao = shengXiao;
    }

    public List<MonthScoreListBean> getMonthScoreList() {
        return MonthScoreList;
    }

    public void setMonthScoreList(List<MonthScoreListBean> monthScoreList) {
        MonthScoreList = monthScoreList;
    }

    public List<YearListBean> getYearList() {
        return YearList;
    }

    public void setYearList(List<YearListBean> yearList) {
        YearList = yearList;
    }

    public List<String> getCangGan() {
        return CangGan;
    }

    public void setCangGan(List<String> cangGan) {
        CangGan = cangGan;
    }

    public List<String> getCangGanShiShen() {
        return CangGanShiShen;
    }

    public void setCangGanShiShen(List<String> cangGanShiShen) {
        CangGanShiShen = cangGanShiShen;
    }

    /**
     * One named score entry. Name2 is typed Object, so its content is not fixed by this class and
     * needs a type check before use.
     */
    public static class MonthScoreListBean {
        private String Name;
        private int Score;
        private Object Name2;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public Object getName2() {
            return Name2;
        }

        public void setName2(Object Name2) {
            this.Name2 = Name2;
        }
    }

    /**
     * Groups ListBean rows under one Year. Row order is whatever the list holds, since nothing
     * here sorts by OrderId or OrderMonth.
     */
    public static class YearListBean {
        private int Year;
        /**
         * The field is named List, the same as the type java.util.List. In an expression inside
         * YearListBean, the simple name List resolves to this field, so static calls on
         * java.util.List must be written fully qualified there.
         */
        private List<ListBean> List;

        public int getYear() {
            return Year;
        }

        public void setYear(int Year) {
            this.Year = Year;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * One row of a year's list. OrderId is an int and OrderMonth a String, and neither is
         * checked against the other or against Year.
         */
        public static class ListBean {
            private String Level;
            private int OrderId;
            private String OrderMonth;
            /**
             * Score is a plain int kept beside the ScoreText string; no code here keeps the text
             * in step with the number.
             */
            private int Score;
            private String ScoreText;
            private String Name;
            private String Status;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            /**
             * Status is free text, and this class defines no allowed values for it.
             */
            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public int getOrderId() {
                return OrderId;
            }

            public void setOrderId(int OrderId) {
                this.OrderId = OrderId;
            }

            public String getOrderMonth() {
                return OrderMonth;
            }

            public void setOrderMonth(String OrderMonth) {
                this.OrderMonth = OrderMonth;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            public String getLevel() {
                return Level;
            }

            public void setLevel(String level) {
                Level = level;
            }

            public String getScoreText() {
                return ScoreText;
            }

            public void setScoreText(String ScoreText) {
                this.ScoreText = ScoreText;
            }

        }
    }
}
