/*
 * Holds one flat record of text, number, flag and loosely typed values, plus two nested lists. It
 * has no behaviour beyond reading and writing fields. MonthScoreList carries MonthScoreListBean
 * rows, each with a name, a second name and a score. YearList carries YearListBean entries, each
 * pairing a year with its own list of ListBean rows. No method depends on another and there is no
 * call order: a field reads back as null, 0 or false until its setter runs, and each setter
 * replaces the value outright with no check.
 */
package yiqi.bazi.ben;

import java.util.List;

public class FreeMonthLuckBean {

    /**
     * This is a primitive int, so an unset score reads as 0 and cannot be told apart from a real
     * score of 0. ScoreName is stored separately, nothing derives one from the other, and nothing
     * ties this score to the per-row scores in the lists.
     */
    private int Score;
    private String ScoreName;
    /**
     * This is declared as Object, like many fields below, so it accepts any value type. A caller
     * must know what was stored and cast on read, and a wrong cast fails with ClassCastException
     * only at that point.
     */
    private Object MonthName;
    private Object MonthTianGanDiZhi;
    private String NongLiMonth;
    private String TermName;
    private String PreTermStr;
    private String CurrentTermStr;
    private Object MonthOrderList;
    private Object Cycle;
    private String ShouDong;
    /**
     * This int reads 0 when absent. The two PracticeLevel strings below are separate text fields
     * that nothing recomputes from it.
     */
    private int UserPractice;
    private String PracticeLevel;
    private String PracticeLevel2;
    private boolean IsUpgrade;
    private Object ShareTitle;
    private Object ShareDescn;
    private Object ShareUrl;
    private Object Name;
    private Object Sex;
    private Object GongLiString;
    private Object NongLiString;
    private Object TianGan;
    private Object DiZhi;
    private Object RiYuan;
    private Object WuXingXiJi;
    private Object WuXingLL;
    /**
     * The Pre24 and Next24 groups each hold a name, a time and a string as separate Object fields,
     * so nothing keeps the parts of one group consistent or of one type.
     */
    private Object Pre24Name;
    private Object Pre24Time;
    private Object Next24Name;
    private Object Next24Time;
    private Object Pre24String;
    private Object Next24String;
    private Object XingShen;
    private Object CangGan;
    private Object CangGanShiShen;
    private Object NaYin;
    private Object ShengXiao;
    /**
     * XiYongString and DefaultXiYongString sit side by side, and nothing here falls back from one
     * to the other when the first is null or empty.
     */
    private String XiYongString;
    private String DefaultXiYongString;
    /**
     * The lists are held by reference: the getters return this same list and the setters keep the
     * caller's list, so a change made through either side shows in the other. Null stays null
     * rather than becoming an empty list.
     */
    private List<MonthScoreListBean> MonthScoreList;
    private List<YearListBean> YearList;

    public String getNongLiMonth() {
        return NongLiMonth;
    }

