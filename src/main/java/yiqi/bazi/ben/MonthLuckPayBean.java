/*
 * Holds a flat set of scores, labels, texts, calendar and term fields, next-period fields,
 * practice and sharing fields, and three lists typed by the static nested classes at the end, as a
 * mutable value object. Every method is a plain getter or setter with no validation, computation
 * or cross-field check, so each field keeps whatever the last setter stored and nothing keeps
 * related fields in step. Until set, int fields read 0, boolean fields false, and every String,
 * Object and List field null.
 */
package yiqi.bazi.ben;

import java.util.List;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one; an instance
 * starts with every field at its default and is filled only through the setters.
 */
public class MonthLuckPayBean {

    /**
     * Kept separate from DefaultXiYongString: no method here copies one into the other or falls
     * back to the default when this one is null.
     */
    private String XiYongString;
    /**
     * ScoreText and ScoreName are stored independently of this number, so setting a new score
     * leaves both strings as they were until their own setters run.
     */
    private int Score;
    private String ScoreText;
    private String ScoreName;
    /**
     * Harm pairs an int with a text but, unlike the scored entries below, has no Name field.
     */
    private int Harm;
    private String HarmText;
    /**
     * WorkAndStudy is a group entry with a score and a name but no text, while each entry after it
     * in the group (Work, Study, Job, Help) carries a score, a name and a text. Nothing here
     * derives the group score from its entries, so the two can disagree unless whoever fills the
     * object keeps them consistent.
     */
    private int WorkAndStudy;
    private String WorkAndStudyName;
    private int Work;
    private String WorkName;
    private String WorkText;
    private int Study;
    private String StudyName;
    private String StudyText;
    private int Job;
    private String JobName;
    private String JobText;
    private int Help;
    private String HelpName;
    private String HelpText;
    /**
     * Group entry for Marrage, Love, ShowLove and OldFlame, laid out like WorkAndStudy: a score
     * and a name here, with texts only on the entries.
     */
    private int MarrageAndLove;
    private String MarrageAndLoveName;
    private int Marrage;
    private String MarrageName;
    private String MarrageText;
    private int Love;
    private String LoveName;
    private String LoveText;
    private int ShowLove;
    private String ShowLoveName;
    private String ShowLoveText;
    private int OldFlame;
    private String OldFlameName;
    private String OldFlameText;
    /**
     * Group entry for MainWealth, MinorWealth, Fund and Consume, in the same score-and-name
     * layout.
     */
    private int Wealth;
    private String WealthName;
    private int MainWealth;
    private String MainWealthName;
    private String MainWealthText;
    private int MinorWealth;
    private String MinorWealthName;
    private String MinorWealthText;
    private int Fund;
    private String FundName;
    private String FundText;
    private int Consume;
    private String ConsumeName;
    private String ConsumeText;
    /**
     * Group entry for Health and Family, in the same layout.
     */
    private int HealthAndFamily;
    private String HealthAndFamilyName;
    private int Health;
    private String HealthName;
    private String HealthText;
    private int Family;
    private String FamilyName;
    private String FamilyText;
    /**
     * Calendar fields mix types: GongLiMonth, LongLiYearMonth and NongLiMonth are strings while
     * LongLiMonthNum, GongLiYearNum and LongLiYearNum are ints. None is parsed from or checked
     * against another, so a number and its string counterpart agree only if the caller sets both.
     */
    private String GongLiMonth;
    private int LongLiMonthNum;
    private String LongLiYearMonth;
    private int GongLiYearNum;
    private int LongLiYearNum;
    private String NongLiMonth;
    private String PreTermStr;
    private String CurrentTermStr;
    /**
     * Typed Object rather than String like PreTermStr and CurrentTermStr, so the getter hands back
     * whatever was stored with its runtime type; a caller needing text must check that type, and
     * an unset value reads as null.
     */
    private Object NextTermStr;
    /**
     * Reads 0 when never set, which looks the same as a stored zero; the same holds for every int
     * field here, including NextMonthScore and UserPractice.
     */
    private int TermSpanDay;
    private String TermName;
    private String MonthDescn;
    /**
     * NextMonthTermName, NextMonthDescn and NextMonthScoreName are Object while NextMonthScore is
     * an int, so the next score always has a number (0 by default) but its name may be any type or
     * null.
     */
    private Object NextMonthTermName;
    private Object NextMonthDescn;
    private int NextMonthScore;
    private Object NextMonthScoreName;
    private boolean NextIsLeap;
    /**
     * Month is its own String, separate from GongLiMonth, NongLiMonth and LongLiMonthNum; none of
     * them is set from another.
     */
    private String Month;
    /**
     * The boolean getter is isIsLeap, the is prefix joined to the full field name, with setter
     * setIsLeap; NextIsLeap and IsUpgrade follow the same pattern.
     */
    private boolean IsLeap;
    private String ShouDong;
    /**
     * Nothing here maps UserPractice to PracticeLevel or PracticeLevel2; the two strings are set
     * separately and stay null even when UserPractice is nonzero.
     */
    private int UserPractice;
    private String PracticeLevel;
    private String PracticeLevel2;
    private boolean IsUpgrade;
    /**
     * ShareTitle, ShareDescn and ShareUrl are stored exactly as given; the URL is neither
     * validated nor encoded here.
     */
    private String ShareTitle;
    private String ShareDescn;
    private String ShareUrl;
    private String DefaultXiYongString;



