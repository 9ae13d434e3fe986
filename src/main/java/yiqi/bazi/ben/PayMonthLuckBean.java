/*
 * A mutable data holder made of purchase and activity flags, an overall score, many topic groups
 * built from an int value with Name and Text strings, calendar and term strings for the current
 * and next month, practice and share fields, and three lists of nested bean types. Every member is
 * a plain field behind a getter and setter with no checks or derived values, so the object carries
 * exactly what its caller or a JSON mapper puts in. Unset ints read 0, booleans false, and strings
 * and lists null. The only serialization rule in the class is the fastjson annotation on HarmText.
 */
package yiqi.bazi.ben;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;

public class PayMonthLuckBean {


    /**
     * The purchase and activity fields are set independently; nothing here links PurchaseNumber to
     * ShowActivity or Popup, so any consistency between them has to come from whoever fills the
     * bean.
     */
    private int PurchaseNumber;
    private String EndActivityDate;
    /**
     * IsLeap is reached through two accessor pairs, isLeap/setLeap and isIsLeap/setIsLeap; both
     * read and write this one field, so a value set through either pair is seen through the other.
     */
    private boolean IsLeap;
    /**
     * IsUpgrade likewise has two pairs, isUpgrade/setUpgrade and isIsUpgrade/setIsUpgrade, over
     * this single field.
     */
    private boolean IsUpgrade;
    private boolean Popup;
    private String ActivityId;
    private boolean ShowActivity;


    /**
     * Score is kept as a String beside ScoreText and ScoreName, while NextMonthScore and the
     * nested beans' Score fields are ints, so comparing the current score with them needs a parse
     * first, which throws NumberFormatException on null or non-numeric text.
     */
    private int ReachTheStandardNumber;
    private String Score;
    private String ScoreText;
    private String ScoreName;

    /**
     * Most topics below follow one shape: an int value, a Name string and a Text string. An unset
     * int reads 0, which a reader cannot tell apart from a real zero. Harm differs in having no
     * Name field, only HarmText.
     */
    private int Harm;
    /**
     * With these fastjson features, a null HarmText is written as an empty string when the bean is
     * serialized instead of being dropped; no other String field carries this annotation, so the
     * others keep fastjson's default of leaving out null values.
     */
    @JSONField(serialzeFeatures = {SerializerFeature.WriteMapNullValue, SerializerFeature.WriteNullStringAsEmpty})
    private String HarmText;

    /**
     * WorkAndStudy has an int and a Name but no Text, while Work, Study, Job and Help declared
     * after it each carry all three.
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
     * MarrageAndLove, like WorkAndStudy, has no Text field; the Marrage, Love, ShowLove and
     * OldFlame groups that follow each have int, Name and Text.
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
     * Wealth has only an int and a Name; MainWealth and MinorWealth here, and Fund and Consume
     * declared near the end of the class, each add a Text string.
     */
    private int Wealth;

    private String WealthName;

    private int MainWealth;


    private String MainWealthName;


    private String MainWealthText;

    private int MinorWealth;


    private String MinorWealthName;
    private String MinorWealthText;

    /**
     * Every accessor in this class is a direct read or write of one field with no validation or
     * conversion; for example, a bean that was never filled returns 0 from getPurchaseNumber() and
     * null from getScore().
     */
    public int getPurchaseNumber() {
        return PurchaseNumber;
    }

    public void setPurchaseNumber(int purchaseNumber) {
        PurchaseNumber = purchaseNumber;
    }

    /**
     * EndActivityDate is kept as a String; nothing here parses it or compares it as a date.
     */
    public String getEndActivityDate() {
        return EndActivityDate;
    }

    public void setEndActivityDate(String endActivityDate) {
        EndActivityDate = endActivityDate;
    }

    public boolean isLeap() {
        return IsLeap;
    }

    public void setLeap(boolean leap) {
        IsLeap = leap;
    }

    public boolean isUpgrade() {
        return IsUpgrade;
    }

    public void setUpgrade(boolean upgrade) {
        IsUpgrade = upgrade;
    }

    public boolean isPopup() {
        return Popup;
    }

