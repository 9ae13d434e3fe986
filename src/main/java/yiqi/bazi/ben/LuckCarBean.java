/*
 * Holds one nested record as mutable JavaBean objects: a top-level LuckCarBean with three strings,
 * a flag, an int, one CarInfoBean and two lists, plus three static nested types for the detail
 * record and the list elements. No method computes anything. Every getter returns its field and
 * every setter overwrites it, so data enters only through setters (or reflection, for example by
 * fastjson) and leaves through getters. The fastjson JSONField annotation pins one JSON key that
 * differs from its Java property name. Every other property relies on names derived from its
 * accessors or fields. No value is validated, and list references are shared with whoever set
 * them.
 */
package yiqi.bazi.ben;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Top-level holder: the three strings, the IsDayunLastYear flag and InLuck sit directly on it,
 * CarInfo carries one nested detail record, and AllYearList and ScoreList carry per-element
 * records. It declares no constructor, so the implicit no-arg one leaves InLuck at 1, lastYear at
 * false and every reference field null until a setter runs. There is no equals, hashCode or
 * toString override, so two instances with identical contents still compare unequal under equals.
 */
public class LuckCarBean {
    /**
     * Text field with no format rule: the setter stores whatever it receives, including null, and
     * the getter hands it back unchanged. ShouDong here and ShouDongData inside CarInfoBean are
     * separate fields, and setting one never touches the other.
     */
    private String ShouDong;
    /**
     * XiYongString and DefaultXiYongString are independent slots, and nothing copies the default
     * into the current value. A caller that wants a fallback must read both and choose, for
     * example using getDefaultXiYongString() when getXiYongString() returns null.
     */
    private String XiYongString;
    private String DefaultXiYongString;
    /**
     * fastjson's JSONField name pins the JSON key for this field to IsDayunLastYear, while the
     * Java accessors are isLastYear and setLastYear, so the key and the property name differ.
     * Renaming the field or its accessors leaves the key as it is while the annotation stays.
     * Removing the annotation would make the library match incoming IsDayunLastYear values against
     * the Java-derived name instead.
     */
    @JSONField(name = "IsDayunLastYear")
    private boolean lastYear;
    private CarInfoBean CarInfo;
    /**
     * This is the only field with a non-default initializer. An instance built through the no-arg
     * constructor starts at 1, and a deserializer that fills the object through setters keeps that
     * 1 when the input has no InLuck value. The primitive int and boolean fields elsewhere start
     * at 0 and false, so for them an absent value cannot be told apart from an explicit 0 or
     * false.
     */
    private int InLuck = 1;
    /**
     * Both list fields start null, not empty, and the getters return the field as is, so callers
     * that iterate them must check for null first.
     */
    private List<YearBean> AllYearList;
    private List<ScoreListBean> ScoreList;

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

    public String getDefaultXiYongString() {
        return DefaultXiYongString;
    }

    public void setDefaultXiYongString(String defaultXiYongString) {
        DefaultXiYongString = defaultXiYongString;
    }

    public boolean isLastYear() {
        return lastYear;
    }

    public void setLastYear(boolean lastYear) {
        this.lastYear = lastYear;
    }

    public CarInfoBean getCarInfo() {
        return CarInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        CarInfo = carInfo;
    }

    public int getInLuck() {
        return InLuck;
    }