    /**
     * The three lists are held by reference: each setter keeps the caller's list object and each
     * getter returns that same object, so changes made through either side show on the other, and
     * a list never set reads as null rather than empty.
     */
    private List<MonthScoreListBean> MonthScoreList;
    private List<YearListBean> YearList;
    private List<MonthOrderListBean> MonthOrderList;

    public String getXiYongString() {
        return XiYongString;
    }

    /**
     * Fields begin with a capital letter and parameters with a lowercase one; Java names are case
     * sensitive, so this bare assignment writes the field. Renaming the parameter to match the
     * field would turn it into a self-assignment that leaves the field unchanged.
     */
    public void setXiYongString(String xiYongString) {
        XiYongString = xiYongString;
    }

    public int getScore() {
        return Score;
    }

    /**
     * No range is enforced: any int, negative or very large, is stored unchanged, and the same
     * holds for every int setter here.
     */
    public void setScore(int score) {
        Score = score;
    }

    public String getScoreText() {
        return ScoreText;
    }

    public void setScoreText(String scoreText) {
        ScoreText = scoreText;
    }

    public String getScoreName() {
        return ScoreName;
    }

    public void setScoreName(String scoreName) {
        ScoreName = scoreName;
    }

    public int getHarm() {
        return Harm;
    }

    public void setHarm(int harm) {
        Harm = harm;
    }

    public String getHarmText() {
        return HarmText;
    }

    public void setHarmText(String harmText) {
        HarmText = harmText;
    }

    public int getWorkAndStudy() {
        return WorkAndStudy;
    }

    public void setWorkAndStudy(int workAndStudy) {
        WorkAndStudy = workAndStudy;
    }

    public String getWorkAndStudyName() {
        return WorkAndStudyName;
    }

    public void setWorkAndStudyName(String workAndStudyName) {
        WorkAndStudyName = workAndStudyName;
    }

    public int getWork() {
        return Work;
    }

    public void setWork(int work) {
        Work = work;
    }

    public String getWorkName() {
        return WorkName;
    }

    public void setWorkName(String workName) {
        WorkName = workName;
    }

    public String getWorkText() {
        return WorkText;
    }

    public void setWorkText(String workText) {
        WorkText = workText;
    }

    public int getStudy() {
        return Study;
    }

    public void setStudy(int study) {
        Study = study;
    }

    public String getStudyName() {
        return StudyName;
    }

    public void setStudyName(String studyName) {
        StudyName = studyName;
    }

    public String getStudyText() {
        return StudyText;
    }

    public void setStudyText(String studyText) {
        StudyText = studyText;
    }