    public void setNongLiMonth(String nongLiMonth) {
        NongLiMonth = nongLiMonth;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public String getScoreName() {
        return ScoreName;
    }

    public void setScoreName(String ScoreName) {
        this.ScoreName = ScoreName;
    }

    public Object getMonthName() {
        return MonthName;
    }

    public void setMonthName(Object MonthName) {
        this.MonthName = MonthName;
    }

    public Object getMonthTianGanDiZhi() {
        return MonthTianGanDiZhi;
    }

    public void setMonthTianGanDiZhi(Object MonthTianGanDiZhi) {
        this.MonthTianGanDiZhi = MonthTianGanDiZhi;
    }

    public String getTermName() {
        return TermName;
    }

    public void setTermName(String TermName) {
        this.TermName = TermName;
    }

    public String getPreTermStr() {
        return PreTermStr;
    }

    public void setPreTermStr(String PreTermStr) {
        this.PreTermStr = PreTermStr;
    }

    public String getCurrentTermStr() {
        return CurrentTermStr;
    }

    public void setCurrentTermStr(String CurrentTermStr) {
        this.CurrentTermStr = CurrentTermStr;
    }

    public Object getMonthOrderList() {
        return MonthOrderList;
    }

    public void setMonthOrderList(Object MonthOrderList) {
        this.MonthOrderList = MonthOrderList;
    }

    public Object getCycle() {
        return Cycle;
    }

    public void setCycle(Object Cycle) {
        this.Cycle = Cycle;
    }

    public String getShouDong() {
        return ShouDong;
    }

    public void setShouDong(String ShouDong) {
        this.ShouDong = ShouDong;
    }

    public int getUserPractice() {
        return UserPractice;
    }

    public void setUserPractice(int UserPractice) {
        this.UserPractice = UserPractice;
    }

    public String getPracticeLevel() {
        return PracticeLevel;
    }

    public void setPracticeLevel(String PracticeLevel) {
        this.PracticeLevel = PracticeLevel;
    }

    public String getPracticeLevel2() {
        return PracticeLevel2;
    }

    public void setPracticeLevel2(String PracticeLevel2) {
        this.PracticeLevel2 = PracticeLevel2;
    }

    /**
     * The getter prefix is doubled because the field name already starts with Is. Renaming the
     * field or this method must keep every caller of isIsUpgrade in step.
     */
    public boolean isIsUpgrade() {
        return IsUpgrade;
    }

    public void setIsUpgrade(boolean IsUpgrade) {
        this.IsUpgrade = IsUpgrade;
    }

    public Object getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(Object ShareTitle) {
        this.ShareTitle = ShareTitle;
    }

    public Object getShareDescn() {
        return ShareDescn;
    }

    public void setShareDescn(Object ShareDescn) {
        this.ShareDescn = ShareDescn;
    }

    public Object getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(Object ShareUrl) {
        this.ShareUrl = ShareUrl;
    }

    public Object getName() {
        return Name;
    }

    public void setName(Object Name) {
        this.Name = Name;
    }

    public Object getSex() {
        return Sex;
    }

    public void setSex(Object Sex) {
        this.Sex = Sex;
    }

    public Object getGongLiString() {
        return GongLiString;
    }

    public void setGongLiString(Object GongLiString) {
        this.GongLiString = GongLiString;
    }

    public Object getNongLiString() {
        return NongLiString;
    }

    public void setNongLiString(Object NongLiString) {
        this.NongLiString = NongLiString;
    }

    public Object getTianGan() {
        return TianGan;
    }

    public void setTianGan(Object TianGan) {
        this.TianGan = TianGan;
    }

    public Object getDiZhi() {
        return DiZhi;
    }

    public void setDiZhi(Object DiZhi) {
        this.DiZhi = DiZhi;
    }

    public Object getRiYuan() {
        return RiYuan;
    }

    public void setRiYuan(Object RiYuan) {
        this.RiYuan = RiYuan;
    }

    public Object getWuXingXiJi() {
        return WuXingXiJi;
    }

    public void setWuXingXiJi(Object WuXingXiJi) {
        this.WuXingXiJi = WuXingXiJi;
    }

    public Object getWuXingLL() {
        return WuXingLL;
    }

    public void setWuXingLL(Object WuXingLL) {
        this.WuXingLL = WuXingLL;
    }

    public Object getPre24Name() {
        return Pre24Name;
    }

    public void setPre24Name(Object Pre24Name) {
        this.Pre24Name = Pre24Name;
    }

    public Object getPre24Time() {
        return Pre24Time;
    }

    public void setPre24Time(Object Pre24Time) {
        this.Pre24Time = Pre24Time;
    }

    public Object getNext24Name() {
        return Next24Name;
    }

    public void setNext24Name(Object Next24Name) {
        this.Next24Name = Next24Name;
    }

    public Object getNext24Time() {
        return Next24Time;
    }

    public void setNext24Time(Object Next24Time) {
        this.Next24Time = Next24Time;
    }

    public Object getPre24String() {
        return Pre24String;
    }

    public void setPre24String(Object Pre24String) {
        this.Pre24String = Pre24String;
    }

    public Object getNext24String() {
        return Next24String;
    }

    public void setNext24String(Object Next24String) {
        this.Next24String = Next24String;
    }

    public Object getXingShen() {
        return XingShen;
    }

    public void setXingShen(Object XingShen) {
        this.XingShen = XingShen;
    }

    public Object getCangGan() {
        return CangGan;
    }

    public void setCangGan(Object CangGan) {
        this.CangGan = CangGan;
    }

    public Object getCangGanShiShen() {
        return CangGanShiShen;
    }

    public void setCangGanShiShen(Object CangGanShiShen) {
        this.CangGanShiShen = CangGanShiShen;
    }

    public Object getNaYin() {
        return NaYin;
    }

    public void setNaYin(Object NaYin) {
        this.NaYin = NaYin;
    }

    public Object getShengXiao() {
        return ShengXiao;
    }

    public void setShengXiao(Object ShengXiao) {
        this.ShengXiao = ShengXiao;
    }

    public List<MonthScoreListBean> getMonthScoreList() {
        return MonthScoreList;
    }

    public void setMonthScoreList(List<MonthScoreListBean> MonthScoreList) {
        this.MonthScoreList = MonthScoreList;
    }

    public List<YearListBean> getYearList() {
        return YearList;
    }

    public void setYearList(List<YearListBean> YearList) {
        this.YearList = YearList;
    }

    public String getXiYongString() {
        return XiYongString;
    }

    public void setXiYongString(String XiYongString) {
        this.XiYongString = XiYongString;
    }

    public String getDefaultXiYongString() {
        return DefaultXiYongString;
    }

    public void setDefaultXiYongString(String DefaultXiYongString) {
        this.DefaultXiYongString = DefaultXiYongString;
    }

    /**
     * This is one row of MonthScoreList. Name is typed String but Name2 is Object, so the two are
     * not interchangeable without a cast, and Score reads 0 until set.
     */
    public static class MonthScoreListBean {

        private String Name;
        private Object Name2;
        private int Score;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public Object getName2() {
            return Name2;
        }

        public void setName2(Object Name2) {
            this.Name2 = Name2;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }
    }

    /**
     * This is one entry of YearList, pairing an int year with its own rows. Nothing prevents two
     * entries from sharing a year or keeps the entries sorted.
     */
    public static class YearListBean {

        private int Year;
        /**
         * The field is named List yet has type List. This compiles because Java keeps type names
         * and variable names apart, but the setter's parameter of the same name hides the field,
         * so this.List is needed to write it.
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
         * Because it is nested inside YearListBean, this is a different type from
         * GoodsBean.ListBean despite the shared simple name. Imports or qualified names must pick
         * the right one.
         */
        public static class ListBean {

            private String Name;
            /**
             * Status, OrderId and OrderMonth are kept as strings with no parsing, so any format
             * passes through unchanged. Callers must parse them before comparing or doing
             * arithmetic.
             */
            private String Status;
            private String OrderId;
            private String OrderMonth;
            /**
             * Score is an int while Level and ScoreText are free text. No code derives the text
             * from the number, so updating one leaves the others as they were.
             */
            private int Score;
            private String Level;
            private String ScoreText;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public String getOrderId() {
                return OrderId;
            }

            public void setOrderId(String OrderId) {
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

            public void setLevel(String Level) {
                this.Level = Level;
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