    /**
     * Accepts any int without a range check, and the initializer's 1 is gone once this runs:
     * setInLuck(0) leaves getInLuck() returning 0.
     */
    public void setInLuck(int inLuck) {
        InLuck = inLuck;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this bean's contents.
     */
    public List<YearBean> getAllYearList() {
        return AllYearList;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes the caller makes
     * to that list show up here. Passing null resets the field to null.
     */
    public void setAllYearList(List<YearBean> allYearList) {
        AllYearList = allYearList;
    }

    /**
     * LuckCarBean.ScoreListBean is the same nested type as the bare ScoreListBean used on the
     * field; the qualified spelling changes nothing.
     */
    public List<LuckCarBean.ScoreListBean> getScoreList() {
        return ScoreList;
    }

    public void setScoreList(List<LuckCarBean.ScoreListBean> scoreList) {
        ScoreList = scoreList;
    }

    /**
     * Static nested class: it holds no reference to an enclosing LuckCarBean and can be created on
     * its own through its implicit no-arg constructor, as a reflective deserializer needs. Most
     * fields come in families that share a name stem: a boolean IsX or an int X, then XName,
     * XText, XTips, XTipsLink, and sometimes VideoX or LinkX. The class keeps no link among the
     * members of a family, and each one is a separate field with its own setter.
     */
    public static class CarInfoBean {
        /**
         * Car and CarId are two separate ints, both starting at 0. Neither is derived from the
         * other, and 0 cannot be told apart from unset.
         */
        private int Car;
        private String CarName;
        private String CarText;
        /**
         * The 1- and 2-suffixed pairs are two parallel name/text slots, and each of the four
         * strings is set on its own.
         */
        private String DaYunXingShen1Name;
        private String DaYunXingShen1Text;
        private String DaYunXingShen2Name;
        private String DaYunXingShen2Text;

        private String DaYunLiuNian;
        /**
         * LiuNianYear is an int, while CurrentYear further down and YearBean.Year are Strings.
         * Comparing them needs a conversion such as Integer.parseInt, which throws
         * NumberFormatException for null or non-digit text.
         */
        private int LiuNianYear;
        private String LiuNianName;
        /**
         * LiuNianBegin and LiuNianEnd are stored as given, and the setters do not check that begin
         * is not greater than end. Any ordering a consumer relies on has to come from whoever
         * fills them.
         */
        private int LiuNianBegin;
        private int LiuNianEnd;

        /**
         * The boolean flag and its text, tips and link strings are independent. Setting IsFengNiu
         * to false leaves FengNiuText and the rest as they were, so a consumer that shows the
         * texts only when the flag is true must test the flag itself.
         */
        private boolean IsFengNiu;
        private String FengNiuText;
        private String FengNiuTips;
        private String FengNiuTipsLink;
        private boolean IsJingChe;
        private String JingCheText;
        private String JingCheTips;
        private String JingCheTipsLink;
        /**
         * SwingScore is text while Swing below is an int. They are separate fields and nothing
         * keeps them consistent: Swing may be 3 while SwingScore holds any string or null.
         */
        private String SwingScore;
        private String SwingText;
        private String SwingText2;
        private String SwingName;
        private int Swing;
        /**
         * Score is kept as a String, like SwingScore and ScoreListBean.Score. Numeric use needs
         * parsing by the caller, which fails on null or non-numeric text.
         */
        private String Score;
        private String ScoreText;
        /**
         * Road, HeXing, ZhanXing and ZhengShen each pair an int code with a Name and a Text
         * string. The class holds no table relating a code to its name, so when the two are meant
         * to agree the caller must set both.
         */
        private int Road;
        private String RoadName;
        private String RoadText;
        private String TianDeText;
        private String YueDeText;
        private String YeXingText;
        private String WenChangText;
        private String YunShengText;
        private String XingXingText;
        private String KongWangText;
        private String YunShengXiaoText;
        private String YunLuoXiaoText;
        private String QingLongText;
        private String BaiHuText;
        private String BaiHuTips;
        private String BaiHuTipsLink;
        private int HeXing;
        private String HeXingName;
        private String HeXingText;
        private String HeXingTips;
        private String HeXingTipsLink;
        private int ZhanXing;
        private String ZhanXingName;
        private String ZhanXingText;
        private String ZhanXingTips;
        private String ZhanXingTipsLink;
        private String YeXingTips;
        private String YeXingTipsLink;
        private String YunLuoText;
        private String YunLuoTips;
        private String YunLuoTipsLink;

        private String ChongHeName;
        private String ChongHeText;
        private int ZhengShen;
        private String ZhengShenName;
        private String ZhengShenText;
        private String JieShaText;
        private String ZaiShaText;
        private String YangRenText;
        private String TianLuoDiWangText;
        private String WangShenText;
        private String KongWangTips;
        private String KongWangTipsLink;
        /**
         * IsYeXing (boolean) and YeXing (int) are two distinct fields despite the shared stem.
         * Setting one leaves the other unchanged, so code must pick the one it means.
         */
        private boolean IsYeXing;
        private int YeXing;
        private String LuXianText;
        private String TianYiGuiRenText;
        private boolean IsTianYiGuiRen;
        private String TaoHuaText;
        private String YiMaText;
        private String HaiXingText;
        private boolean IsWenChang;
        private boolean IsYiMa;
        private boolean IsYangRen;
        private boolean IsKongWang;
        private boolean IsXingXing;
        private boolean IsYunSheng;
        private boolean IsTianDe;
        private boolean IsYueDe;
        private boolean IsZaiSha;
        private boolean IsJieSha;
        private boolean IsBaiHu;
        private boolean IsQingLong;
        private boolean IsWangShen;
        private boolean IsTaoHua;
        private boolean IsSangShen;
        private boolean IsTianLuoDiWang;
        private boolean IsYunLuo;
        private boolean IsLuXian;
        private String SangShenText;
        private boolean IsYunShengXiao;
        private boolean IsYunLuoXiao;
        private boolean IsFanTaiSui;
        private String FanTaiSuiText;
        /**
         * PayNo here and YearBean.PayNo are separate fields on separate objects, and nothing
         * copies one into the other.
         */
        private String PayNo;
        private int CarId;
        private boolean IsHaiXing;
        private String ShouDongData;
        private String CurrentYear;
        /**
         * Package is a legal field name because Java keywords are lowercase. Its setter parameter
         * is named aPackage because package itself cannot be an identifier.
         */
        private String Package;
        private String ShengXiao;
        /**
         * The Video and Link strings are stored as given, apart from the TipsLink strings of the
         * same stem, so LinkBaiHu and BaiHuTipsLink can hold different values.
         */
        private String VideoFengNiu;
        private String VideoZhanXing;
        private String VideoSangShen;
        private String VideoYeXing;
        private String VideoYunLuo;
        private String VideoKongWang;
        private String VideoWangShen;
        private String VideoHeXing;
        private String VideoJingChe;
        private String VideoBaiHu;
        private String VideoYinTianNiFeng;
        private String LinkWangShen;
        private String LinkKongWang;
        private String LinkBaiHu;
        private String LinkYunLuo;
        private String LinkYeXing;
        private String UserYearString;
        private String FanTaiSuiTips;
        private String FanTaiSuiProductUrl;
        /**
         * ShowFanTaiSuiProduct and FanTaiSuiProductUrl are independent: the flag can be true while
         * the url is null, so a consumer acting on the flag must still handle a null url.
         */
        private boolean ShowFanTaiSuiProduct;
        private boolean Popup;
        private String ActivityId;
        private boolean HadTenOrder;
        private boolean ShowGiveMonthLucky;
        /**
         * UserPractice is an int while PracticeLevel and PracticeLevel2 are strings, and none of
         * the three is computed from another.
         */
        private int UserPractice;
        private String PracticeLevel;
        private String PracticeLevel2;
        private boolean IsUpgrade;
        /**
         * Declared with a wildcard, so the element type is not fixed. Callers can read elements
         * only as Object and must cast them, and a list of any element type can be stored through
         * the setter.
         */
        private List<?> CarTextList;

        public boolean isShowGiveMonthLucky() {
            return ShowGiveMonthLucky;
        }

        public void setShowGiveMonthLucky(boolean showGiveMonthLucky) {
            ShowGiveMonthLucky = showGiveMonthLucky;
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

        public boolean isHadTenOrder() {
            return HadTenOrder;
        }

        public void setHadTenOrder(boolean hadTenOrder) {
            HadTenOrder = hadTenOrder;
        }

        public int getCar() {
            return Car;
        }

        public void setCar(int car) {
            Car = car;
        }

        public String getCarName() {
            return CarName;
        }

        public void setCarName(String carName) {
            CarName = carName;
        }

        public String getCarText() {
            return CarText;
        }

        public void setCarText(String carText) {
            CarText = carText;
        }

        public int getSwing() {
            return Swing;
        }

        public void setSwing(int swing) {
            Swing = swing;
        }

        public String getSwingName() {
            return SwingName;
        }

        public void setSwingName(String swingName) {
            SwingName = swingName;
        }

        public String getSwingScore() {
            return SwingScore;
        }

        public void setSwingScore(String swingScore) {
            SwingScore = swingScore;
        }

        public String getSwingText() {
            return SwingText;
        }

        public void setSwingText(String swingText) {
            SwingText = swingText;
        }

        public String getSwingText2() {
            return SwingText2;
        }

        public void setSwingText2(String swingText2) {
            SwingText2 = swingText2;
        }

        public int getRoad() {
            return Road;
        }

        public void setRoad(int road) {
            Road = road;
        }

        public String getRoadName() {
            return RoadName;
        }

        public void setRoadName(String roadName) {
            RoadName = roadName;
        }

        public String getRoadText() {
            return RoadText;
        }

        public void setRoadText(String roadText) {
            RoadText = roadText;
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

        public String getDaYunXingShen1Name() {
            return DaYunXingShen1Name;
        }

        public void setDaYunXingShen1Name(String daYunXingShen1Name) {
            DaYunXingShen1Name = daYunXingShen1Name;
        }

        public String getDaYunXingShen1Text() {
            return DaYunXingShen1Text;
        }

        public void setDaYunXingShen1Text(String daYunXingShen1Text) {
            DaYunXingShen1Text = daYunXingShen1Text;
        }

        public String getDaYunXingShen2Name() {
            return DaYunXingShen2Name;
        }

        public void setDaYunXingShen2Name(String daYunXingShen2Name) {
            DaYunXingShen2Name = daYunXingShen2Name;
        }

        public String getDaYunXingShen2Text() {
            return DaYunXingShen2Text;
        }

        public void setDaYunXingShen2Text(String daYunXingShen2Text) {
            DaYunXingShen2Text = daYunXingShen2Text;
        }

        public String getDaYunLiuNian() {
            return DaYunLiuNian;
        }

        public void setDaYunLiuNian(String daYunLiuNian) {
            DaYunLiuNian = daYunLiuNian;
        }

        public int getLiuNianYear() {
            return LiuNianYear;
        }

        public void setLiuNianYear(int liuNianYear) {
            LiuNianYear = liuNianYear;
        }

        public String getLiuNianName() {
            return LiuNianName;
        }

        public void setLiuNianName(String liuNianName) {
            LiuNianName = liuNianName;
        }

        public int getLiuNianBegin() {
            return LiuNianBegin;
        }

        public void setLiuNianBegin(int liuNianBegin) {
            LiuNianBegin = liuNianBegin;
        }

        public int getLiuNianEnd() {
            return LiuNianEnd;
        }

        public void setLiuNianEnd(int liuNianEnd) {
            LiuNianEnd = liuNianEnd;
        }

        /**
         * Accessor names for the IsX booleans repeat the prefix (isIsYeXing, setIsYeXing), so
         * under JavaBeans naming the property is isYeXing rather than yeXing. Renaming these
         * methods changes the property name that reflection-based tools derive.
         */
        public boolean isIsYeXing() {
            return IsYeXing;
        }

        public void setIsYeXing(boolean isYeXing) {
            IsYeXing = isYeXing;
        }

        public int getYeXing() {
            return YeXing;
        }

        public void setYeXing(int yeXing) {
            YeXing = yeXing;
        }

        public String getYeXingText() {
            return YeXingText;
        }

        public void setYeXingText(String yeXingText) {
            YeXingText = yeXingText;
        }

        public String getYeXingTips() {
            return YeXingTips;
        }

        public void setYeXingTips(String yeXingTips) {
            YeXingTips = yeXingTips;
        }

        public String getYeXingTipsLink() {
            return YeXingTipsLink;
        }

        public void setYeXingTipsLink(String yeXingTipsLink) {
            YeXingTipsLink = yeXingTipsLink;
        }

        public String getChongHeName() {
            return ChongHeName;
        }

        public void setChongHeName(String chongHeName) {
            ChongHeName = chongHeName;
        }

        public String getChongHeText() {
            return ChongHeText;
        }

        public void setChongHeText(String chongHeText) {
            ChongHeText = chongHeText;
        }

        public boolean isIsLuXian() {
            return IsLuXian;
        }

        public void setIsLuXian(boolean isLuXian) {
            IsLuXian = isLuXian;
        }

        public String getLuXianText() {
            return LuXianText;
        }

        public void setLuXianText(String luXianText) {
            LuXianText = luXianText;
        }

        public int getZhengShen() {
            return ZhengShen;
        }

        public void setZhengShen(int zhengShen) {
            ZhengShen = zhengShen;
        }

        public String getZhengShenName() {
            return ZhengShenName;
        }

        public void setZhengShenName(String zhengShenName) {
            ZhengShenName = zhengShenName;
        }

        public String getZhengShenText() {
            return ZhengShenText;
        }

        public void setZhengShenText(String zhengShenText) {
            ZhengShenText = zhengShenText;
        }

        public boolean isIsJingChe() {
            return IsJingChe;
        }

        public void setIsJingChe(boolean isJingChe) {
            IsJingChe = isJingChe;
        }

        public String getJingCheText() {
            return JingCheText;
        }

        public void setJingCheText(String jingCheText) {
            JingCheText = jingCheText;
        }

        public String getJingCheTips() {
            return JingCheTips;
        }

        public void setJingCheTips(String jingCheTips) {
            JingCheTips = jingCheTips;
        }

        public String getJingCheTipsLink() {
            return JingCheTipsLink;
        }

        public void setJingCheTipsLink(String jingCheTipsLink) {
            JingCheTipsLink = jingCheTipsLink;
        }

        public boolean isIsFengNiu() {
            return IsFengNiu;
        }

        public void setIsFengNiu(boolean isFengNiu) {
            IsFengNiu = isFengNiu;
        }

        public String getFengNiuText() {
            return FengNiuText;
        }

        public void setFengNiuText(String fengNiuText) {
            FengNiuText = fengNiuText;
        }

        public String getFengNiuTips() {
            return FengNiuTips;
        }

        public void setFengNiuTips(String fengNiuTips) {
            FengNiuTips = fengNiuTips;
        }

        public String getFengNiuTipsLink() {
            return FengNiuTipsLink;
        }

        public void setFengNiuTipsLink(String fengNiuTipsLink) {
            FengNiuTipsLink = fengNiuTipsLink;
        }

        public boolean isIsSangShen() {
            return IsSangShen;
        }

        public void setIsSangShen(boolean isSangShen) {
            IsSangShen = isSangShen;
        }

        public String getSangShenText() {
            return SangShenText;
        }

        public void setSangShenText(String sangShenText) {
            SangShenText = sangShenText;
        }

        public boolean isIsTaoHua() {
            return IsTaoHua;
        }

        public void setIsTaoHua(boolean isTaoHua) {
            IsTaoHua = isTaoHua;
        }

        public String getTaoHuaText() {
            return TaoHuaText;
        }

        public void setTaoHuaText(String taoHuaText) {
            TaoHuaText = taoHuaText;
        }

        public boolean isIsTianYiGuiRen() {
            return IsTianYiGuiRen;
        }

        public void setIsTianYiGuiRen(boolean isTianYiGuiRen) {
            IsTianYiGuiRen = isTianYiGuiRen;
        }

        public String getTianYiGuiRenText() {
            return TianYiGuiRenText;
        }

        public void setTianYiGuiRenText(String tianYiGuiRenText) {
            TianYiGuiRenText = tianYiGuiRenText;
        }

        public int getZhanXing() {
            return ZhanXing;
        }

        public void setZhanXing(int zhanXing) {
            ZhanXing = zhanXing;
        }

        public String getZhanXingName() {
            return ZhanXingName;
        }

        public void setZhanXingName(String zhanXingName) {
            ZhanXingName = zhanXingName;
        }

        public String getZhanXingText() {
            return ZhanXingText;
        }

        public void setZhanXingText(String zhanXingText) {
            ZhanXingText = zhanXingText;
        }

        public String getZhanXingTips() {
            return ZhanXingTips;
        }

        public void setZhanXingTips(String zhanXingTips) {
            ZhanXingTips = zhanXingTips;
        }

        public String getZhanXingTipsLink() {
            return ZhanXingTipsLink;
        }

        public void setZhanXingTipsLink(String zhanXingTipsLink) {
            ZhanXingTipsLink = zhanXingTipsLink;
        }

        public int getHeXing() {
            return HeXing;
        }

        public void setHeXing(int heXing) {
            HeXing = heXing;
        }

        public String getHeXingName() {
            return HeXingName;
        }

        public void setHeXingName(String heXingName) {
            HeXingName = heXingName;
        }

        public String getHeXingText() {
            return HeXingText;
        }

        public void setHeXingText(String heXingText) {
            HeXingText = heXingText;
        }

        public String getHeXingTips() {
            return HeXingTips;
        }

        public void setHeXingTips(String heXingTips) {
            HeXingTips = heXingTips;
        }

        public String getHeXingTipsLink() {
            return HeXingTipsLink;
        }

        public void setHeXingTipsLink(String heXingTipsLink) {
            HeXingTipsLink = heXingTipsLink;
        }

        public boolean isIsYunSheng() {
            return IsYunSheng;
        }

        public void setIsYunSheng(boolean isYunSheng) {
            IsYunSheng = isYunSheng;
        }

        public String getYunShengText() {
            return YunShengText;
        }

        public void setYunShengText(String yunShengText) {
            YunShengText = yunShengText;
        }

        public boolean isIsYunLuo() {
            return IsYunLuo;
        }

        public void setIsYunLuo(boolean isYunLuo) {
            IsYunLuo = isYunLuo;
        }

        public String getYunLuoText() {
            return YunLuoText;
        }

        public void setYunLuoText(String yunLuoText) {
            YunLuoText = yunLuoText;
        }

        public String getYunLuoTips() {
            return YunLuoTips;
        }

        public void setYunLuoTips(String yunLuoTips) {
            YunLuoTips = yunLuoTips;
        }

        public String getYunLuoTipsLink() {
            return YunLuoTipsLink;
        }

        public void setYunLuoTipsLink(String yunLuoTipsLink) {
            YunLuoTipsLink = yunLuoTipsLink;
        }

        public boolean isIsXingXing() {
            return IsXingXing;
        }

        public void setIsXingXing(boolean isXingXing) {
            IsXingXing = isXingXing;
        }

        public String getXingXingText() {
            return XingXingText;
        }

        public void setXingXingText(String xingXingText) {
            XingXingText = xingXingText;
        }

        public boolean isIsFanTaiSui() {
            return IsFanTaiSui;
        }

        public void setIsFanTaiSui(boolean isFanTaiSui) {
            IsFanTaiSui = isFanTaiSui;
        }

        public String getFanTaiSuiText() {
            return FanTaiSuiText;
        }

        public void setFanTaiSuiText(String fanTaiSuiText) {
            FanTaiSuiText = fanTaiSuiText;
        }

        public boolean isIsWenChang() {
            return IsWenChang;
        }

        public void setIsWenChang(boolean isWenChang) {
            IsWenChang = isWenChang;
        }

        public String getWenChangText() {
            return WenChangText;
        }

        public void setWenChangText(String wenChangText) {
            WenChangText = wenChangText;
        }

        public boolean isIsYiMa() {
            return IsYiMa;
        }

        public void setIsYiMa(boolean isYiMa) {
            IsYiMa = isYiMa;
        }

        public String getYiMaText() {
            return YiMaText;
        }

        public void setYiMaText(String yiMaText) {
            YiMaText = yiMaText;
        }

        public boolean isIsTianDe() {
            return IsTianDe;
        }

        public void setIsTianDe(boolean isTianDe) {
            IsTianDe = isTianDe;
        }

        public String getTianDeText() {
            return TianDeText;
        }

        public void setTianDeText(String tianDeText) {
            TianDeText = tianDeText;
        }

        public boolean isIsYueDe() {
            return IsYueDe;
        }

        public void setIsYueDe(boolean isYueDe) {
            IsYueDe = isYueDe;
        }

        public String getYueDeText() {
            return YueDeText;
        }

        public void setYueDeText(String yueDeText) {
            YueDeText = yueDeText;
        }

        public boolean isIsJieSha() {
            return IsJieSha;
        }

        public void setIsJieSha(boolean isJieSha) {
            IsJieSha = isJieSha;
        }

        public String getJieShaText() {
            return JieShaText;
        }

        public void setJieShaText(String jieShaText) {
            JieShaText = jieShaText;
        }

        public boolean isIsZaiSha() {
            return IsZaiSha;
        }

        public void setIsZaiSha(boolean isZaiSha) {
            IsZaiSha = isZaiSha;
        }

        public String getZaiShaText() {
            return ZaiShaText;
        }

        public void setZaiShaText(String zaiShaText) {
            ZaiShaText = zaiShaText;
        }

        public boolean isIsYangRen() {
            return IsYangRen;
        }

        public void setIsYangRen(boolean isYangRen) {
            IsYangRen = isYangRen;
        }

        public String getYangRenText() {
            return YangRenText;
        }

        public void setYangRenText(String yangRenText) {
            YangRenText = yangRenText;
        }

        public boolean isIsTianLuoDiWang() {
            return IsTianLuoDiWang;
        }

        public void setIsTianLuoDiWang(boolean isTianLuoDiWang) {
            IsTianLuoDiWang = isTianLuoDiWang;
        }

        public String getTianLuoDiWangText() {
            return TianLuoDiWangText;
        }

        public void setTianLuoDiWangText(String tianLuoDiWangText) {
            TianLuoDiWangText = tianLuoDiWangText;
        }

        public boolean isIsKongWang() {
            return IsKongWang;
        }

        public void setIsKongWang(boolean isKongWang) {
            IsKongWang = isKongWang;
        }

        public String getKongWangText() {
            return KongWangText;
        }

        public void setKongWangText(String kongWangText) {
            KongWangText = kongWangText;
        }

        public String getKongWangTips() {
            return KongWangTips;
        }

        public void setKongWangTips(String kongWangTips) {
            KongWangTips = kongWangTips;
        }

        public String getKongWangTipsLink() {
            return KongWangTipsLink;
        }

        public void setKongWangTipsLink(String kongWangTipsLink) {
            KongWangTipsLink = kongWangTipsLink;
        }

        public boolean isIsWangShen() {
            return IsWangShen;
        }

        public void setIsWangShen(boolean isWangShen) {
            IsWangShen = isWangShen;
        }

        public String getWangShenText() {
            return WangShenText;
        }

        public void setWangShenText(String wangShenText) {
            WangShenText = wangShenText;
        }

        public boolean isIsYunShengXiao() {
            return IsYunShengXiao;
        }

        public void setIsYunShengXiao(boolean isYunShengXiao) {
            IsYunShengXiao = isYunShengXiao;
        }

        public String getYunShengXiaoText() {
            return YunShengXiaoText;
        }

        public void setYunShengXiaoText(String yunShengXiaoText) {
            YunShengXiaoText = yunShengXiaoText;
        }

        public boolean isIsYunLuoXiao() {
            return IsYunLuoXiao;
        }

        public void setIsYunLuoXiao(boolean isYunLuoXiao) {
            IsYunLuoXiao = isYunLuoXiao;
        }

        public String getYunLuoXiaoText() {
            return YunLuoXiaoText;
        }

        public void setYunLuoXiaoText(String yunLuoXiaoText) {
            YunLuoXiaoText = yunLuoXiaoText;
        }

        public boolean isIsQingLong() {
            return IsQingLong;
        }

        public void setIsQingLong(boolean isQingLong) {
            IsQingLong = isQingLong;
        }

        public String getQingLongText() {
            return QingLongText;
        }

        public void setQingLongText(String qingLongText) {
            QingLongText = qingLongText;
        }

        public boolean isIsBaiHu() {
            return IsBaiHu;
        }

        public void setIsBaiHu(boolean isBaiHu) {
            IsBaiHu = isBaiHu;
        }

        public String getBaiHuText() {
            return BaiHuText;
        }

        public void setBaiHuText(String baiHuText) {
            BaiHuText = baiHuText;
        }

        public String getBaiHuTips() {
            return BaiHuTips;
        }

        public void setBaiHuTips(String baiHuTips) {
            BaiHuTips = baiHuTips;
        }

        public String getBaiHuTipsLink() {
            return BaiHuTipsLink;
        }

        public void setBaiHuTipsLink(String baiHuTipsLink) {
            BaiHuTipsLink = baiHuTipsLink;
        }

        public boolean isIsHaiXing() {
            return IsHaiXing;
        }

        public void setIsHaiXing(boolean isHaiXing) {
            IsHaiXing = isHaiXing;
        }

        public String getHaiXingText() {
            return HaiXingText;
        }

        public void setHaiXingText(String haiXingText) {
            HaiXingText = haiXingText;
        }

        public String getPayNo() {
            return PayNo;
        }

        public void setPayNo(String payNo) {
            PayNo = payNo;
        }

        public int getCarId() {
            return CarId;
        }

        public void setCarId(int carId) {
            CarId = carId;
        }

        public String getShouDongData() {
            return ShouDongData;
        }

        public void setShouDongData(String shouDongData) {
            ShouDongData = shouDongData;
        }

        public String getCurrentYear() {
            return CurrentYear;
        }

        public void setCurrentYear(String currentYear) {
            CurrentYear = currentYear;
        }

        public String getPackage() {
            return Package;
        }

        /**
         * Assigning to the capitalized field needs no this qualifier, because the parameter name
         * differs from the field name.
         */
        public void setPackage(String aPackage) {
            Package = aPackage;
        }

        public String getShengXiao() {
            return ShengXiao;
        }

        public void setShengXiao(String shengXiao) {
            ShengXiao = shengXiao;
        }

        public String getVideoFengNiu() {
            return VideoFengNiu;
        }

        public void setVideoFengNiu(String videoFengNiu) {
            VideoFengNiu = videoFengNiu;
        }

        public String getVideoHeXing() {
            return VideoHeXing;
        }

        public void setVideoHeXing(String videoHeXing) {
            VideoHeXing = videoHeXing;
        }

        public String getVideoJingChe() {
            return VideoJingChe;
        }

        public void setVideoJingChe(String videoJingChe) {
            VideoJingChe = videoJingChe;
        }

        public String getVideoSangShen() {
            return VideoSangShen;
        }

        public void setVideoSangShen(String videoSangShen) {
            VideoSangShen = videoSangShen;
        }

        public String getVideoZhanXing() {
            return VideoZhanXing;
        }

        public void setVideoZhanXing(String videoZhanXing) {
            VideoZhanXing = videoZhanXing;
        }

        public String getVideoYinTianNiFeng() {
            return VideoYinTianNiFeng;
        }

        public void setVideoYinTianNiFeng(String videoYinTianNiFeng) {
            VideoYinTianNiFeng = videoYinTianNiFeng;
        }

        public String getLinkWangShen() {
            return LinkWangShen;
        }

        public void setLinkWangShen(String linkWangShen) {
            LinkWangShen = linkWangShen;
        }

        public String getLinkKongWang() {
            return LinkKongWang;
        }

        public void setLinkKongWang(String linkKongWang) {
            LinkKongWang = linkKongWang;
        }

        public String getLinkBaiHu() {
            return LinkBaiHu;
        }

        public void setLinkBaiHu(String linkBaiHu) {
            LinkBaiHu = linkBaiHu;
        }

        public String getLinkYunLuo() {
            return LinkYunLuo;
        }

        public void setLinkYunLuo(String linkYunLuo) {
            LinkYunLuo = linkYunLuo;
        }

        public String getLinkYeXing() {
            return LinkYeXing;
        }

        public void setLinkYeXing(String linkYeXing) {
            LinkYeXing = linkYeXing;
        }

        public String getVideoWangShen() {
            return VideoWangShen;
        }

        public void setVideoWangShen(String videoWangShen) {
            VideoWangShen = videoWangShen;
        }

        public String getVideoKongWang() {
            return VideoKongWang;
        }

        public void setVideoKongWang(String videoKongWang) {
            VideoKongWang = videoKongWang;
        }

        public String getVideoBaiHu() {
            return VideoBaiHu;
        }

        public void setVideoBaiHu(String videoBaiHu) {
            VideoBaiHu = videoBaiHu;
        }

        public String getVideoYunLuo() {
            return VideoYunLuo;
        }

        public void setVideoYunLuo(String videoYunLuo) {
            VideoYunLuo = videoYunLuo;
        }

        public String getVideoYeXing() {
            return VideoYeXing;
        }

        public void setVideoYeXing(String videoYeXing) {
            VideoYeXing = videoYeXing;
        }

        public String getUserYearString() {
            return UserYearString;
        }

        public void setUserYearString(String userYearString) {
            UserYearString = userYearString;
        }

        /**
         * Returns only the flag. The url it may accompany is read separately through
         * getFanTaiSuiProductUrl and can be null regardless of this value.
         */
        public boolean isShowFanTaiSuiProduct() {
            return ShowFanTaiSuiProduct;
        }

        public void setShowFanTaiSuiProduct(boolean showFanTaiSuiProduct) {
            ShowFanTaiSuiProduct = showFanTaiSuiProduct;
        }

        public String getFanTaiSuiTips() {
            return FanTaiSuiTips;
        }

        public void setFanTaiSuiTips(String fanTaiSuiTips) {
            FanTaiSuiTips = fanTaiSuiTips;
        }

        public String getFanTaiSuiProductUrl() {
            return FanTaiSuiProductUrl;
        }

        public void setFanTaiSuiProductUrl(String fanTaiSuiProductUrl) {
            FanTaiSuiProductUrl = fanTaiSuiProductUrl;
        }

        /**
         * Returns the raw int with no mapping to either PracticeLevel string. An unset value reads
         * as 0.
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
         * Returns the stored wildcard list itself, not a copy, so its elements come back typed
         * only as Object.
         */
        public List<?> getCarTextList() {
            return CarTextList;
        }

        /**
         * Stores the given list reference without copying it or checking element types, and null
         * clears the field.
         */
        public void setCarTextList(List<?> carTextList) {
            CarTextList = carTextList;
        }
    }

    /**
     * Element type of AllYearList: each entry holds text Year and GanZhi values, a ClickStatus
     * flag and its own PayNo. It is static, so it can be built without an outer instance.
     */
    public static class YearBean {


        /**
         * Year is text, so ordering entries by year needs conversion. String order matches numeric
         * order only when all values have the same number of digits: "999" sorts after "1000" as
         * strings.
         */
        private String Year;
        private String GanZhi;
        /**
         * ClickStatus is a primitive boolean, so it reads false both when never set and when set
         * to false.
         */
        private boolean ClickStatus;
        private String PayNo;

        public String getYear() {
            return Year;
        }

        public void setYear(String Year) {
            this.Year = Year;
        }

        public String getGanZhi() {
            return GanZhi;
        }

        public void setGanZhi(String GanZhi) {
            this.GanZhi = GanZhi;
        }

        /**
         * Uses the get prefix instead of is for a primitive boolean. JavaBeans accepts both forms,
         * so the property name is still clickStatus.
         */
        public boolean getClickStatus() {
            return ClickStatus;
        }

        /**
         * The parameter shadows the field, which is why the assignment needs this. Without it the
         * parameter would be assigned to itself and the field would stay unchanged.
         */
        public void setClickStatus(boolean ClickStatus) {
            this.ClickStatus = ClickStatus;
        }

        public String getPayNo() {
            return PayNo;
        }

        /**
         * Here the parameter name differs in case from the field, so the bare assignment reaches
         * the field.
         */
        public void setPayNo(String payNo) {
            PayNo = payNo;
        }
    }

    /**
     * Element type of ScoreList: four independent strings, Name, Name2, Score and TaiSui, each
     * null until set.
     */
    public static class ScoreListBean {


        private String Name;
        private String Name2;
        /**
         * Score is text, like CarInfoBean.Score. Sorting ScoreList entries by it as strings gives
         * lexicographic order, with "9" after "10", so a numeric sort must parse first.
         */
        private String Score;
        private String TaiSui;

        public String getTaiSui() {
            return TaiSui;
        }

        public void setTaiSui(String taiSui) {
            TaiSui = taiSui;
        }

        public String getName() {
            return Name;
        }

        /**
         * The same shadowing as in YearBean applies to every setter here that uses the field's own
         * name as its parameter: dropping this. would leave the field untouched.
         */
        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName2() {
            return Name2;
        }

        public void setName2(String Name2) {
            this.Name2 = Name2;
        }

        public String getScore() {
            return Score;
        }

        /**
         * Stores the text unchanged with no numeric check. A value such as "abc" is kept and fails
         * only later, if a caller parses it.
         */
        public void setScore(String Score) {
            this.Score = Score;
        }
    }
}