    public int getJob() {
        return Job;
    }

    public void setJob(int job) {
        Job = job;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getJobText() {
        return JobText;
    }

    public void setJobText(String jobText) {
        JobText = jobText;
    }

    public int getHelp() {
        return Help;
    }

    public void setHelp(int help) {
        Help = help;
    }

    public String getHelpName() {
        return HelpName;
    }

    public void setHelpName(String helpName) {
        HelpName = helpName;
    }

    public String getHelpText() {
        return HelpText;
    }

    public void setHelpText(String helpText) {
        HelpText = helpText;
    }

    public int getMarrageAndLove() {
        return MarrageAndLove;
    }

    public void setMarrageAndLove(int marrageAndLove) {
        MarrageAndLove = marrageAndLove;
    }

    public String getMarrageAndLoveName() {
        return MarrageAndLoveName;
    }

    public void setMarrageAndLoveName(String marrageAndLoveName) {
        MarrageAndLoveName = marrageAndLoveName;
    }

    public int getMarrage() {
        return Marrage;
    }

    public void setMarrage(int marrage) {
        Marrage = marrage;
    }

    public String getMarrageName() {
        return MarrageName;
    }

    public void setMarrageName(String marrageName) {
        MarrageName = marrageName;
    }

    public String getMarrageText() {
        return MarrageText;
    }

    public void setMarrageText(String marrageText) {
        MarrageText = marrageText;
    }

    public int getLove() {
        return Love;
    }

    public void setLove(int love) {
        Love = love;
    }

    public String getLoveName() {
        return LoveName;
    }

    public void setLoveName(String loveName) {
        LoveName = loveName;
    }

    public String getLoveText() {
        return LoveText;
    }

    public void setLoveText(String loveText) {
        LoveText = loveText;
    }

    public int getShowLove() {
        return ShowLove;
    }

    public void setShowLove(int showLove) {
        ShowLove = showLove;
    }

    public String getShowLoveName() {
        return ShowLoveName;
    }

    public void setShowLoveName(String showLoveName) {
        ShowLoveName = showLoveName;
    }

    public String getShowLoveText() {
        return ShowLoveText;
    }

    public void setShowLoveText(String showLoveText) {
        ShowLoveText = showLoveText;
    }

    public int getOldFlame() {
        return OldFlame;
    }

    public void setOldFlame(int oldFlame) {
        OldFlame = oldFlame;
    }

    public String getOldFlameName() {
        return OldFlameName;
    }

    public void setOldFlameName(String oldFlameName) {
        OldFlameName = oldFlameName;
    }

    public String getOldFlameText() {
        return OldFlameText;
    }

    public void setOldFlameText(String oldFlameText) {
        OldFlameText = oldFlameText;
    }

    public int getWealth() {
        return Wealth;
    }

    public void setWealth(int wealth) {
        Wealth = wealth;
    }

    public String getWealthName() {
        return WealthName;
    }

    public void setWealthName(String wealthName) {
        WealthName = wealthName;
    }

    public int getMainWealth() {
        return MainWealth;
    }

    public void setMainWealth(int mainWealth) {
        MainWealth = mainWealth;
    }

    public String getMainWealthName() {
        return MainWealthName;
    }

    public void setMainWealthName(String mainWealthName) {
        MainWealthName = mainWealthName;
    }

    public String getMainWealthText() {
        return MainWealthText;
    }

    public void setMainWealthText(String mainWealthText) {
        MainWealthText = mainWealthText;
    }

    public int getMinorWealth() {
        return MinorWealth;
    }

    public void setMinorWealth(int minorWealth) {
        MinorWealth = minorWealth;
    }

    public String getMinorWealthName() {
        return MinorWealthName;
    }

    public void setMinorWealthName(String minorWealthName) {
        MinorWealthName = minorWealthName;
    }

    public String getMinorWealthText() {
        return MinorWealthText;
    }

    public void setMinorWealthText(String minorWealthText) {
        MinorWealthText = minorWealthText;
    }

    public int getFund() {
        return Fund;
    }

    public void setFund(int fund) {
        Fund = fund;
    }

    public String getFundName() {
        return FundName;
    }

    public void setFundName(String fundName) {
        FundName = fundName;
    }

    public String getFundText() {
        return FundText;
    }

    public void setFundText(String fundText) {
        FundText = fundText;
    }

    public int getConsume() {
        return Consume;
    }

    public void setConsume(int consume) {
        Consume = consume;
    }

    public String getConsumeName() {
        return ConsumeName;
    }

    public void setConsumeName(String consumeName) {
        ConsumeName = consumeName;
    }

    public String getConsumeText() {
        return ConsumeText;
    }

    public void setConsumeText(String consumeText) {
        ConsumeText = consumeText;
    }

    public int getHealthAndFamily() {
        return HealthAndFamily;
    }

    public void setHealthAndFamily(int healthAndFamily) {
        HealthAndFamily = healthAndFamily;
    }

    public String getHealthAndFamilyName() {
        return HealthAndFamilyName;
    }

    public void setHealthAndFamilyName(String healthAndFamilyName) {
        HealthAndFamilyName = healthAndFamilyName;
    }

    public int getHealth() {
        return Health;
    }

    public void setHealth(int health) {
        Health = health;
    }

    public String getHealthName() {
        return HealthName;
    }

    public void setHealthName(String healthName) {
        HealthName = healthName;
    }

    public String getHealthText() {
        return HealthText;
    }

    public void setHealthText(String healthText) {
        HealthText = healthText;
    }

    public int getFamily() {
        return Family;
    }

    public void setFamily(int family) {
        Family = family;
    }

    public String getFamilyName() {
        return FamilyName;
    }

    public void setFamilyName(String familyName) {
        FamilyName = familyName;
    }

    public String getFamilyText() {
        return FamilyText;
    }

    public void setFamilyText(String familyText) {
        FamilyText = familyText;
    }

    public String getGongLiMonth() {
        return GongLiMonth;
    }

    public void setGongLiMonth(String gongLiMonth) {
        GongLiMonth = gongLiMonth;
    }

    public int getLongLiMonthNum() {
        return LongLiMonthNum;
    }

    public void setLongLiMonthNum(int longLiMonthNum) {
        LongLiMonthNum = longLiMonthNum;
    }

    public String getLongLiYearMonth() {
        return LongLiYearMonth;
    }

    public void setLongLiYearMonth(String longLiYearMonth) {
        LongLiYearMonth = longLiYearMonth;
    }

    public int getGongLiYearNum() {
        return GongLiYearNum;
    }

    public void setGongLiYearNum(int gongLiYearNum) {
        GongLiYearNum = gongLiYearNum;
    }

    public int getLongLiYearNum() {
        return LongLiYearNum;
    }

    public void setLongLiYearNum(int longLiYearNum) {
        LongLiYearNum = longLiYearNum;
    }

    public String getNongLiMonth() {
        return NongLiMonth;
    }

    public void setNongLiMonth(String nongLiMonth) {
        NongLiMonth = nongLiMonth;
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

    public Object getNextTermStr() {
        return NextTermStr;
    }

    public void setNextTermStr(Object nextTermStr) {
        NextTermStr = nextTermStr;
    }

    public int getTermSpanDay() {
        return TermSpanDay;
    }

    public void setTermSpanDay(int termSpanDay) {
        TermSpanDay = termSpanDay;
    }

    public String getTermName() {
        return TermName;
    }

    public void setTermName(String termName) {
        TermName = termName;
    }

    public String getMonthDescn() {
        return MonthDescn;
    }

    public void setMonthDescn(String monthDescn) {
        MonthDescn = monthDescn;
    }

    public Object getNextMonthTermName() {
        return NextMonthTermName;
    }

    public void setNextMonthTermName(Object nextMonthTermName) {
        NextMonthTermName = nextMonthTermName;
    }

    public Object getNextMonthDescn() {
        return NextMonthDescn;
    }

    public void setNextMonthDescn(Object nextMonthDescn) {
        NextMonthDescn = nextMonthDescn;
    }

    public int getNextMonthScore() {
        return NextMonthScore;
    }

    public void setNextMonthScore(int nextMonthScore) {
        NextMonthScore = nextMonthScore;
    }

    public Object getNextMonthScoreName() {
        return NextMonthScoreName;
    }

    public void setNextMonthScoreName(Object nextMonthScoreName) {
        NextMonthScoreName = nextMonthScoreName;
    }

    public boolean isNextIsLeap() {
        return NextIsLeap;
    }

    public void setNextIsLeap(boolean nextIsLeap) {
        NextIsLeap = nextIsLeap;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public boolean isIsLeap() {
        return IsLeap;
    }

    public void setIsLeap(boolean isLeap) {
        IsLeap = isLeap;
    }

    public String getShouDong() {
        return ShouDong;
    }

    public void setShouDong(String shouDong) {
        ShouDong = shouDong;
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

    public List<MonthOrderListBean> getMonthOrderList() {
        return MonthOrderList;
    }

    public void setMonthOrderList(List<MonthOrderListBean> monthOrderList) {
        MonthOrderList = monthOrderList;
    }

    public String getDefaultXiYongString() {
        return DefaultXiYongString;
    }

    public void setDefaultXiYongString(String defaultXiYongString) {
        DefaultXiYongString = defaultXiYongString;
    }

    /**
     * Static, so it is created without an enclosing instance. Its Score is a String, unlike the
     * int Score of the outer class and of ListBean, so numeric use needs parsing and handling of
     * text that is not a number.
     */
    public static class MonthScoreListBean {

        private String Name;
        private String Score;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String score) {
            Score = score;
        }
    }

    /**
     * Groups ListBean entries under one int Year; nothing checks that the entries belong to that
     * year or are in any order.
     */
    public static class YearListBean {

        private int Year;
        /**
         * The field is named List, the same simple name as the imported interface. Declarations
         * such as List<ListBean> still resolve to the interface because the name stands in a type
         * position, but inside this class a bare List in an expression would mean this field.
         */
        private List<ListBean> List;

        public int getYear() {
            return Year;
        }

        public void setYear(int year) {
            Year = year;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> list) {
            List = list;
        }

        /**
         * Outside code names it MonthLuckPayBean.YearListBean.ListBean. Its OrderId is an int,
         * while MonthOrderListBean and MonthOrder hold OrderId as a String, so matching entries
         * across them needs a conversion.
         */
        public static class ListBean {

            private String Name;
            /**
             * Status is free text; no set of allowed values is checked here.
             */
            private String Status;
            private int OrderId;

            private String OrderMonth;
            private int Score;
            /**
             * Level and ScoreText are set apart from the int Score, so nothing here ties a level
             * or text to a score range.
             */
            private String Level;
            private String ScoreText;

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String status) {
                Status = status;
            }

            public int getOrderId() {
                return OrderId;
            }

            public void setOrderId(int orderId) {
                OrderId = orderId;
            }

            public String getOrderMonth() {
                return OrderMonth;
            }

            public void setOrderMonth(String orderMonth) {
                OrderMonth = orderMonth;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int score) {
                Score = score;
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

            public void setScoreText(String scoreText) {
                ScoreText = scoreText;
            }
        }
    }

    /**
     * Shares Name, OrderId and Cycle with MonthOrder but stores the month as MonthStr where
     * MonthOrder uses OrderMonth; no method converts between the two types.
     */
    public static class MonthOrderListBean {

        private String Name;
        private String MonthStr;
        private String OrderId;
        private String Cycle;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getMonthStr() {
            return MonthStr;
        }

        public void setMonthStr(String monthStr) {
            MonthStr = monthStr;
        }


        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String orderId) {
            OrderId = orderId;
        }


        public String getCycle() {
            return Cycle;
        }

        public void setCycle(String cycle) {
            Cycle = cycle;
        }

    }
}