    public void setPopup(boolean popup) {
        Popup = popup;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public boolean isShowActivity() {
        return ShowActivity;
    }

    public void setShowActivity(boolean showActivity) {
        ShowActivity = showActivity;
    }

    public int getReachTheStandardNumber() {
        return ReachTheStandardNumber;
    }

    public void setReachTheStandardNumber(int reachTheStandardNumber) {
        ReachTheStandardNumber = reachTheStandardNumber;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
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

    /**
     * The accessors from here to getDefaultXiYongString use fields that are declared further down,
     * from Fund onward.
     */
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

    /**
     * HealthAndFamily, like WorkAndStudy, has an int and a Name but no Text, while Health and
     * Family each have all three.
     */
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

    /**
     * The calendar values are stored separately with no derivation between them: setting
     * GongLiYearNum does not change LongLiYearNum or any month string, so callers have to keep
     * them in step.
     */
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

    public String getNextTermStr() {
        return NextTermStr;
    }

    public void setNextTermStr(String nextTermStr) {
        NextTermStr = nextTermStr;
    }

    /**
     * TermSpanDay is a plain int; nothing here computes it from PreTermStr, CurrentTermStr or
     * NextTermStr.
     */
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

    public String getNextMonthTermName() {
        return NextMonthTermName;
    }

    public void setNextMonthTermName(String nextMonthTermName) {
        NextMonthTermName = nextMonthTermName;
    }

    public String getNextMonthDescn() {
        return NextMonthDescn;
    }

    public void setNextMonthDescn(String nextMonthDescn) {
        NextMonthDescn = nextMonthDescn;
    }

    public int getNextMonthScore() {
        return NextMonthScore;
    }

    public void setNextMonthScore(int nextMonthScore) {
        NextMonthScore = nextMonthScore;
    }

    public String getNextMonthScoreName() {
        return NextMonthScoreName;
    }

    public void setNextMonthScoreName(String nextMonthScoreName) {
        NextMonthScoreName = nextMonthScoreName;
    }

    /**
     * NextIsLeap, NextMonthScore and the other NextMonth fields are stored apart from their
     * current-month counterparts; setting one never touches the other.
     */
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

    public String getXiYongString() {
        return XiYongString;
    }

    public void setXiYongString(String xiYongString) {
        XiYongString = xiYongString;
    }

    /**
     * getUserPractice returns the raw int; no level string is derived from it here.
     */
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

    /**
     * The three share values are independent Strings; ShareUrl is stored as given, with no parsing
     * or encoding here.
     */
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

    /**
     * The list getters return the stored list itself, so adding to or clearing the returned list
     * changes this bean; they return null until a setter has been called.
     */
    public List<MonthScoreListBean> getMonthScoreList() {
        return MonthScoreList;
    }

    /**
     * The setter keeps the caller's list reference, so later changes the caller makes to that list
     * show up here as well.
     */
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
     * From Fund to DefaultXiYongString the fields sit after the accessors that use them; none has
     * an initializer, so this position changes nothing at run time.
     */
    private int Fund;


    private String FundName;
    private String FundText;

    private int Consume;


    private String ConsumeName;
    private String ConsumeText;


    private int HealthAndFamily;

    private String HealthAndFamilyName;


    private int Health;


    private String HealthName;


    private String HealthText;

    private int Family;


    private String FamilyName;
    private String FamilyText;


    /**
     * GongLiMonth, NongLiMonth and LongLiYearMonth are Strings while LongLiMonthNum, GongLiYearNum
     * and LongLiYearNum are ints; the string and number forms are set separately and are not
     * checked against each other.
     */
    private String GongLiMonth;
    private int LongLiMonthNum;
    private String LongLiYearMonth;


    private int GongLiYearNum;
    private int LongLiYearNum;

    private String NongLiMonth;
    private String PreTermStr;


    private String CurrentTermStr;


    private String NextTermStr;
    private int TermSpanDay;


    private String TermName;


    private String MonthDescn;


    private String NextMonthTermName;


    private String NextMonthDescn;


    private int NextMonthScore;


    private String NextMonthScoreName;


    /**
     * NextIsLeap has only the one pair isNextIsLeap/setNextIsLeap, unlike IsLeap, which has two.
     */
    private boolean NextIsLeap;
    private String Month;


    private String ShouDong;


    private String XiYongString;

    /**
     * UserPractice is an int while PracticeLevel and PracticeLevel2 are Strings; PracticeRanking
     * holds the same trio as Practice, PracticeLevel and PracticeLevel2.
     */
    private int UserPractice;


    private String PracticeLevel;


    private String PracticeLevel2;

    private String ShareTitle;

    private String ShareDescn;
    private String ShareUrl;


    /**
     * These lists stay null until set, so iterate them only after a null check; an unfilled bean
     * has no empty list to fall back on.
     */
    private List<MonthScoreListBean> MonthScoreList;
    private List<YearListBean> YearList;
    private List<MonthOrderListBean> MonthOrderList;

    /**
     * DefaultXiYongString is separate from XiYongString; setting one leaves the other as it was.
     */
    private String DefaultXiYongString;

    /**
     * Element type of MonthScoreList: two name strings and an int score, each set and read
     * directly.
     */
    public static class MonthScoreListBean {

        private String Name;
        private String Name2;

        private int Score;


        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName2() {
            return Name2;
        }

        public void setName2(String Name2) {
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
     * Element type of MonthOrderList. Year and Month are ints beside the String MonthStr, and
     * OrderId is an int here while YearListBean.ListBean keeps OrderId as a String, so values
     * moved between the two need converting.
     */
    public static class MonthOrderListBean {
        private int Month;
        private int Year;
        private String MonthStr;
        private int OrderId;
        private String Name;
        private String MonthTianGanDiZhi;
        /**
         * Cycle, ScoreName and TermName are free strings with no check against Year, Month or
         * Score.
         */
        private String Cycle;
        private String ScoreName;
        private String TermName;

        public int getYear() {
            return Year;
        }

        public void setYear(int year) {
            Year = year;
        }


        public int getMonth() {
            return Month;
        }

        public void setMonth(int month) {
            Month = month;
        }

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
        public String getMonthTianGanDiZhi() {
            return MonthTianGanDiZhi;
        }

        public void setMonthTianGanDiZhi(String monthTianGanDiZhi) {
            MonthTianGanDiZhi = monthTianGanDiZhi;
        }

        public String getCycle() {
            return Cycle;
        }

        public void setCycle(String cycle) {
            Cycle = cycle;
        }

        public String getScoreName() { return ScoreName; }

        public void setScoreName(String scoreName) {
            ScoreName = scoreName;
        }

        public String getTermName() {
            return TermName;
        }

        public void setTermName(String termName) {
            TermName = termName;
        }

        /**
         * Score and SortMonth are declared after the accessors above. SortMonth is a separate int
         * from Month, and nothing here fills it from Month or Year, so it stays 0 unless a caller
         * sets it.
         */
        private int Score;
        private int SortMonth;

        public int getScore() {
            return Score;
        }

        public void setScore(int score) {
            Score = score;
        }
        public int getOrderId() {
            return OrderId;
        }

        public void setOrderId(int orderId) {
            OrderId = orderId;
        }
        public int getSortMonth() {
            return SortMonth;
        }

        public void setSortMonth(int sortMonth) {
            SortMonth = sortMonth;
        }

    }

    /**
     * Element type of YearList: a year number with its own list of ListBean entries, which is null
     * until setList is called.
     */
    public static class YearListBean {
        private int Year;

        public int getYear() {
            return Year;
        }

        public void setYear(int Year) {
            this.Year = Year;
        }

        /**
         * The field is named List, the same as the java.util.List type; Java keeps type and
         * variable names apart, so List<ListBean> still names the type, while a bare List in an
         * expression inside this class means this field.
         */
        private List<ListBean> List;

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * Entry in a YearListBean list. OrderId and OrderMonth are Strings here and Score is an
         * int, while the outer bean's Score is a String, so each level needs its own conversions.
         */
        public static class ListBean {
            private String Name;
            private String Status;
            private String OrderId;
            private String OrderMonth;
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
