/*
 * Holds one JSON record as a flat, mutable set of values that Gson fills by matching each
 * @SerializedName key, and that other code then reads back through the getters. Nothing here
 * computes or validates anything: Gson or a caller writes fields, and readers get the same
 * references back. No field is primitive, so every key missing from the JSON leaves its field
 * null, and callers must handle null before unboxing or casting. The equals, hashCode and toString
 * methods all walk the fields through their getters, so a field only takes part in comparison,
 * hashing and printing if it is added to each of those three methods.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Instances are value holders with no static or shared state, so each parsed response gets its own
 * object. The class is not final and provides canEqual, which lets a subclass take part in equals
 * without breaking symmetry.
 */
public class LuckInfoVo {

    /**
     * Declared as Object, so Gson's default mapping decides the runtime type. A JSON string stays
     * a String, a number becomes a Double, true or false becomes a Boolean, an object becomes a
     * LinkedTreeMap and an array becomes an ArrayList. Readers must check the type with instanceof
     * before casting, and must expect null when the key is absent or holds JSON null.
     */
    @SerializedName("UserString")
    private Object userString;
    /**
     * A boxed Integer rather than int, so an absent key leaves null instead of 0. Unboxing it, for
     * example in arithmetic or a switch, throws NullPointerException on null. A fractional JSON
     * number such as 3.5 cannot be read into an Integer, and Gson then fails the whole parse
     * rather than truncating the value.
     */
    @SerializedName("Car")
    private Integer car;
    /**
     * Gson fills a String field from a JSON string, and also accepts a JSON number or boolean here
     * by keeping its text. A value of 12 therefore arrives as the string "12", and true arrives as
     * "true".
     */
    @SerializedName("CarName")
    private String carName;
    /**
     * An empty JSON string is kept as an empty String and is distinct from null. In hashCode the
     * empty string contributes 0 while null contributes 43, and equals reports the two as
     * different.
     */
    @SerializedName("CarText")
    private String carText;
    /**
     * Like car, this is an Integer that is null when the key is missing. The name, score and text
     * fields after it come from separate keys and are filled independently, so any subset of the
     * group may be null at the same time.
     */
    @SerializedName("Swing")
    private Integer swing;
    @SerializedName("SwingName")
    private String swingName;
    /**
     * Held as a String even though score further down is an Integer, so numeric use needs parsing.
     * For example, Integer.parseInt("85") gives 85, but a null or non-numeric value makes parseInt
     * throw NumberFormatException.
     */
    @SerializedName("SwingScore")
    private String swingScore;
    @SerializedName("SwingText")
    private String swingText;
    /**
     * Has its own key, SwingText2. Gson matches keys exactly, so the JSON key must carry the
     * trailing 2 to land here rather than in swingText.
     */
    @SerializedName("SwingText2")
    private String swingText2;
    /**
     * An Integer, like leftRoad, rightRoad and roadRatio below. The class does not relate these
     * four fields, so nothing here guarantees that the left and right values add up to road or
     * agree with the ratio.
     */
    @SerializedName("Road")
    private Integer road;
    @SerializedName("LeftRoad")
    private Integer leftRoad;
    @SerializedName("RightRoad")
    private Integer rightRoad;
    /**
     * An Integer, so a ratio that arrives as a fraction such as 0.5 cannot be stored and stops the
     * parse. Only whole numbers fit here.
     */
    @SerializedName("RoadRatio")
    private Integer roadRatio;
    @SerializedName("RoadName")
    private String roadName;
    @SerializedName("RoadText")
    private String roadText;
    /**
     * Compared in equals with Integer.equals, so two instances holding 90 match even when the
     * boxed objects are distinct, for example values outside the small Integer cache. A check with
     * == on the getter results would not give that guarantee.
     */
    @SerializedName("Score")
    private Integer score;
    @SerializedName("ScoreText")
    private String scoreText;
    /**
     * The XingShen values come as two fixed, numbered slots, 1 and 2, each holding a name and a
     * text, rather than as a list. A third slot would need new fields plus matching lines in
     * equals, hashCode and toString.
     */
    @SerializedName("DaYunXingShen1Name")
    private String daYunXingShen1Name;
    @SerializedName("DaYunXingShen1Text")
    private String daYunXingShen1Text;
    @SerializedName("DaYunXingShen2Name")
    private String daYunXingShen2Name;
    @SerializedName("DaYunXingShen2Text")
    private String daYunXingShen2Text;
    /**
     * Gson reads the declared generic type List<List<String>>, so a JSON array of arrays becomes
     * nested ArrayLists of String. An inner JSON null leaves a null element, and the inner lists
     * may differ in length because nothing checks their sizes.
     */
    @SerializedName("DaYunLiuNian")
    private List<List<String>> daYunLiuNian;
    /**
     * A year as an Integer, while currentYear further down is a String, so comparing the two needs
     * a conversion, such as String.valueOf(liuNianYear) or Integer.parseInt(currentYear).
     */
    @SerializedName("LiuNianYear")
    private Integer liuNianYear;
    @SerializedName("LiuNianName")
    private String liuNianName;
    /**
     * Begin and end are stored exactly as received. Nothing checks that begin is not after end,
     * and either one may be null while the other is set.
     */
    @SerializedName("LiuNianBegin")
    private Integer liuNianBegin;
    @SerializedName("LiuNianEnd")
    private Integer liuNianEnd;
    /**
     * This Boolean flag has three states: true, false, and null when the key is absent. Writing if
     * (getIsYeXing()) unboxes the value and throws NullPointerException on null, whereas
     * Boolean.TRUE.equals(getIsYeXing()) treats null as false.
     */
    @SerializedName("IsYeXing")
    private Boolean isYeXing;
    /**
     * An Integer code read from a separate key beside the isYeXing flag. The class does not keep
     * the code and the flag consistent with each other.
     */
    @SerializedName("YeXing")
    private Integer yeXing;
    @SerializedName("YeXingText")
    private String yeXingText;
    /**
     * The Tips and TipsLink values here are typed Object, as are those for JingChe, FengNiu,
     * ZhanXing, HeXing, YunLuo, KongWang and BaiHu. A JSON string arrives as a String, but a JSON
     * object arrives as a LinkedTreeMap, so display code must handle both forms.
     */
    @SerializedName("YeXingTips")
    private Object yeXingTips;
    @SerializedName("YeXingTipsLink")
    private Object yeXingTipsLink;
    /**
     * This group has only a name and a text, with no Is flag or Integer code. Its absence is
     * signalled only by both fields being null.
     */
    @SerializedName("ChongHeName")
    private String chongHeName;
    @SerializedName("ChongHeText")
    private String chongHeText;
    /**
     * The accessors keep the Is prefix, as getIsLuXian and setIsLuXian, so property-based tools
     * see a property named isLuXian. A call to isLuXian() does not exist on this class.
     */
    @SerializedName("IsLuXian")
    private Boolean isLuXian;
    @SerializedName("LuXianText")
    private String luXianText;
    /**
     * An int-sized code. A JSON value too large for int, such as 3000000000, does not fit, and
     * Gson throws instead of wrapping the number.
     */
    @SerializedName("ZhengShen")
    private Integer zhengShen;
    @SerializedName("ZhengShenName")
    private String zhengShenName;
    @SerializedName("ZhengShenText")
    private String zhengShenText;
    /**
     * Gson's Boolean reading also accepts a quoted string and passes it through
     * Boolean.parseBoolean. "true" in any letter case becomes true, while any other text such as
     * "yes" silently becomes false.
     */
    @SerializedName("IsJingChe")
    private Boolean isJingChe;
    @SerializedName("JingCheText")
    private String jingCheText;
    /**
     * Null here means either that the key was missing or that it held JSON null. Gson does not
     * distinguish the two cases, and neither do equals nor hashCode.
     */
    @SerializedName("JingCheTips")
    private Object jingCheTips;
    @SerializedName("JingCheTipsLink")
    private Object jingCheTipsLink;
    /**
     * A JSON number such as 1 is not accepted for a Boolean field. Gson raises a syntax error for
     * the whole document rather than treating 1 as true.
     */
    @SerializedName("IsFengNiu")
    private Boolean isFengNiu;
    @SerializedName("FengNiuText")
    private String fengNiuText;
    @SerializedName("FengNiuTips")
    private Object fengNiuTips;
    @SerializedName("FengNiuTipsLink")
    private Object fengNiuTipsLink;
    /**
     * This group has a flag and a text only, with no Tips or Link fields. A JSON key such as
     * SangShenTips, if sent, is skipped by Gson because no field claims it.
     */
    @SerializedName("IsSangShen")
    private Boolean isSangShen;
    @SerializedName("SangShenText")
    private String sangShenText;
    /**
     * Key matching is case-sensitive. A JSON key spelled isTaoHua with a lowercase i is not
     * matched and is ignored, leaving this field null.
     */
    @SerializedName("IsTaoHua")
    private Boolean isTaoHua;
    @SerializedName("TaoHuaText")
    private String taoHuaText;
    /**
     * Long keys such as IsTianYiGuiRen must match the annotation character for character. Renaming
     * the Java field does not change parsing, because Gson goes by the annotation rather than the
     * field name.
     */
    @SerializedName("IsTianYiGuiRen")
    private Boolean isTianYiGuiRen;
    @SerializedName("TianYiGuiRenText")
    private String tianYiGuiRenText;
    /**
     * When an instance is written back out with a default Gson setup, null fields such as an unset
     * zhanXing are left out of the JSON entirely rather than written as null.
     */
    @SerializedName("ZhanXing")
    private Integer zhanXing;
    @SerializedName("ZhanXingName")
    private String zhanXingName;
    @SerializedName("ZhanXingText")
    private String zhanXingText;
    @SerializedName("ZhanXingTips")
    private Object zhanXingTips;
    @SerializedName("ZhanXingTipsLink")
    private Object zhanXingTipsLink;
    /**
     * Gson writes each field under its annotated key, so this one goes out as HeXing with a
     * capital H, matching the key it was read from; a JSON round trip keeps the key names intact.
     */
    @SerializedName("HeXing")
    private Integer heXing;
    @SerializedName("HeXingName")
    private String heXingName;
    @SerializedName("HeXingText")
    private String heXingText;
    @SerializedName("HeXingTips")
    private Object heXingTips;
    @SerializedName("HeXingTipsLink")
    private Object heXingTipsLink;
    /**
     * This flag is separate from isYunShengXiao further down. The two keys differ only by the Xiao
     * suffix, and Gson maps each one to its own field with no fallback between them.
     */
    @SerializedName("IsYunSheng")
    private Boolean isYunSheng;
    @SerializedName("YunShengText")
    private String yunShengText;
    /**
     * The related values are spread over yunLuoTips and yunLuoTipsLink here, and over linkYunLuo
     * and videoYunLuo much further down. Each comes from its own key, and nothing fills one from
     * another.
     */
    @SerializedName("IsYunLuo")
    private Boolean isYunLuo;
    @SerializedName("YunLuoText")
    private String yunLuoText;
    @SerializedName("YunLuoTips")
    private Object yunLuoTips;
    @SerializedName("YunLuoTipsLink")
    private Object yunLuoTipsLink;
    @SerializedName("IsXingXing")
    private Boolean isXingXing;
    @SerializedName("XingXingText")
    private String xingXingText;
    /**
     * This flag is independent of showFanTaiSuiProduct, fanTaiSuiTips and fanTaiSuiProductUrl near
     * the end. The class allows the flag to be false or null while those fields hold values.
     */
    @SerializedName("IsFanTaiSui")
    private Boolean isFanTaiSui;
    @SerializedName("FanTaiSuiText")
    private String fanTaiSuiText;
    @SerializedName("IsWenChang")
    private Boolean isWenChang;
    @SerializedName("WenChangText")
    private String wenChangText;
    @SerializedName("IsYiMa")
    private Boolean isYiMa;
    @SerializedName("YiMaText")
    private String yiMaText;
    /**
     * The isTianDe and isYueDe flags are compared in equals through Boolean.equals, so two Boolean
     * objects both holding true count as equal even if they are not the same instance.
     */
    @SerializedName("IsTianDe")
    private Boolean isTianDe;
    @SerializedName("TianDeText")
    private String tianDeText;
    @SerializedName("IsYueDe")
    private Boolean isYueDe;
    @SerializedName("YueDeText")
    private String yueDeText;
    @SerializedName("IsJieSha")
    private Boolean isJieSha;
    @SerializedName("JieShaText")
    private String jieShaText;
    @SerializedName("IsZaiSha")
    private Boolean isZaiSha;
    @SerializedName("ZaiShaText")
    private String zaiShaText;
    @SerializedName("IsYangRen")
    private Boolean isYangRen;
    @SerializedName("YangRenText")
    private String yangRenText;
    @SerializedName("IsTianLuoDiWang")
    private Boolean isTianLuoDiWang;
    @SerializedName("TianLuoDiWangText")
    private String tianLuoDiWangText;
    /**
     * The KongWang values use six keys in total: the flag, text, tips and tips link here, plus
     * linkKongWang and videoKongWang later. Each one may be null on its own.
     */
    @SerializedName("IsKongWang")
    private Boolean isKongWang;
    @SerializedName("KongWangText")
    private String kongWangText;
    @SerializedName("KongWangTips")
    private Object kongWangTips;
    @SerializedName("KongWangTipsLink")
    private Object kongWangTipsLink;
    /**
     * In hashCode a flag contributes 1231 when true, 1237 when false and 43 when null, so all
     * three states of this field give different hashes.
     */
    @SerializedName("IsWangShen")
    private Boolean isWangShen;
    @SerializedName("WangShenText")
    private String wangShenText;
    @SerializedName("IsYunShengXiao")
    private Boolean isYunShengXiao;
    @SerializedName("YunShengXiaoText")
    private String yunShengXiaoText;
    @SerializedName("IsYunLuoXiao")
    private Boolean isYunLuoXiao;
    @SerializedName("YunLuoXiaoText")
    private String yunLuoXiaoText;
    @SerializedName("IsQingLong")
    private Boolean isQingLong;
    @SerializedName("QingLongText")
    private String qingLongText;
    /**
     * The BaiHu group mirrors the KongWang shape, with a flag, text, tips and tips link here plus
     * linkBaiHu and videoBaiHu later. The Object-typed members need runtime type checks before
     * use.
     */
    @SerializedName("IsBaiHu")
    private Boolean isBaiHu;
    @SerializedName("BaiHuText")
    private String baiHuText;
    @SerializedName("BaiHuTips")
    private Object baiHuTips;
    @SerializedName("BaiHuTipsLink")
    private Object baiHuTipsLink;
    @SerializedName("IsHaiXing")
    private Boolean isHaiXing;
    @SerializedName("HaiXingText")
    private String haiXingText;
    /**
     * As a String, digit sequences keep leading zeros and lengths beyond the int or long range.
     * For example, "00123" stays "00123", where an Integer would hold 123.
     */
    @SerializedName("PayNo")
    private String payNo;
    /**
     * A separate key from Car. The two Integers are read independently, and nothing here checks
     * that they agree.
     */
    @SerializedName("CarId")
    private Integer carId;
    /**
     * Typed Object, so a nested JSON structure arrives as Gson's generic LinkedTreeMap or
     * ArrayList, not a typed class. Nested numbers inside it come out as Double.
     */
    @SerializedName("ShouDongData")
    private Object shouDongData;
    /**
     * A String, unlike the Integer year fields above. Any arithmetic on it needs Integer.parseInt,
     * which throws NumberFormatException on null or on non-digit text.
     */
    @SerializedName("CurrentYear")
    private String currentYear;
    /**
     * Java reserves package as a keyword, so the field carries the X suffix. The annotation still
     * binds it to the JSON key Package for both reading and writing.
     */
    @SerializedName("Package")
    private Object packageX;
    @SerializedName("ShengXiao")
    private String shengXiao;
    /**
     * Every Video field is typed Object, so its shape is only known at runtime. A JSON string,
     * object or array each yields a different Java type, and callers need instanceof checks before
     * use.
     */
    @SerializedName("VideoFengNiu")
    private Object videoFengNiu;
    @SerializedName("VideoHeXing")
    private Object videoHeXing;
    @SerializedName("VideoJingChe")
    private Object videoJingChe;
    @SerializedName("VideoSangShen")
    private Object videoSangShen;
    @SerializedName("VideoZhanXing")
    private Object videoZhanXing;
    @SerializedName("VideoYinTianNiFeng")
    private Object videoYinTianNiFeng;
    /**
     * LinkYeXing and YeXingTipsLink are different JSON keys, so linkYeXing and yeXingTipsLink can
     * hold different values. This class never merges them or prefers one over the other.
     */
    @SerializedName("LinkWangShen")
    private Object linkWangShen;
    @SerializedName("LinkKongWang")
    private Object linkKongWang;
    @SerializedName("LinkBaiHu")
    private Object linkBaiHu;
    @SerializedName("LinkYunLuo")
    private Object linkYunLuo;
    @SerializedName("LinkYeXing")
    private Object linkYeXing;
    /**
     * The second set of Video fields follows the same Object typing as the first set. A key that
     * appears twice in one JSON object is read into the same field, not into separate slots.
     */
    @SerializedName("VideoWangShen")
    private Object videoWangShen;
    @SerializedName("VideoKongWang")
    private Object videoKongWang;
    @SerializedName("VideoBaiHu")
    private Object videoBaiHu;
    @SerializedName("VideoYunLuo")
    private Object videoYunLuo;
    @SerializedName("VideoYeXing")
    private Object videoYeXing;
    /**
     * Typed Object like userString, so a string value here stays a String, while a number would
     * arrive as a Double such as 1.0 rather than an Integer.
     */
    @SerializedName("UserYearString")
    private Object userYearString;
    /**
     * A Boolean kept apart from isFanTaiSui. Code that shows or hides something based on it must
     * treat null explicitly, since unboxing null throws.
     */
    @SerializedName("ShowFanTaiSuiProduct")
    private Boolean showFanTaiSuiProduct;
    @SerializedName("FanTaiSuiTips")
    private Object fanTaiSuiTips;
    @SerializedName("FanTaiSuiProductUrl")
    private Object fanTaiSuiProductUrl;
    /**
     * userPractice is an Integer while practiceLevel and practiceLevel2 are Objects. A numeric
     * level therefore reaches those two as a Double, so comparing them with userPractice needs a
     * conversion such as ((Number) value).intValue().
     */
    @SerializedName("UserPractice")
    private Integer userPractice;
    @SerializedName("PracticeLevel")
    private Object practiceLevel;
    @SerializedName("PracticeLevel2")
    private Object practiceLevel2;
    /**
     * A Boolean read as is. A quoted "TRUE" is also accepted as true through Boolean.parseBoolean.
     */
    @SerializedName("IsUpgrade")
    private Boolean isUpgrade;
    /**
     * Typed Object despite the List in its name. A JSON array arrives as an ArrayList whose
     * elements are Gson's generic types, so casting straight to List<String> works only when every
     * element is a JSON string.
     */
    @SerializedName("CarTextList")
    private Object carTextList;
    /**
     * An Integer code, with the same null-on-absence rule as the other Integer fields.
     */
    @SerializedName("InLuck")
    private Integer inLuck;
    /**
     * A JSON null and a missing key both leave this null. In equals, null matches only null, so an
     * instance with false and one with null are different.
     */
    @SerializedName("HadTenOrder")
    private Boolean hadTenOrder;
    @SerializedName("ShowGiveMonthLucky")
    private Boolean showGiveMonthLucky;
    @SerializedName("Popup")
    private Boolean popup;
    /**
     * An Integer id. An id beyond the int range would not fit, and Gson would throw while parsing.
     */
    @SerializedName("ActivityId")
    private Integer activityId;
    /**
     * Declared List<?>, so Gson has no element type and reads each element as Object. JSON objects
     * become LinkedTreeMap and numbers become Double, for example 3 reads back as 3.0.
     */
    @SerializedName("AllYearList")
    private List<?> allYearList;

    /**
     * The setters only assign; they do no validation, trimming or copying. Gson writes fields
     * directly and does not call these setters when parsing, so any logic added here would not run
     * for parsed data.
     */
    public void setUserString(Object userString) {
        this.userString = userString;
    }

    /**
     * Passing null resets the field to the same state as a missing JSON key. Changing this or any
     * other field after the object is stored in a HashSet or used as a HashMap key changes its
     * hashCode and can make it unfindable there.
     */
    public void setCar(Integer car) {
        this.car = car;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarText(String carText) {
        this.carText = carText;
    }

    public void setSwing(Integer swing) {
        this.swing = swing;
    }

    public void setSwingName(String swingName) {
        this.swingName = swingName;
    }

    public void setSwingScore(String swingScore) {
        this.swingScore = swingScore;
    }

    public void setSwingText(String swingText) {
        this.swingText = swingText;
    }

    public void setSwingText2(String swingText2) {
        this.swingText2 = swingText2;
    }

    public void setRoad(Integer road) {
        this.road = road;
    }

    public void setLeftRoad(Integer leftRoad) {
        this.leftRoad = leftRoad;
    }

    public void setRightRoad(Integer rightRoad) {
        this.rightRoad = rightRoad;
    }

    public void setRoadRatio(Integer roadRatio) {
        this.roadRatio = roadRatio;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setRoadText(String roadText) {
        this.roadText = roadText;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setScoreText(String scoreText) {
        this.scoreText = scoreText;
    }

    public void setDaYunXingShen1Name(String daYunXingShen1Name) {
        this.daYunXingShen1Name = daYunXingShen1Name;
    }

    public void setDaYunXingShen1Text(String daYunXingShen1Text) {
        this.daYunXingShen1Text = daYunXingShen1Text;
    }

    public void setDaYunXingShen2Name(String daYunXingShen2Name) {
        this.daYunXingShen2Name = daYunXingShen2Name;
    }

    public void setDaYunXingShen2Text(String daYunXingShen2Text) {
        this.daYunXingShen2Text = daYunXingShen2Text;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * object and also change what equals and hashCode compute.
     */
    public void setDaYunLiuNian(List<List<String>> daYunLiuNian) {
        this.daYunLiuNian = daYunLiuNian;
    }

    public void setLiuNianYear(Integer liuNianYear) {
        this.liuNianYear = liuNianYear;
    }

    public void setLiuNianName(String liuNianName) {
        this.liuNianName = liuNianName;
    }

    public void setLiuNianBegin(Integer liuNianBegin) {
        this.liuNianBegin = liuNianBegin;
    }

    public void setLiuNianEnd(Integer liuNianEnd) {
        this.liuNianEnd = liuNianEnd;
    }

    /**
     * Accepts null, which restores the three-state flag to its absent state rather than to false.
     */
    public void setIsYeXing(Boolean isYeXing) {
        this.isYeXing = isYeXing;
    }

    public void setYeXing(Integer yeXing) {
        this.yeXing = yeXing;
    }

    public void setYeXingText(String yeXingText) {
        this.yeXingText = yeXingText;
    }

    public void setYeXingTips(Object yeXingTips) {
        this.yeXingTips = yeXingTips;
    }

    public void setYeXingTipsLink(Object yeXingTipsLink) {
        this.yeXingTipsLink = yeXingTipsLink;
    }

    public void setChongHeName(String chongHeName) {
        this.chongHeName = chongHeName;
    }

    public void setChongHeText(String chongHeText) {
        this.chongHeText = chongHeText;
    }

    public void setIsLuXian(Boolean isLuXian) {
        this.isLuXian = isLuXian;
    }

    public void setLuXianText(String luXianText) {
        this.luXianText = luXianText;
    }

    public void setZhengShen(Integer zhengShen) {
        this.zhengShen = zhengShen;
    }

    public void setZhengShenName(String zhengShenName) {
        this.zhengShenName = zhengShenName;
    }

    public void setZhengShenText(String zhengShenText) {
        this.zhengShenText = zhengShenText;
    }

    public void setIsJingChe(Boolean isJingChe) {
        this.isJingChe = isJingChe;
    }

    public void setJingCheText(String jingCheText) {
        this.jingCheText = jingCheText;
    }

    public void setJingCheTips(Object jingCheTips) {
        this.jingCheTips = jingCheTips;
    }

    public void setJingCheTipsLink(Object jingCheTipsLink) {
        this.jingCheTipsLink = jingCheTipsLink;
    }

    public void setIsFengNiu(Boolean isFengNiu) {
        this.isFengNiu = isFengNiu;
    }

    public void setFengNiuText(String fengNiuText) {
        this.fengNiuText = fengNiuText;
    }

    public void setFengNiuTips(Object fengNiuTips) {
        this.fengNiuTips = fengNiuTips;
    }

    public void setFengNiuTipsLink(Object fengNiuTipsLink) {
        this.fengNiuTipsLink = fengNiuTipsLink;
    }

    public void setIsSangShen(Boolean isSangShen) {
        this.isSangShen = isSangShen;
    }

    public void setSangShenText(String sangShenText) {
        this.sangShenText = sangShenText;
    }

    public void setIsTaoHua(Boolean isTaoHua) {
        this.isTaoHua = isTaoHua;
    }

    public void setTaoHuaText(String taoHuaText) {
        this.taoHuaText = taoHuaText;
    }

    public void setIsTianYiGuiRen(Boolean isTianYiGuiRen) {
        this.isTianYiGuiRen = isTianYiGuiRen;
    }

    public void setTianYiGuiRenText(String tianYiGuiRenText) {
        this.tianYiGuiRenText = tianYiGuiRenText;
    }

    public void setZhanXing(Integer zhanXing) {
        this.zhanXing = zhanXing;
    }

    public void setZhanXingName(String zhanXingName) {
        this.zhanXingName = zhanXingName;
    }

    public void setZhanXingText(String zhanXingText) {
        this.zhanXingText = zhanXingText;
    }

    public void setZhanXingTips(Object zhanXingTips) {
        this.zhanXingTips = zhanXingTips;
    }

    public void setZhanXingTipsLink(Object zhanXingTipsLink) {
        this.zhanXingTipsLink = zhanXingTipsLink;
    }

    /**
     * Accepts any Integer, including negative values and null. No range is enforced anywhere in
     * this class.
     */
    public void setHeXing(Integer heXing) {
        this.heXing = heXing;
    }

    public void setHeXingName(String heXingName) {
        this.heXingName = heXingName;
    }

    public void setHeXingText(String heXingText) {
        this.heXingText = heXingText;
    }

    public void setHeXingTips(Object heXingTips) {
        this.heXingTips = heXingTips;
    }

    public void setHeXingTipsLink(Object heXingTipsLink) {
        this.heXingTipsLink = heXingTipsLink;
    }

    public void setIsYunSheng(Boolean isYunSheng) {
        this.isYunSheng = isYunSheng;
    }

    public void setYunShengText(String yunShengText) {
        this.yunShengText = yunShengText;
    }

    public void setIsYunLuo(Boolean isYunLuo) {
        this.isYunLuo = isYunLuo;
    }

    public void setYunLuoText(String yunLuoText) {
        this.yunLuoText = yunLuoText;
    }

    public void setYunLuoTips(Object yunLuoTips) {
        this.yunLuoTips = yunLuoTips;
    }

    public void setYunLuoTipsLink(Object yunLuoTipsLink) {
        this.yunLuoTipsLink = yunLuoTipsLink;
    }

    public void setIsXingXing(Boolean isXingXing) {
        this.isXingXing = isXingXing;
    }

    public void setXingXingText(String xingXingText) {
        this.xingXingText = xingXingText;
    }

    public void setIsFanTaiSui(Boolean isFanTaiSui) {
        this.isFanTaiSui = isFanTaiSui;
    }

    public void setFanTaiSuiText(String fanTaiSuiText) {
        this.fanTaiSuiText = fanTaiSuiText;
    }

    public void setIsWenChang(Boolean isWenChang) {
        this.isWenChang = isWenChang;
    }

    public void setWenChangText(String wenChangText) {
        this.wenChangText = wenChangText;
    }

    public void setIsYiMa(Boolean isYiMa) {
        this.isYiMa = isYiMa;
    }

    public void setYiMaText(String yiMaText) {
        this.yiMaText = yiMaText;
    }

    public void setIsTianDe(Boolean isTianDe) {
        this.isTianDe = isTianDe;
    }

    public void setTianDeText(String tianDeText) {
        this.tianDeText = tianDeText;
    }

    public void setIsYueDe(Boolean isYueDe) {
        this.isYueDe = isYueDe;
    }

    public void setYueDeText(String yueDeText) {
        this.yueDeText = yueDeText;
    }

    public void setIsJieSha(Boolean isJieSha) {
        this.isJieSha = isJieSha;
    }

    public void setJieShaText(String jieShaText) {
        this.jieShaText = jieShaText;
    }

    public void setIsZaiSha(Boolean isZaiSha) {
        this.isZaiSha = isZaiSha;
    }

    public void setZaiShaText(String zaiShaText) {
        this.zaiShaText = zaiShaText;
    }

    public void setIsYangRen(Boolean isYangRen) {
        this.isYangRen = isYangRen;
    }

    public void setYangRenText(String yangRenText) {
        this.yangRenText = yangRenText;
    }

    public void setIsTianLuoDiWang(Boolean isTianLuoDiWang) {
        this.isTianLuoDiWang = isTianLuoDiWang;
    }

    public void setTianLuoDiWangText(String tianLuoDiWangText) {
        this.tianLuoDiWangText = tianLuoDiWangText;
    }

    public void setIsKongWang(Boolean isKongWang) {
        this.isKongWang = isKongWang;
    }

    public void setKongWangText(String kongWangText) {
        this.kongWangText = kongWangText;
    }

    public void setKongWangTips(Object kongWangTips) {
        this.kongWangTips = kongWangTips;
    }

    public void setKongWangTipsLink(Object kongWangTipsLink) {
        this.kongWangTipsLink = kongWangTipsLink;
    }

    public void setIsWangShen(Boolean isWangShen) {
        this.isWangShen = isWangShen;
    }

    public void setWangShenText(String wangShenText) {
        this.wangShenText = wangShenText;
    }

    public void setIsYunShengXiao(Boolean isYunShengXiao) {
        this.isYunShengXiao = isYunShengXiao;
    }

    public void setYunShengXiaoText(String yunShengXiaoText) {
        this.yunShengXiaoText = yunShengXiaoText;
    }

    public void setIsYunLuoXiao(Boolean isYunLuoXiao) {
        this.isYunLuoXiao = isYunLuoXiao;
    }

    public void setYunLuoXiaoText(String yunLuoXiaoText) {
        this.yunLuoXiaoText = yunLuoXiaoText;
    }

    public void setIsQingLong(Boolean isQingLong) {
        this.isQingLong = isQingLong;
    }

    public void setQingLongText(String qingLongText) {
        this.qingLongText = qingLongText;
    }

    public void setIsBaiHu(Boolean isBaiHu) {
        this.isBaiHu = isBaiHu;
    }

    public void setBaiHuText(String baiHuText) {
        this.baiHuText = baiHuText;
    }

    public void setBaiHuTips(Object baiHuTips) {
        this.baiHuTips = baiHuTips;
    }

    public void setBaiHuTipsLink(Object baiHuTipsLink) {
        this.baiHuTipsLink = baiHuTipsLink;
    }

    public void setIsHaiXing(Boolean isHaiXing) {
        this.isHaiXing = isHaiXing;
    }

    public void setHaiXingText(String haiXingText) {
        this.haiXingText = haiXingText;
    }

    /**
     * No format check is made, so an empty string is stored as is. That empty string is then
     * distinct from null in equals.
     */
    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setCarId(Integer carId) {
        this.carId = carId;
    }

    public void setShouDongData(Object shouDongData) {
        this.shouDongData = shouDongData;
    }

    public void setCurrentYear(String currentYear) {
        this.currentYear = currentYear;
    }

    /**
     * Writes the field bound to the JSON key Package. The setter name follows the field's X suffix
     * rather than the key.
     */
    public void setPackageX(Object packageX) {
        this.packageX = packageX;
    }

    public void setShengXiao(String shengXiao) {
        this.shengXiao = shengXiao;
    }

    public void setVideoFengNiu(Object videoFengNiu) {
        this.videoFengNiu = videoFengNiu;
    }

    public void setVideoHeXing(Object videoHeXing) {
        this.videoHeXing = videoHeXing;
    }

    public void setVideoJingChe(Object videoJingChe) {
        this.videoJingChe = videoJingChe;
    }

    public void setVideoSangShen(Object videoSangShen) {
        this.videoSangShen = videoSangShen;
    }

    public void setVideoZhanXing(Object videoZhanXing) {
        this.videoZhanXing = videoZhanXing;
    }

    public void setVideoYinTianNiFeng(Object videoYinTianNiFeng) {
        this.videoYinTianNiFeng = videoYinTianNiFeng;
    }

    public void setLinkWangShen(Object linkWangShen) {
        this.linkWangShen = linkWangShen;
    }

    public void setLinkKongWang(Object linkKongWang) {
        this.linkKongWang = linkKongWang;
    }

    public void setLinkBaiHu(Object linkBaiHu) {
        this.linkBaiHu = linkBaiHu;
    }

    public void setLinkYunLuo(Object linkYunLuo) {
        this.linkYunLuo = linkYunLuo;
    }

    public void setLinkYeXing(Object linkYeXing) {
        this.linkYeXing = linkYeXing;
    }

    public void setVideoWangShen(Object videoWangShen) {
        this.videoWangShen = videoWangShen;
    }

    public void setVideoKongWang(Object videoKongWang) {
        this.videoKongWang = videoKongWang;
    }

    public void setVideoBaiHu(Object videoBaiHu) {
        this.videoBaiHu = videoBaiHu;
    }

    public void setVideoYunLuo(Object videoYunLuo) {
        this.videoYunLuo = videoYunLuo;
    }

    public void setVideoYeXing(Object videoYeXing) {
        this.videoYeXing = videoYeXing;
    }

    /**
     * Any object is accepted. Storing a type that Gson would never produce, such as an Integer,
     * makes equals differ from a parsed instance holding the same number as a Double.
     */
    public void setUserYearString(Object userYearString) {
        this.userYearString = userYearString;
    }

    public void setShowFanTaiSuiProduct(Boolean showFanTaiSuiProduct) {
        this.showFanTaiSuiProduct = showFanTaiSuiProduct;
    }

    public void setFanTaiSuiTips(Object fanTaiSuiTips) {
        this.fanTaiSuiTips = fanTaiSuiTips;
    }

    public void setFanTaiSuiProductUrl(Object fanTaiSuiProductUrl) {
        this.fanTaiSuiProductUrl = fanTaiSuiProductUrl;
    }

    public void setUserPractice(Integer userPractice) {
        this.userPractice = userPractice;
    }

    public void setPracticeLevel(Object practiceLevel) {
        this.practiceLevel = practiceLevel;
    }

    public void setPracticeLevel2(Object practiceLevel2) {
        this.practiceLevel2 = practiceLevel2;
    }

    public void setIsUpgrade(Boolean isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public void setCarTextList(Object carTextList) {
        this.carTextList = carTextList;
    }

    /**
     * A plain assignment. Passing an int autoboxes it, so setInLuck(2) stores Integer 2.
     */
    public void setInLuck(Integer inLuck) {
        this.inLuck = inLuck;
    }

    public void setHadTenOrder(Boolean hadTenOrder) {
        this.hadTenOrder = hadTenOrder;
    }

    public void setShowGiveMonthLucky(Boolean showGiveMonthLucky) {
        this.showGiveMonthLucky = showGiveMonthLucky;
    }

    public void setPopup(Boolean popup) {
        this.popup = popup;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    /**
     * Keeps the caller's list reference with its wildcard type. Code reading it back can only
     * treat the elements as Object.
     */
    public void setAllYearList(List<?> allYearList) {
        this.allYearList = allYearList;
    }

    /**
     * Part of the symmetric equality scheme. equals asks the other object whether it accepts this
     * one, so a subclass that overrides canEqual to require its own type can never equal a plain
     * LuckInfoVo in either direction. For example, base.equals(sub) calls sub.canEqual(base),
     * which returns false, and sub.equals(base) fails the same way.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof LuckInfoVo;
    }

    /**
     * Value equality over the fields, checked one at a time. It returns false at the first field
     * that differs, so later fields are not read once a mismatch is found.
     */
    @Override
    public boolean equals(final Object o) {
        // Same reference: equal without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here and never dereferences
        // the argument.
        if (!(o instanceof LuckInfoVo)) return false;
        // The instanceof check above guarantees this cast cannot fail.
        final LuckInfoVo other = (LuckInfoVo) o;
        // Calls canEqual on the other object, not on this one, so a subclass on either side can
        // veto equality and keep a.equals(b) equal to b.equals(a).
        if (!other.canEqual((Object) this)) return false;
        // Values are read through the getters rather than the fields, so a subclass that overrides
        // a getter changes what is compared.
        final Object this$userString = this.getUserString();
        final Object other$userString = other.getUserString();
        // Null-safe comparison: when this side is null the pair matches only if the other side is
        // also null, and otherwise the comparison uses the value's own equals. For example, null
        // against "x" is unequal, and "x" against "x" is equal.
        if (this$userString == null ? other$userString != null : !this$userString.equals(other$userString))
            return false;
        final Object this$car = this.getCar();
        final Object other$car = other.getCar();
        // Integer.equals compares numeric values, so two Integer 5 values match. An Integer 5
        // never equals a Long 5, but both sides here are declared Integer.
        if (this$car == null ? other$car != null : !this$car.equals(other$car)) return false;
        final Object this$carName = this.getCarName();
        final Object other$carName = other.getCarName();
        // String comparison is exact and case-sensitive, so "A" and "a" make the whole objects
        // unequal.
        if (this$carName == null ? other$carName != null : !this$carName.equals(other$carName)) return false;
        final Object this$carText = this.getCarText();
        final Object other$carText = other.getCarText();
        if (this$carText == null ? other$carText != null : !this$carText.equals(other$carText)) return false;
        final Object this$swing = this.getSwing();
        final Object other$swing = other.getSwing();
        if (this$swing == null ? other$swing != null : !this$swing.equals(other$swing)) return false;
        final Object this$swingName = this.getSwingName();
        final Object other$swingName = other.getSwingName();
        if (this$swingName == null ? other$swingName != null : !this$swingName.equals(other$swingName)) return false;
        final Object this$swingScore = this.getSwingScore();
        final Object other$swingScore = other.getSwingScore();
        if (this$swingScore == null ? other$swingScore != null : !this$swingScore.equals(other$swingScore))
            return false;
        final Object this$swingText = this.getSwingText();
        final Object other$swingText = other.getSwingText();
        if (this$swingText == null ? other$swingText != null : !this$swingText.equals(other$swingText)) return false;
        final Object this$swingText2 = this.getSwingText2();
        final Object other$swingText2 = other.getSwingText2();
        if (this$swingText2 == null ? other$swingText2 != null : !this$swingText2.equals(other$swingText2))
            return false;
        final Object this$road = this.getRoad();
        final Object other$road = other.getRoad();
        if (this$road == null ? other$road != null : !this$road.equals(other$road)) return false;
        final Object this$leftRoad = this.getLeftRoad();
        final Object other$leftRoad = other.getLeftRoad();
        if (this$leftRoad == null ? other$leftRoad != null : !this$leftRoad.equals(other$leftRoad)) return false;
        final Object this$rightRoad = this.getRightRoad();
        final Object other$rightRoad = other.getRightRoad();
        if (this$rightRoad == null ? other$rightRoad != null : !this$rightRoad.equals(other$rightRoad)) return false;
        final Object this$roadRatio = this.getRoadRatio();
        final Object other$roadRatio = other.getRoadRatio();
        if (this$roadRatio == null ? other$roadRatio != null : !this$roadRatio.equals(other$roadRatio)) return false;
        final Object this$roadName = this.getRoadName();
        final Object other$roadName = other.getRoadName();
        if (this$roadName == null ? other$roadName != null : !this$roadName.equals(other$roadName)) return false;
        final Object this$roadText = this.getRoadText();
        final Object other$roadText = other.getRoadText();
        if (this$roadText == null ? other$roadText != null : !this$roadText.equals(other$roadText)) return false;
        final Object this$score = this.getScore();
        final Object other$score = other.getScore();
        if (this$score == null ? other$score != null : !this$score.equals(other$score)) return false;
        final Object this$scoreText = this.getScoreText();
        final Object other$scoreText = other.getScoreText();
        if (this$scoreText == null ? other$scoreText != null : !this$scoreText.equals(other$scoreText)) return false;
        final Object this$daYunXingShen1Name = this.getDaYunXingShen1Name();
        final Object other$daYunXingShen1Name = other.getDaYunXingShen1Name();
        if (this$daYunXingShen1Name == null ? other$daYunXingShen1Name != null : !this$daYunXingShen1Name.equals(other$daYunXingShen1Name))
            return false;
        final Object this$daYunXingShen1Text = this.getDaYunXingShen1Text();
        final Object other$daYunXingShen1Text = other.getDaYunXingShen1Text();
        if (this$daYunXingShen1Text == null ? other$daYunXingShen1Text != null : !this$daYunXingShen1Text.equals(other$daYunXingShen1Text))
            return false;
        final Object this$daYunXingShen2Name = this.getDaYunXingShen2Name();
        final Object other$daYunXingShen2Name = other.getDaYunXingShen2Name();
        if (this$daYunXingShen2Name == null ? other$daYunXingShen2Name != null : !this$daYunXingShen2Name.equals(other$daYunXingShen2Name))
            return false;
        final Object this$daYunXingShen2Text = this.getDaYunXingShen2Text();
        final Object other$daYunXingShen2Text = other.getDaYunXingShen2Text();
        if (this$daYunXingShen2Text == null ? other$daYunXingShen2Text != null : !this$daYunXingShen2Text.equals(other$daYunXingShen2Text))
            return false;
        final Object this$daYunLiuNian = this.getDaYunLiuNian();
        final Object other$daYunLiuNian = other.getDaYunLiuNian();
        // List.equals compares elements in order, recursing into the inner lists. [[a, b]] equals
        // another [[a, b]] but not [[b, a]], and an empty list does not equal null.
        if (this$daYunLiuNian == null ? other$daYunLiuNian != null : !this$daYunLiuNian.equals(other$daYunLiuNian))
            return false;
        final Object this$liuNianYear = this.getLiuNianYear();
        final Object other$liuNianYear = other.getLiuNianYear();
        if (this$liuNianYear == null ? other$liuNianYear != null : !this$liuNianYear.equals(other$liuNianYear))
            return false;
        final Object this$liuNianName = this.getLiuNianName();
        final Object other$liuNianName = other.getLiuNianName();
        if (this$liuNianName == null ? other$liuNianName != null : !this$liuNianName.equals(other$liuNianName))
            return false;
        final Object this$liuNianBegin = this.getLiuNianBegin();
        final Object other$liuNianBegin = other.getLiuNianBegin();
        if (this$liuNianBegin == null ? other$liuNianBegin != null : !this$liuNianBegin.equals(other$liuNianBegin))
            return false;
        final Object this$liuNianEnd = this.getLiuNianEnd();
        final Object other$liuNianEnd = other.getLiuNianEnd();
        if (this$liuNianEnd == null ? other$liuNianEnd != null : !this$liuNianEnd.equals(other$liuNianEnd))
            return false;
        final Object this$isYeXing = this.getIsYeXing();
        final Object other$isYeXing = other.getIsYeXing();
        // A flag holding true does not match one holding null, so an unset flag and a true flag
        // make the instances unequal.
        if (this$isYeXing == null ? other$isYeXing != null : !this$isYeXing.equals(other$isYeXing)) return false;
        final Object this$yeXing = this.getYeXing();
        final Object other$yeXing = other.getYeXing();
        if (this$yeXing == null ? other$yeXing != null : !this$yeXing.equals(other$yeXing)) return false;
        final Object this$yeXingText = this.getYeXingText();
        final Object other$yeXingText = other.getYeXingText();
        if (this$yeXingText == null ? other$yeXingText != null : !this$yeXingText.equals(other$yeXingText))
            return false;
        final Object this$yeXingTips = this.getYeXingTips();
        final Object other$yeXingTips = other.getYeXingTips();
        // Object fields compare by the runtime type's equals. A parsed number is a Double, so
        // Double 1.0 against an Integer 1 set through a setter is unequal even though the values
        // look the same.
        if (this$yeXingTips == null ? other$yeXingTips != null : !this$yeXingTips.equals(other$yeXingTips))
            return false;
        final Object this$yeXingTipsLink = this.getYeXingTipsLink();
        final Object other$yeXingTipsLink = other.getYeXingTipsLink();
        if (this$yeXingTipsLink == null ? other$yeXingTipsLink != null : !this$yeXingTipsLink.equals(other$yeXingTipsLink))
            return false;
        final Object this$chongHeName = this.getChongHeName();
        final Object other$chongHeName = other.getChongHeName();
        if (this$chongHeName == null ? other$chongHeName != null : !this$chongHeName.equals(other$chongHeName))
            return false;
        final Object this$chongHeText = this.getChongHeText();
        final Object other$chongHeText = other.getChongHeText();
        if (this$chongHeText == null ? other$chongHeText != null : !this$chongHeText.equals(other$chongHeText))
            return false;
        final Object this$isLuXian = this.getIsLuXian();
        final Object other$isLuXian = other.getIsLuXian();
        if (this$isLuXian == null ? other$isLuXian != null : !this$isLuXian.equals(other$isLuXian)) return false;
        final Object this$luXianText = this.getLuXianText();
        final Object other$luXianText = other.getLuXianText();
        if (this$luXianText == null ? other$luXianText != null : !this$luXianText.equals(other$luXianText))
            return false;
        final Object this$zhengShen = this.getZhengShen();
        final Object other$zhengShen = other.getZhengShen();
        // Both sides are Integers here, so 7 matches 7 regardless of which Integer instance holds
        // it.
        if (this$zhengShen == null ? other$zhengShen != null : !this$zhengShen.equals(other$zhengShen)) return false;
        final Object this$zhengShenName = this.getZhengShenName();
        final Object other$zhengShenName = other.getZhengShenName();
        if (this$zhengShenName == null ? other$zhengShenName != null : !this$zhengShenName.equals(other$zhengShenName))
            return false;
        final Object this$zhengShenText = this.getZhengShenText();
        final Object other$zhengShenText = other.getZhengShenText();
        if (this$zhengShenText == null ? other$zhengShenText != null : !this$zhengShenText.equals(other$zhengShenText))
            return false;
        final Object this$isJingChe = this.getIsJingChe();
        final Object other$isJingChe = other.getIsJingChe();
        if (this$isJingChe == null ? other$isJingChe != null : !this$isJingChe.equals(other$isJingChe)) return false;
        final Object this$jingCheText = this.getJingCheText();
        final Object other$jingCheText = other.getJingCheText();
        if (this$jingCheText == null ? other$jingCheText != null : !this$jingCheText.equals(other$jingCheText))
            return false;
        final Object this$jingCheTips = this.getJingCheTips();
        final Object other$jingCheTips = other.getJingCheTips();
        if (this$jingCheTips == null ? other$jingCheTips != null : !this$jingCheTips.equals(other$jingCheTips))
            return false;
        final Object this$jingCheTipsLink = this.getJingCheTipsLink();
        final Object other$jingCheTipsLink = other.getJingCheTipsLink();
        if (this$jingCheTipsLink == null ? other$jingCheTipsLink != null : !this$jingCheTipsLink.equals(other$jingCheTipsLink))
            return false;
        final Object this$isFengNiu = this.getIsFengNiu();
        final Object other$isFengNiu = other.getIsFengNiu();
        if (this$isFengNiu == null ? other$isFengNiu != null : !this$isFengNiu.equals(other$isFengNiu))
            return false;
        final Object this$fengNiuText = this.getFengNiuText();
        final Object other$fengNiuText = other.getFengNiuText();
        if (this$fengNiuText == null ? other$fengNiuText != null : !this$fengNiuText.equals(other$fengNiuText))
            return false;
        final Object this$fengNiuTips = this.getFengNiuTips();
        final Object other$fengNiuTips = other.getFengNiuTips();
        if (this$fengNiuTips == null ? other$fengNiuTips != null : !this$fengNiuTips.equals(other$fengNiuTips))
            return false;
        final Object this$fengNiuTipsLink = this.getFengNiuTipsLink();
        final Object other$fengNiuTipsLink = other.getFengNiuTipsLink();
        if (this$fengNiuTipsLink == null ? other$fengNiuTipsLink != null : !this$fengNiuTipsLink.equals(other$fengNiuTipsLink))
            return false;
        final Object this$isSangShen = this.getIsSangShen();
        final Object other$isSangShen = other.getIsSangShen();
        if (this$isSangShen == null ? other$isSangShen != null : !this$isSangShen.equals(other$isSangShen))
            return false;
        final Object this$sangShenText = this.getSangShenText();
        final Object other$sangShenText = other.getSangShenText();
        if (this$sangShenText == null ? other$sangShenText != null : !this$sangShenText.equals(other$sangShenText))
            return false;
        final Object this$isTaoHua = this.getIsTaoHua();
        final Object other$isTaoHua = other.getIsTaoHua();
        if (this$isTaoHua == null ? other$isTaoHua != null : !this$isTaoHua.equals(other$isTaoHua)) return false;
        final Object this$taoHuaText = this.getTaoHuaText();
        final Object other$taoHuaText = other.getTaoHuaText();
        if (this$taoHuaText == null ? other$taoHuaText != null : !this$taoHuaText.equals(other$taoHuaText))
            return false;
        final Object this$isTianYiGuiRen = this.getIsTianYiGuiRen();
        final Object other$isTianYiGuiRen = other.getIsTianYiGuiRen();
        if (this$isTianYiGuiRen == null ? other$isTianYiGuiRen != null : !this$isTianYiGuiRen.equals(other$isTianYiGuiRen))
            return false;
        final Object this$tianYiGuiRenText = this.getTianYiGuiRenText();
        final Object other$tianYiGuiRenText = other.getTianYiGuiRenText();
        if (this$tianYiGuiRenText == null ? other$tianYiGuiRenText != null : !this$tianYiGuiRenText.equals(other$tianYiGuiRenText))
            return false;
        final Object this$zhanXing = this.getZhanXing();
        final Object other$zhanXing = other.getZhanXing();
        // The same null-safe comparison repeats for each field of the ZhanXing group. One changed
        // tips value makes the whole object unequal.
        if (this$zhanXing == null ? other$zhanXing != null : !this$zhanXing.equals(other$zhanXing)) return false;
        final Object this$zhanXingName = this.getZhanXingName();
        final Object other$zhanXingName = other.getZhanXingName();
        if (this$zhanXingName == null ? other$zhanXingName != null : !this$zhanXingName.equals(other$zhanXingName))
            return false;
        final Object this$zhanXingText = this.getZhanXingText();
        final Object other$zhanXingText = other.getZhanXingText();
        if (this$zhanXingText == null ? other$zhanXingText != null : !this$zhanXingText.equals(other$zhanXingText))
            return false;
        final Object this$zhanXingTips = this.getZhanXingTips();
        final Object other$zhanXingTips = other.getZhanXingTips();
        if (this$zhanXingTips == null ? other$zhanXingTips != null : !this$zhanXingTips.equals(other$zhanXingTips))
            return false;
        final Object this$zhanXingTipsLink = this.getZhanXingTipsLink();
        final Object other$zhanXingTipsLink = other.getZhanXingTipsLink();
        if (this$zhanXingTipsLink == null ? other$zhanXingTipsLink != null : !this$zhanXingTipsLink.equals(other$zhanXingTipsLink))
            return false;
        final Object this$heXing = this.getHeXing();
        final Object other$heXing = other.getHeXing();
        if (this$heXing == null ? other$heXing != null : !this$heXing.equals(other$heXing)) return false;
        final Object this$heXingName = this.getHeXingName();
        final Object other$heXingName = other.getHeXingName();
        if (this$heXingName == null ? other$heXingName != null : !this$heXingName.equals(other$heXingName))
            return false;
        final Object this$heXingText = this.getHeXingText();
        final Object other$heXingText = other.getHeXingText();
        if (this$heXingText == null ? other$heXingText != null : !this$heXingText.equals(other$heXingText))
            return false;
        final Object this$heXingTips = this.getHeXingTips();
        final Object other$heXingTips = other.getHeXingTips();
        if (this$heXingTips == null ? other$heXingTips != null : !this$heXingTips.equals(other$heXingTips))
            return false;
        final Object this$heXingTipsLink = this.getHeXingTipsLink();
        final Object other$heXingTipsLink = other.getHeXingTipsLink();
        if (this$heXingTipsLink == null ? other$heXingTipsLink != null : !this$heXingTipsLink.equals(other$heXingTipsLink))
            return false;
        final Object this$isYunSheng = this.getIsYunSheng();
        final Object other$isYunSheng = other.getIsYunSheng();
        if (this$isYunSheng == null ? other$isYunSheng != null : !this$isYunSheng.equals(other$isYunSheng))
            return false;
        final Object this$yunShengText = this.getYunShengText();
        final Object other$yunShengText = other.getYunShengText();
        if (this$yunShengText == null ? other$yunShengText != null : !this$yunShengText.equals(other$yunShengText))
            return false;
        final Object this$isYunLuo = this.getIsYunLuo();
        final Object other$isYunLuo = other.getIsYunLuo();
        if (this$isYunLuo == null ? other$isYunLuo != null : !this$isYunLuo.equals(other$isYunLuo)) return false;
        final Object this$yunLuoText = this.getYunLuoText();
        final Object other$yunLuoText = other.getYunLuoText();
        if (this$yunLuoText == null ? other$yunLuoText != null : !this$yunLuoText.equals(other$yunLuoText))
            return false;
        final Object this$yunLuoTips = this.getYunLuoTips();
        final Object other$yunLuoTips = other.getYunLuoTips();
        if (this$yunLuoTips == null ? other$yunLuoTips != null : !this$yunLuoTips.equals(other$yunLuoTips))
            return false;
        final Object this$yunLuoTipsLink = this.getYunLuoTipsLink();
        final Object other$yunLuoTipsLink = other.getYunLuoTipsLink();
        if (this$yunLuoTipsLink == null ? other$yunLuoTipsLink != null : !this$yunLuoTipsLink.equals(other$yunLuoTipsLink))
            return false;
        final Object this$isXingXing = this.getIsXingXing();
        // Two flags that are both null count as equal at this step, and the comparison moves on to
        // the next field.
        final Object other$isXingXing = other.getIsXingXing();
        if (this$isXingXing == null ? other$isXingXing != null : !this$isXingXing.equals(other$isXingXing))
            return false;
        final Object this$xingXingText = this.getXingXingText();
        final Object other$xingXingText = other.getXingXingText();
        if (this$xingXingText == null ? other$xingXingText != null : !this$xingXingText.equals(other$xingXingText))
            return false;
        final Object this$isFanTaiSui = this.getIsFanTaiSui();
        final Object other$isFanTaiSui = other.getIsFanTaiSui();
        if (this$isFanTaiSui == null ? other$isFanTaiSui != null : !this$isFanTaiSui.equals(other$isFanTaiSui))
            return false;
        final Object this$fanTaiSuiText = this.getFanTaiSuiText();
        final Object other$fanTaiSuiText = other.getFanTaiSuiText();
        if (this$fanTaiSuiText == null ? other$fanTaiSuiText != null : !this$fanTaiSuiText.equals(other$fanTaiSuiText))
            return false;
        final Object this$isWenChang = this.getIsWenChang();
        final Object other$isWenChang = other.getIsWenChang();
        if (this$isWenChang == null ? other$isWenChang != null : !this$isWenChang.equals(other$isWenChang))
            return false;
        final Object this$wenChangText = this.getWenChangText();
        final Object other$wenChangText = other.getWenChangText();
        if (this$wenChangText == null ? other$wenChangText != null : !this$wenChangText.equals(other$wenChangText))
            return false;
        final Object this$isYiMa = this.getIsYiMa();
        final Object other$isYiMa = other.getIsYiMa();
        if (this$isYiMa == null ? other$isYiMa != null : !this$isYiMa.equals(other$isYiMa)) return false;
        final Object this$yiMaText = this.getYiMaText();
        final Object other$yiMaText = other.getYiMaText();
        if (this$yiMaText == null ? other$yiMaText != null : !this$yiMaText.equals(other$yiMaText)) return false;
        final Object this$isTianDe = this.getIsTianDe();
        final Object other$isTianDe = other.getIsTianDe();
        if (this$isTianDe == null ? other$isTianDe != null : !this$isTianDe.equals(other$isTianDe)) return false;
        final Object this$tianDeText = this.getTianDeText();
        final Object other$tianDeText = other.getTianDeText();
        if (this$tianDeText == null ? other$tianDeText != null : !this$tianDeText.equals(other$tianDeText))
            return false;
        final Object this$isYueDe = this.getIsYueDe();
        final Object other$isYueDe = other.getIsYueDe();
        if (this$isYueDe == null ? other$isYueDe != null : !this$isYueDe.equals(other$isYueDe)) return false;
        final Object this$yueDeText = this.getYueDeText();
        final Object other$yueDeText = other.getYueDeText();
        if (this$yueDeText == null ? other$yueDeText != null : !this$yueDeText.equals(other$yueDeText))
            return false;
        final Object this$isJieSha = this.getIsJieSha();
        final Object other$isJieSha = other.getIsJieSha();
        if (this$isJieSha == null ? other$isJieSha != null : !this$isJieSha.equals(other$isJieSha)) return false;
        final Object this$jieShaText = this.getJieShaText();
        final Object other$jieShaText = other.getJieShaText();
        if (this$jieShaText == null ? other$jieShaText != null : !this$jieShaText.equals(other$jieShaText))
            return false;
        final Object this$isZaiSha = this.getIsZaiSha();
        final Object other$isZaiSha = other.getIsZaiSha();
        if (this$isZaiSha == null ? other$isZaiSha != null : !this$isZaiSha.equals(other$isZaiSha)) return false;
        final Object this$zaiShaText = this.getZaiShaText();
        final Object other$zaiShaText = other.getZaiShaText();
        if (this$zaiShaText == null ? other$zaiShaText != null : !this$zaiShaText.equals(other$zaiShaText))
            return false;
        final Object this$isYangRen = this.getIsYangRen();
        final Object other$isYangRen = other.getIsYangRen();
        if (this$isYangRen == null ? other$isYangRen != null : !this$isYangRen.equals(other$isYangRen)) return false;
        final Object this$yangRenText = this.getYangRenText();
        final Object other$yangRenText = other.getYangRenText();
        if (this$yangRenText == null ? other$yangRenText != null : !this$yangRenText.equals(other$yangRenText))
            return false;
        final Object this$isTianLuoDiWang = this.getIsTianLuoDiWang();
        final Object other$isTianLuoDiWang = other.getIsTianLuoDiWang();
        if (this$isTianLuoDiWang == null ? other$isTianLuoDiWang != null : !this$isTianLuoDiWang.equals(other$isTianLuoDiWang))
            return false;
        final Object this$tianLuoDiWangText = this.getTianLuoDiWangText();
        final Object other$tianLuoDiWangText = other.getTianLuoDiWangText();
        if (this$tianLuoDiWangText == null ? other$tianLuoDiWangText != null : !this$tianLuoDiWangText.equals(other$tianLuoDiWangText))
            return false;
        final Object this$isKongWang = this.getIsKongWang();
        final Object other$isKongWang = other.getIsKongWang();
        if (this$isKongWang == null ? other$isKongWang != null : !this$isKongWang.equals(other$isKongWang))
            return false;
        final Object this$kongWangText = this.getKongWangText();
        final Object other$kongWangText = other.getKongWangText();
        if (this$kongWangText == null ? other$kongWangText != null : !this$kongWangText.equals(other$kongWangText))
            return false;
        final Object this$kongWangTips = this.getKongWangTips();
        final Object other$kongWangTips = other.getKongWangTips();
        // Gson objects inside an Object field are LinkedTreeMaps, whose equals compares entries
        // regardless of order. The maps {a=1.0, b=2.0} and {b=2.0, a=1.0} therefore match.
        if (this$kongWangTips == null ? other$kongWangTips != null : !this$kongWangTips.equals(other$kongWangTips))
            return false;
        final Object this$kongWangTipsLink = this.getKongWangTipsLink();
        final Object other$kongWangTipsLink = other.getKongWangTipsLink();
        if (this$kongWangTipsLink == null ? other$kongWangTipsLink != null : !this$kongWangTipsLink.equals(other$kongWangTipsLink))
            return false;
        final Object this$isWangShen = this.getIsWangShen();
        final Object other$isWangShen = other.getIsWangShen();
        if (this$isWangShen == null ? other$isWangShen != null : !this$isWangShen.equals(other$isWangShen))
            return false;
        final Object this$wangShenText = this.getWangShenText();
        final Object other$wangShenText = other.getWangShenText();
        if (this$wangShenText == null ? other$wangShenText != null : !this$wangShenText.equals(other$wangShenText))
            return false;
        final Object this$isYunShengXiao = this.getIsYunShengXiao();
        final Object other$isYunShengXiao = other.getIsYunShengXiao();
        if (this$isYunShengXiao == null ? other$isYunShengXiao != null : !this$isYunShengXiao.equals(other$isYunShengXiao))
            return false;
        final Object this$yunShengXiaoText = this.getYunShengXiaoText();
        final Object other$yunShengXiaoText = other.getYunShengXiaoText();
        if (this$yunShengXiaoText == null ? other$yunShengXiaoText != null : !this$yunShengXiaoText.equals(other$yunShengXiaoText))
            return false;
        final Object this$isYunLuoXiao = this.getIsYunLuoXiao();
        final Object other$isYunLuoXiao = other.getIsYunLuoXiao();
        if (this$isYunLuoXiao == null ? other$isYunLuoXiao != null : !this$isYunLuoXiao.equals(other$isYunLuoXiao))
            return false;
        final Object this$yunLuoXiaoText = this.getYunLuoXiaoText();
        final Object other$yunLuoXiaoText = other.getYunLuoXiaoText();
        if (this$yunLuoXiaoText == null ? other$yunLuoXiaoText != null : !this$yunLuoXiaoText.equals(other$yunLuoXiaoText))
            return false;
        final Object this$isQingLong = this.getIsQingLong();
        final Object other$isQingLong = other.getIsQingLong();
        if (this$isQingLong == null ? other$isQingLong != null : !this$isQingLong.equals(other$isQingLong))
            return false;
        final Object this$qingLongText = this.getQingLongText();
        final Object other$qingLongText = other.getQingLongText();
        if (this$qingLongText == null ? other$qingLongText != null : !this$qingLongText.equals(other$qingLongText))
            return false;
        final Object this$isBaiHu = this.getIsBaiHu();
        final Object other$isBaiHu = other.getIsBaiHu();
        if (this$isBaiHu == null ? other$isBaiHu != null : !this$isBaiHu.equals(other$isBaiHu)) return false;
        final Object this$baiHuText = this.getBaiHuText();
        final Object other$baiHuText = other.getBaiHuText();
        if (this$baiHuText == null ? other$baiHuText != null : !this$baiHuText.equals(other$baiHuText)) return false;
        final Object this$baiHuTips = this.getBaiHuTips();
        final Object other$baiHuTips = other.getBaiHuTips();
        if (this$baiHuTips == null ? other$baiHuTips != null : !this$baiHuTips.equals(other$baiHuTips)) return false;
        final Object this$baiHuTipsLink = this.getBaiHuTipsLink();
        final Object other$baiHuTipsLink = other.getBaiHuTipsLink();
        if (this$baiHuTipsLink == null ? other$baiHuTipsLink != null : !this$baiHuTipsLink.equals(other$baiHuTipsLink))
            return false;
        final Object this$isHaiXing = this.getIsHaiXing();
        final Object other$isHaiXing = other.getIsHaiXing();
        if (this$isHaiXing == null ? other$isHaiXing != null : !this$isHaiXing.equals(other$isHaiXing)) return false;
        final Object this$haiXingText = this.getHaiXingText();
        final Object other$haiXingText = other.getHaiXingText();
        if (this$haiXingText == null ? other$haiXingText != null : !this$haiXingText.equals(other$haiXingText))
            return false;
        final Object this$payNo = this.getPayNo();
        final Object other$payNo = other.getPayNo();
        // A leading zero matters here: "0123" and "123" make the instances unequal.
        if (this$payNo == null ? other$payNo != null : !this$payNo.equals(other$payNo)) return false;
        final Object this$carId = this.getCarId();
        final Object other$carId = other.getCarId();
        if (this$carId == null ? other$carId != null : !this$carId.equals(other$carId)) return false;
        final Object this$shouDongData = this.getShouDongData();
        final Object other$shouDongData = other.getShouDongData();
        if (this$shouDongData == null ? other$shouDongData != null : !this$shouDongData.equals(other$shouDongData))
            return false;
        final Object this$currentYear = this.getCurrentYear();
        final Object other$currentYear = other.getCurrentYear();
        if (this$currentYear == null ? other$currentYear != null : !this$currentYear.equals(other$currentYear))
            return false;
        final Object this$packageX = this.getPackageX();
        final Object other$packageX = other.getPackageX();
        // The field named with the X suffix is compared like any other Object field, through its
        // runtime equals.
        if (this$packageX == null ? other$packageX != null : !this$packageX.equals(other$packageX)) return false;
        final Object this$shengXiao = this.getShengXiao();
        final Object other$shengXiao = other.getShengXiao();
        if (this$shengXiao == null ? other$shengXiao != null : !this$shengXiao.equals(other$shengXiao)) return false;
        final Object this$videoFengNiu = this.getVideoFengNiu();
        final Object other$videoFengNiu = other.getVideoFengNiu();
        if (this$videoFengNiu == null ? other$videoFengNiu != null : !this$videoFengNiu.equals(other$videoFengNiu))
            return false;
        final Object this$videoHeXing = this.getVideoHeXing();
        final Object other$videoHeXing = other.getVideoHeXing();
        if (this$videoHeXing == null ? other$videoHeXing != null : !this$videoHeXing.equals(other$videoHeXing))
            return false;
        final Object this$videoJingChe = this.getVideoJingChe();
        final Object other$videoJingChe = other.getVideoJingChe();
        if (this$videoJingChe == null ? other$videoJingChe != null : !this$videoJingChe.equals(other$videoJingChe))
            return false;
        final Object this$videoSangShen = this.getVideoSangShen();
        final Object other$videoSangShen = other.getVideoSangShen();
        if (this$videoSangShen == null ? other$videoSangShen != null : !this$videoSangShen.equals(other$videoSangShen))
            return false;
        final Object this$videoZhanXing = this.getVideoZhanXing();
        final Object other$videoZhanXing = other.getVideoZhanXing();
        if (this$videoZhanXing == null ? other$videoZhanXing != null : !this$videoZhanXing.equals(other$videoZhanXing))
            return false;
        final Object this$videoYinTianNiFeng = this.getVideoYinTianNiFeng();
        final Object other$videoYinTianNiFeng = other.getVideoYinTianNiFeng();
        // Each Video field takes part in equality too, so two records that differ only in one
        // Video value are unequal.
        if (this$videoYinTianNiFeng == null ? other$videoYinTianNiFeng != null : !this$videoYinTianNiFeng.equals(other$videoYinTianNiFeng))
            return false;
        final Object this$linkWangShen = this.getLinkWangShen();
        final Object other$linkWangShen = other.getLinkWangShen();
        if (this$linkWangShen == null ? other$linkWangShen != null : !this$linkWangShen.equals(other$linkWangShen))
            return false;
        final Object this$linkKongWang = this.getLinkKongWang();
        final Object other$linkKongWang = other.getLinkKongWang();
        if (this$linkKongWang == null ? other$linkKongWang != null : !this$linkKongWang.equals(other$linkKongWang))
            return false;
        final Object this$linkBaiHu = this.getLinkBaiHu();
        final Object other$linkBaiHu = other.getLinkBaiHu();
        if (this$linkBaiHu == null ? other$linkBaiHu != null : !this$linkBaiHu.equals(other$linkBaiHu)) return false;
        final Object this$linkYunLuo = this.getLinkYunLuo();
        final Object other$linkYunLuo = other.getLinkYunLuo();
        if (this$linkYunLuo == null ? other$linkYunLuo != null : !this$linkYunLuo.equals(other$linkYunLuo))
            return false;
        final Object this$linkYeXing = this.getLinkYeXing();
        final Object other$linkYeXing = other.getLinkYeXing();
        if (this$linkYeXing == null ? other$linkYeXing != null : !this$linkYeXing.equals(other$linkYeXing))
            return false;
        final Object this$videoWangShen = this.getVideoWangShen();
        final Object other$videoWangShen = other.getVideoWangShen();
        if (this$videoWangShen == null ? other$videoWangShen != null : !this$videoWangShen.equals(other$videoWangShen))
            return false;
        final Object this$videoKongWang = this.getVideoKongWang();
        final Object other$videoKongWang = other.getVideoKongWang();
        if (this$videoKongWang == null ? other$videoKongWang != null : !this$videoKongWang.equals(other$videoKongWang))
            return false;
        final Object this$videoBaiHu = this.getVideoBaiHu();
        final Object other$videoBaiHu = other.getVideoBaiHu();
        if (this$videoBaiHu == null ? other$videoBaiHu != null : !this$videoBaiHu.equals(other$videoBaiHu))
            return false;
        final Object this$videoYunLuo = this.getVideoYunLuo();
        final Object other$videoYunLuo = other.getVideoYunLuo();
        if (this$videoYunLuo == null ? other$videoYunLuo != null : !this$videoYunLuo.equals(other$videoYunLuo))
            return false;
        final Object this$videoYeXing = this.getVideoYeXing();
        final Object other$videoYeXing = other.getVideoYeXing();
        if (this$videoYeXing == null ? other$videoYeXing != null : !this$videoYeXing.equals(other$videoYeXing))
            return false;
        final Object this$userYearString = this.getUserYearString();
        final Object other$userYearString = other.getUserYearString();
        if (this$userYearString == null ? other$userYearString != null : !this$userYearString.equals(other$userYearString))
            return false;
        final Object this$showFanTaiSuiProduct = this.getShowFanTaiSuiProduct();
        final Object other$showFanTaiSuiProduct = other.getShowFanTaiSuiProduct();
        // The product flag is compared separately from isFanTaiSui earlier; both have to match.
        if (this$showFanTaiSuiProduct == null ? other$showFanTaiSuiProduct != null : !this$showFanTaiSuiProduct.equals(other$showFanTaiSuiProduct))
            return false;
        final Object this$fanTaiSuiTips = this.getFanTaiSuiTips();
        final Object other$fanTaiSuiTips = other.getFanTaiSuiTips();
        if (this$fanTaiSuiTips == null ? other$fanTaiSuiTips != null : !this$fanTaiSuiTips.equals(other$fanTaiSuiTips))
            return false;
        final Object this$fanTaiSuiProductUrl = this.getFanTaiSuiProductUrl();
        final Object other$fanTaiSuiProductUrl = other.getFanTaiSuiProductUrl();
        if (this$fanTaiSuiProductUrl == null ? other$fanTaiSuiProductUrl != null : !this$fanTaiSuiProductUrl.equals(other$fanTaiSuiProductUrl))
            return false;
        final Object this$userPractice = this.getUserPractice();
        final Object other$userPractice = other.getUserPractice();
        if (this$userPractice == null ? other$userPractice != null : !this$userPractice.equals(other$userPractice))
            return false;
        final Object this$practiceLevel = this.getPracticeLevel();
        final Object other$practiceLevel = other.getPracticeLevel();
        if (this$practiceLevel == null ? other$practiceLevel != null : !this$practiceLevel.equals(other$practiceLevel))
            return false;
        final Object this$practiceLevel2 = this.getPracticeLevel2();
        final Object other$practiceLevel2 = other.getPracticeLevel2();
        if (this$practiceLevel2 == null ? other$practiceLevel2 != null : !this$practiceLevel2.equals(other$practiceLevel2))
            return false;
        final Object this$isUpgrade = this.getIsUpgrade();
        final Object other$isUpgrade = other.getIsUpgrade();
        if (this$isUpgrade == null ? other$isUpgrade != null : !this$isUpgrade.equals(other$isUpgrade)) return false;
        final Object this$carTextList = this.getCarTextList();
        final Object other$carTextList = other.getCarTextList();
        // Because this field is an Object, a List on one side and a Map on the other simply
        // compare unequal; no exception is thrown.
        if (this$carTextList == null ? other$carTextList != null : !this$carTextList.equals(other$carTextList))
            return false;
        final Object this$inLuck = this.getInLuck();
        final Object other$inLuck = other.getInLuck();
        if (this$inLuck == null ? other$inLuck != null : !this$inLuck.equals(other$inLuck)) return false;
        final Object this$hadTenOrder = this.getHadTenOrder();
        final Object other$hadTenOrder = other.getHadTenOrder();
        if (this$hadTenOrder == null ? other$hadTenOrder != null : !this$hadTenOrder.equals(other$hadTenOrder))
            return false;
        final Object this$showGiveMonthLucky = this.getShowGiveMonthLucky();
        final Object other$showGiveMonthLucky = other.getShowGiveMonthLucky();
        if (this$showGiveMonthLucky == null ? other$showGiveMonthLucky != null : !this$showGiveMonthLucky.equals(other$showGiveMonthLucky))
            return false;
        final Object this$popup = this.getPopup();
        final Object other$popup = other.getPopup();
        if (this$popup == null ? other$popup != null : !this$popup.equals(other$popup)) return false;
        final Object this$activityId = this.getActivityId();
        final Object other$activityId = other.getActivityId();
        if (this$activityId == null ? other$activityId != null : !this$activityId.equals(other$activityId))
            return false;
        final Object this$allYearList = this.getAllYearList();
        final Object other$allYearList = other.getAllYearList();
        // A List<?> compares element by element, so [1.0] and [1.0] match, while [1.0] against [1]
        // built from an Integer does not.
        if (this$allYearList == null ? other$allYearList != null : !this$allYearList.equals(other$allYearList))
            return false;
        // Reached only when no field differed.
        return true;
    }

    /**
     * Consistent with equals: it hashes the same values through the same getters, so equal
     * instances always produce equal hashes.
     */
    @Override
    public int hashCode() {
        // The multiplier 59 spreads each field's contribution, so swapping the values of two
        // fields usually changes the result.
        final int PRIME = 59;
        // The seed of 1 keeps the first field's null from collapsing the sum: 1*59 + 43 = 102 when
        // userString is null.
        int result = 1;
        final Object $userString = this.getUserString();
        // Each step computes result*59 plus the field's hash, with 43 standing in for null. Int
        // arithmetic wraps silently on overflow, which is expected in hashing and never throws.
        result = result * PRIME + ($userString == null ? 43 : $userString.hashCode());
        final Object $car = this.getCar();
        // Continuing the trace: with userString null and car 7, the result is 102*59 + 7 = 6025.
        // With car also null, it is 102*59 + 43 = 6061.
        result = result * PRIME + ($car == null ? 43 : $car.hashCode());
        final Object $carName = this.getCarName();
        // A String contributes its content hash, so the empty string adds 0 where null would add
        // 43.
        result = result * PRIME + ($carName == null ? 43 : $carName.hashCode());
        final Object $carText = this.getCarText();
        result = result * PRIME + ($carText == null ? 43 : $carText.hashCode());
        final Object $swing = this.getSwing();
        result = result * PRIME + ($swing == null ? 43 : $swing.hashCode());
        final Object $swingName = this.getSwingName();
        result = result * PRIME + ($swingName == null ? 43 : $swingName.hashCode());
        final Object $swingScore = this.getSwingScore();
        result = result * PRIME + ($swingScore == null ? 43 : $swingScore.hashCode());
        final Object $swingText = this.getSwingText();
        result = result * PRIME + ($swingText == null ? 43 : $swingText.hashCode());
        final Object $swingText2 = this.getSwingText2();
        result = result * PRIME + ($swingText2 == null ? 43 : $swingText2.hashCode());
        final Object $road = this.getRoad();
        result = result * PRIME + ($road == null ? 43 : $road.hashCode());
        final Object $leftRoad = this.getLeftRoad();
        result = result * PRIME + ($leftRoad == null ? 43 : $leftRoad.hashCode());
        final Object $rightRoad = this.getRightRoad();
        result = result * PRIME + ($rightRoad == null ? 43 : $rightRoad.hashCode());
        final Object $roadRatio = this.getRoadRatio();
        result = result * PRIME + ($roadRatio == null ? 43 : $roadRatio.hashCode());
        final Object $roadName = this.getRoadName();
        result = result * PRIME + ($roadName == null ? 43 : $roadName.hashCode());
        final Object $roadText = this.getRoadText();
        result = result * PRIME + ($roadText == null ? 43 : $roadText.hashCode());
        final Object $score = this.getScore();
        result = result * PRIME + ($score == null ? 43 : $score.hashCode());
        final Object $scoreText = this.getScoreText();
        result = result * PRIME + ($scoreText == null ? 43 : $scoreText.hashCode());
        final Object $daYunXingShen1Name = this.getDaYunXingShen1Name();
        result = result * PRIME + ($daYunXingShen1Name == null ? 43 : $daYunXingShen1Name.hashCode());
        final Object $daYunXingShen1Text = this.getDaYunXingShen1Text();
        result = result * PRIME + ($daYunXingShen1Text == null ? 43 : $daYunXingShen1Text.hashCode());
        final Object $daYunXingShen2Name = this.getDaYunXingShen2Name();
        result = result * PRIME + ($daYunXingShen2Name == null ? 43 : $daYunXingShen2Name.hashCode());
        final Object $daYunXingShen2Text = this.getDaYunXingShen2Text();
        result = result * PRIME + ($daYunXingShen2Text == null ? 43 : $daYunXingShen2Text.hashCode());
        final Object $daYunLiuNian = this.getDaYunLiuNian();
        // A list contributes List.hashCode, built element by element from a seed of 1. An empty
        // list adds 1 and null adds 43, so the two hash differently, matching how equals treats
        // them.
        result = result * PRIME + ($daYunLiuNian == null ? 43 : $daYunLiuNian.hashCode());
        final Object $liuNianYear = this.getLiuNianYear();
        result = result * PRIME + ($liuNianYear == null ? 43 : $liuNianYear.hashCode());
        final Object $liuNianName = this.getLiuNianName();
        result = result * PRIME + ($liuNianName == null ? 43 : $liuNianName.hashCode());
        final Object $liuNianBegin = this.getLiuNianBegin();
        result = result * PRIME + ($liuNianBegin == null ? 43 : $liuNianBegin.hashCode());
        final Object $liuNianEnd = this.getLiuNianEnd();
        result = result * PRIME + ($liuNianEnd == null ? 43 : $liuNianEnd.hashCode());
        final Object $isYeXing = this.getIsYeXing();
        // A Boolean adds 1231 for true and 1237 for false, and null adds 43.
        result = result * PRIME + ($isYeXing == null ? 43 : $isYeXing.hashCode());
        final Object $yeXing = this.getYeXing();
        result = result * PRIME + ($yeXing == null ? 43 : $yeXing.hashCode());
        final Object $yeXingText = this.getYeXingText();
        result = result * PRIME + ($yeXingText == null ? 43 : $yeXingText.hashCode());
        final Object $yeXingTips = this.getYeXingTips();
        result = result * PRIME + ($yeXingTips == null ? 43 : $yeXingTips.hashCode());
        final Object $yeXingTipsLink = this.getYeXingTipsLink();
        result = result * PRIME + ($yeXingTipsLink == null ? 43 : $yeXingTipsLink.hashCode());
        final Object $chongHeName = this.getChongHeName();
        result = result * PRIME + ($chongHeName == null ? 43 : $chongHeName.hashCode());
        final Object $chongHeText = this.getChongHeText();
        result = result * PRIME + ($chongHeText == null ? 43 : $chongHeText.hashCode());
        final Object $isLuXian = this.getIsLuXian();
        result = result * PRIME + ($isLuXian == null ? 43 : $isLuXian.hashCode());
        final Object $luXianText = this.getLuXianText();
        result = result * PRIME + ($luXianText == null ? 43 : $luXianText.hashCode());
        final Object $zhengShen = this.getZhengShen();
        result = result * PRIME + ($zhengShen == null ? 43 : $zhengShen.hashCode());
        final Object $zhengShenName = this.getZhengShenName();
        result = result * PRIME + ($zhengShenName == null ? 43 : $zhengShenName.hashCode());
        final Object $zhengShenText = this.getZhengShenText();
        result = result * PRIME + ($zhengShenText == null ? 43 : $zhengShenText.hashCode());
        final Object $isJingChe = this.getIsJingChe();
        result = result * PRIME + ($isJingChe == null ? 43 : $isJingChe.hashCode());
        final Object $jingCheText = this.getJingCheText();
        result = result * PRIME + ($jingCheText == null ? 43 : $jingCheText.hashCode());
        final Object $jingCheTips = this.getJingCheTips();
        result = result * PRIME + ($jingCheTips == null ? 43 : $jingCheTips.hashCode());
        final Object $jingCheTipsLink = this.getJingCheTipsLink();
        result = result * PRIME + ($jingCheTipsLink == null ? 43 : $jingCheTipsLink.hashCode());
        final Object $isFengNiu = this.getIsFengNiu();
        result = result * PRIME + ($isFengNiu == null ? 43 : $isFengNiu.hashCode());
        final Object $fengNiuText = this.getFengNiuText();
        result = result * PRIME + ($fengNiuText == null ? 43 : $fengNiuText.hashCode());
        final Object $fengNiuTips = this.getFengNiuTips();
        result = result * PRIME + ($fengNiuTips == null ? 43 : $fengNiuTips.hashCode());
        final Object $fengNiuTipsLink = this.getFengNiuTipsLink();
        result = result * PRIME + ($fengNiuTipsLink == null ? 43 : $fengNiuTipsLink.hashCode());
        final Object $isSangShen = this.getIsSangShen();
        result = result * PRIME + ($isSangShen == null ? 43 : $isSangShen.hashCode());
        final Object $sangShenText = this.getSangShenText();
        result = result * PRIME + ($sangShenText == null ? 43 : $sangShenText.hashCode());
        final Object $isTaoHua = this.getIsTaoHua();
        result = result * PRIME + ($isTaoHua == null ? 43 : $isTaoHua.hashCode());
        final Object $taoHuaText = this.getTaoHuaText();
        result = result * PRIME + ($taoHuaText == null ? 43 : $taoHuaText.hashCode());
        final Object $isTianYiGuiRen = this.getIsTianYiGuiRen();
        result = result * PRIME + ($isTianYiGuiRen == null ? 43 : $isTianYiGuiRen.hashCode());
        final Object $tianYiGuiRenText = this.getTianYiGuiRenText();
        result = result * PRIME + ($tianYiGuiRenText == null ? 43 : $tianYiGuiRenText.hashCode());
        final Object $zhanXing = this.getZhanXing();
        result = result * PRIME + ($zhanXing == null ? 43 : $zhanXing.hashCode());
        final Object $zhanXingName = this.getZhanXingName();
        result = result * PRIME + ($zhanXingName == null ? 43 : $zhanXingName.hashCode());
        final Object $zhanXingText = this.getZhanXingText();
        result = result * PRIME + ($zhanXingText == null ? 43 : $zhanXingText.hashCode());
        final Object $zhanXingTips = this.getZhanXingTips();
        // Object fields use the runtime value's hashCode. A Gson LinkedTreeMap hashes by its
        // entries, so equal maps give equal hashes.
        result = result * PRIME + ($zhanXingTips == null ? 43 : $zhanXingTips.hashCode());
        final Object $zhanXingTipsLink = this.getZhanXingTipsLink();
        result = result * PRIME + ($zhanXingTipsLink == null ? 43 : $zhanXingTipsLink.hashCode());
        final Object $heXing = this.getHeXing();
        result = result * PRIME + ($heXing == null ? 43 : $heXing.hashCode());
        final Object $heXingName = this.getHeXingName();
        result = result * PRIME + ($heXingName == null ? 43 : $heXingName.hashCode());
        final Object $heXingText = this.getHeXingText();
        result = result * PRIME + ($heXingText == null ? 43 : $heXingText.hashCode());
        final Object $heXingTips = this.getHeXingTips();
        result = result * PRIME + ($heXingTips == null ? 43 : $heXingTips.hashCode());
        final Object $heXingTipsLink = this.getHeXingTipsLink();
        result = result * PRIME + ($heXingTipsLink == null ? 43 : $heXingTipsLink.hashCode());
        final Object $isYunSheng = this.getIsYunSheng();
        result = result * PRIME + ($isYunSheng == null ? 43 : $isYunSheng.hashCode());
        final Object $yunShengText = this.getYunShengText();
        result = result * PRIME + ($yunShengText == null ? 43 : $yunShengText.hashCode());
        final Object $isYunLuo = this.getIsYunLuo();
        result = result * PRIME + ($isYunLuo == null ? 43 : $isYunLuo.hashCode());
        final Object $yunLuoText = this.getYunLuoText();
        result = result * PRIME + ($yunLuoText == null ? 43 : $yunLuoText.hashCode());
        final Object $yunLuoTips = this.getYunLuoTips();
        result = result * PRIME + ($yunLuoTips == null ? 43 : $yunLuoTips.hashCode());
        final Object $yunLuoTipsLink = this.getYunLuoTipsLink();
        result = result * PRIME + ($yunLuoTipsLink == null ? 43 : $yunLuoTipsLink.hashCode());
        final Object $isXingXing = this.getIsXingXing();
        result = result * PRIME + ($isXingXing == null ? 43 : $isXingXing.hashCode());
        final Object $xingXingText = this.getXingXingText();
        result = result * PRIME + ($xingXingText == null ? 43 : $xingXingText.hashCode());
        final Object $isFanTaiSui = this.getIsFanTaiSui();
        result = result * PRIME + ($isFanTaiSui == null ? 43 : $isFanTaiSui.hashCode());
        final Object $fanTaiSuiText = this.getFanTaiSuiText();
        result = result * PRIME + ($fanTaiSuiText == null ? 43 : $fanTaiSuiText.hashCode());
        final Object $isWenChang = this.getIsWenChang();
        result = result * PRIME + ($isWenChang == null ? 43 : $isWenChang.hashCode());
        final Object $wenChangText = this.getWenChangText();
        result = result * PRIME + ($wenChangText == null ? 43 : $wenChangText.hashCode());
        final Object $isYiMa = this.getIsYiMa();
        result = result * PRIME + ($isYiMa == null ? 43 : $isYiMa.hashCode());
        final Object $yiMaText = this.getYiMaText();
        result = result * PRIME + ($yiMaText == null ? 43 : $yiMaText.hashCode());
        final Object $isTianDe = this.getIsTianDe();
        result = result * PRIME + ($isTianDe == null ? 43 : $isTianDe.hashCode());
        final Object $tianDeText = this.getTianDeText();
        result = result * PRIME + ($tianDeText == null ? 43 : $tianDeText.hashCode());
        final Object $isYueDe = this.getIsYueDe();
        result = result * PRIME + ($isYueDe == null ? 43 : $isYueDe.hashCode());
        final Object $yueDeText = this.getYueDeText();
        result = result * PRIME + ($yueDeText == null ? 43 : $yueDeText.hashCode());
        final Object $isJieSha = this.getIsJieSha();
        result = result * PRIME + ($isJieSha == null ? 43 : $isJieSha.hashCode());
        final Object $jieShaText = this.getJieShaText();
        result = result * PRIME + ($jieShaText == null ? 43 : $jieShaText.hashCode());
        final Object $isZaiSha = this.getIsZaiSha();
        result = result * PRIME + ($isZaiSha == null ? 43 : $isZaiSha.hashCode());
        final Object $zaiShaText = this.getZaiShaText();
        result = result * PRIME + ($zaiShaText == null ? 43 : $zaiShaText.hashCode());
        final Object $isYangRen = this.getIsYangRen();
        result = result * PRIME + ($isYangRen == null ? 43 : $isYangRen.hashCode());
        final Object $yangRenText = this.getYangRenText();
        result = result * PRIME + ($yangRenText == null ? 43 : $yangRenText.hashCode());
        final Object $isTianLuoDiWang = this.getIsTianLuoDiWang();
        result = result * PRIME + ($isTianLuoDiWang == null ? 43 : $isTianLuoDiWang.hashCode());
        final Object $tianLuoDiWangText = this.getTianLuoDiWangText();
        result = result * PRIME + ($tianLuoDiWangText == null ? 43 : $tianLuoDiWangText.hashCode());
        final Object $isKongWang = this.getIsKongWang();
        result = result * PRIME + ($isKongWang == null ? 43 : $isKongWang.hashCode());
        final Object $kongWangText = this.getKongWangText();
        result = result * PRIME + ($kongWangText == null ? 43 : $kongWangText.hashCode());
        final Object $kongWangTips = this.getKongWangTips();
        result = result * PRIME + ($kongWangTips == null ? 43 : $kongWangTips.hashCode());
        final Object $kongWangTipsLink = this.getKongWangTipsLink();
        result = result * PRIME + ($kongWangTipsLink == null ? 43 : $kongWangTipsLink.hashCode());
        final Object $isWangShen = this.getIsWangShen();
        result = result * PRIME + ($isWangShen == null ? 43 : $isWangShen.hashCode());
        final Object $wangShenText = this.getWangShenText();
        result = result * PRIME + ($wangShenText == null ? 43 : $wangShenText.hashCode());
        final Object $isYunShengXiao = this.getIsYunShengXiao();
        result = result * PRIME + ($isYunShengXiao == null ? 43 : $isYunShengXiao.hashCode());
        final Object $yunShengXiaoText = this.getYunShengXiaoText();
        result = result * PRIME + ($yunShengXiaoText == null ? 43 : $yunShengXiaoText.hashCode());
        final Object $isYunLuoXiao = this.getIsYunLuoXiao();
        result = result * PRIME + ($isYunLuoXiao == null ? 43 : $isYunLuoXiao.hashCode());
        final Object $yunLuoXiaoText = this.getYunLuoXiaoText();
        result = result * PRIME + ($yunLuoXiaoText == null ? 43 : $yunLuoXiaoText.hashCode());
        final Object $isQingLong = this.getIsQingLong();
        result = result * PRIME + ($isQingLong == null ? 43 : $isQingLong.hashCode());
        final Object $qingLongText = this.getQingLongText();
        result = result * PRIME + ($qingLongText == null ? 43 : $qingLongText.hashCode());
        final Object $isBaiHu = this.getIsBaiHu();
        result = result * PRIME + ($isBaiHu == null ? 43 : $isBaiHu.hashCode());
        final Object $baiHuText = this.getBaiHuText();
        result = result * PRIME + ($baiHuText == null ? 43 : $baiHuText.hashCode());
        final Object $baiHuTips = this.getBaiHuTips();
        result = result * PRIME + ($baiHuTips == null ? 43 : $baiHuTips.hashCode());
        final Object $baiHuTipsLink = this.getBaiHuTipsLink();
        result = result * PRIME + ($baiHuTipsLink == null ? 43 : $baiHuTipsLink.hashCode());
        final Object $isHaiXing = this.getIsHaiXing();
        result = result * PRIME + ($isHaiXing == null ? 43 : $isHaiXing.hashCode());
        final Object $haiXingText = this.getHaiXingText();
        result = result * PRIME + ($haiXingText == null ? 43 : $haiXingText.hashCode());
        final Object $payNo = this.getPayNo();
        result = result * PRIME + ($payNo == null ? 43 : $payNo.hashCode());
        final Object $carId = this.getCarId();
        result = result * PRIME + ($carId == null ? 43 : $carId.hashCode());
        final Object $shouDongData = this.getShouDongData();
        result = result * PRIME + ($shouDongData == null ? 43 : $shouDongData.hashCode());
        final Object $currentYear = this.getCurrentYear();
        result = result * PRIME + ($currentYear == null ? 43 : $currentYear.hashCode());
        final Object $packageX = this.getPackageX();
        // The X-suffixed field hashes like the others; its name plays no part in the value.
        result = result * PRIME + ($packageX == null ? 43 : $packageX.hashCode());
        final Object $shengXiao = this.getShengXiao();
        result = result * PRIME + ($shengXiao == null ? 43 : $shengXiao.hashCode());
        final Object $videoFengNiu = this.getVideoFengNiu();
        result = result * PRIME + ($videoFengNiu == null ? 43 : $videoFengNiu.hashCode());
        final Object $videoHeXing = this.getVideoHeXing();
        result = result * PRIME + ($videoHeXing == null ? 43 : $videoHeXing.hashCode());
        final Object $videoJingChe = this.getVideoJingChe();
        result = result * PRIME + ($videoJingChe == null ? 43 : $videoJingChe.hashCode());
        final Object $videoSangShen = this.getVideoSangShen();
        result = result * PRIME + ($videoSangShen == null ? 43 : $videoSangShen.hashCode());
        final Object $videoZhanXing = this.getVideoZhanXing();
        result = result * PRIME + ($videoZhanXing == null ? 43 : $videoZhanXing.hashCode());
        final Object $videoYinTianNiFeng = this.getVideoYinTianNiFeng();
        result = result * PRIME + ($videoYinTianNiFeng == null ? 43 : $videoYinTianNiFeng.hashCode());
        final Object $linkWangShen = this.getLinkWangShen();
        result = result * PRIME + ($linkWangShen == null ? 43 : $linkWangShen.hashCode());
        final Object $linkKongWang = this.getLinkKongWang();
        result = result * PRIME + ($linkKongWang == null ? 43 : $linkKongWang.hashCode());
        final Object $linkBaiHu = this.getLinkBaiHu();
        result = result * PRIME + ($linkBaiHu == null ? 43 : $linkBaiHu.hashCode());
        final Object $linkYunLuo = this.getLinkYunLuo();
        result = result * PRIME + ($linkYunLuo == null ? 43 : $linkYunLuo.hashCode());
        final Object $linkYeXing = this.getLinkYeXing();
        result = result * PRIME + ($linkYeXing == null ? 43 : $linkYeXing.hashCode());
        final Object $videoWangShen = this.getVideoWangShen();
        result = result * PRIME + ($videoWangShen == null ? 43 : $videoWangShen.hashCode());
        final Object $videoKongWang = this.getVideoKongWang();
        result = result * PRIME + ($videoKongWang == null ? 43 : $videoKongWang.hashCode());
        final Object $videoBaiHu = this.getVideoBaiHu();
        result = result * PRIME + ($videoBaiHu == null ? 43 : $videoBaiHu.hashCode());
        final Object $videoYunLuo = this.getVideoYunLuo();
        result = result * PRIME + ($videoYunLuo == null ? 43 : $videoYunLuo.hashCode());
        final Object $videoYeXing = this.getVideoYeXing();
        result = result * PRIME + ($videoYeXing == null ? 43 : $videoYeXing.hashCode());
        final Object $userYearString = this.getUserYearString();
        result = result * PRIME + ($userYearString == null ? 43 : $userYearString.hashCode());
        final Object $showFanTaiSuiProduct = this.getShowFanTaiSuiProduct();
        // Every Boolean and Object field after this point is mixed in the same way, so a change in
        // any one of them almost always changes the final number.
        result = result * PRIME + ($showFanTaiSuiProduct == null ? 43 : $showFanTaiSuiProduct.hashCode());
        final Object $fanTaiSuiTips = this.getFanTaiSuiTips();
        result = result * PRIME + ($fanTaiSuiTips == null ? 43 : $fanTaiSuiTips.hashCode());
        final Object $fanTaiSuiProductUrl = this.getFanTaiSuiProductUrl();
        result = result * PRIME + ($fanTaiSuiProductUrl == null ? 43 : $fanTaiSuiProductUrl.hashCode());
        final Object $userPractice = this.getUserPractice();
        result = result * PRIME + ($userPractice == null ? 43 : $userPractice.hashCode());
        final Object $practiceLevel = this.getPracticeLevel();
        result = result * PRIME + ($practiceLevel == null ? 43 : $practiceLevel.hashCode());
        final Object $practiceLevel2 = this.getPracticeLevel2();
        result = result * PRIME + ($practiceLevel2 == null ? 43 : $practiceLevel2.hashCode());
        final Object $isUpgrade = this.getIsUpgrade();
        result = result * PRIME + ($isUpgrade == null ? 43 : $isUpgrade.hashCode());
        final Object $carTextList = this.getCarTextList();
        result = result * PRIME + ($carTextList == null ? 43 : $carTextList.hashCode());
        final Object $inLuck = this.getInLuck();
        result = result * PRIME + ($inLuck == null ? 43 : $inLuck.hashCode());
        final Object $hadTenOrder = this.getHadTenOrder();
        result = result * PRIME + ($hadTenOrder == null ? 43 : $hadTenOrder.hashCode());
        final Object $showGiveMonthLucky = this.getShowGiveMonthLucky();
        result = result * PRIME + ($showGiveMonthLucky == null ? 43 : $showGiveMonthLucky.hashCode());
        final Object $popup = this.getPopup();
        result = result * PRIME + ($popup == null ? 43 : $popup.hashCode());
        final Object $activityId = this.getActivityId();
        result = result * PRIME + ($activityId == null ? 43 : $activityId.hashCode());
        final Object $allYearList = this.getAllYearList();
        // The list's hash depends on its current elements, so adding to the stored list after
        // hashing changes the result.
        result = result * PRIME + ($allYearList == null ? 43 : $allYearList.hashCode());
        // The final value may be negative after wrapping, which hash-based collections accept.
        return result;
    }

    /**
     * Builds the text through the getters, field after field, in the form LuckInfoVo(name=value,
     * ...).
     */
    public String toString() {
        // String concatenation prints null values as "null" and lists through their own toString.
        // For example, a daYunLiuNian of [[a, b], [c]] prints as daYunLiuNian=[[a, b], [c]].
        // Payment text such as payNo ends up in any log that prints the object.
        return "LuckInfoVo(userString=" + this.getUserString() + ", car=" + this.getCar() + ", carName=" + this.getCarName() + ", carText=" + this.getCarText() + ", swing=" + this.getSwing() + ", swingName=" + this.getSwingName() + ", swingScore=" + this.getSwingScore() + ", swingText=" + this.getSwingText() + ", swingText2=" + this.getSwingText2() + ", road=" + this.getRoad() + ", leftRoad=" + this.getLeftRoad() + ", rightRoad=" + this.getRightRoad() + ", roadRatio=" + this.getRoadRatio() + ", roadName=" + this.getRoadName() + ", roadText=" + this.getRoadText() + ", score=" + this.getScore() + ", scoreText=" + this.getScoreText() + ", daYunXingShen1Name=" + this.getDaYunXingShen1Name() + ", daYunXingShen1Text=" + this.getDaYunXingShen1Text() + ", daYunXingShen2Name=" + this.getDaYunXingShen2Name() + ", daYunXingShen2Text=" + this.getDaYunXingShen2Text() + ", daYunLiuNian=" + this.getDaYunLiuNian() + ", liuNianYear=" + this.getLiuNianYear() + ", liuNianName=" + this.getLiuNianName() + ", liuNianBegin=" + this.getLiuNianBegin() + ", liuNianEnd=" + this.getLiuNianEnd() + ", isYeXing=" + this.getIsYeXing() + ", yeXing=" + this.getYeXing() + ", yeXingText=" + this.getYeXingText() + ", yeXingTips=" + this.getYeXingTips() + ", yeXingTipsLink=" + this.getYeXingTipsLink() + ", chongHeName=" + this.getChongHeName() + ", chongHeText=" + this.getChongHeText() + ", isLuXian=" + this.getIsLuXian() + ", luXianText=" + this.getLuXianText() + ", zhengShen=" + this.getZhengShen() + ", zhengShenName=" + this.getZhengShenName() + ", zhengShenText=" + this.getZhengShenText() + ", isJingChe=" + this.getIsJingChe() + ", jingCheText=" + this.getJingCheText() + ", jingCheTips=" + this.getJingCheTips() + ", jingCheTipsLink=" + this.getJingCheTipsLink() + ", isFengNiu=" + this.getIsFengNiu() + ", fengNiuText=" + this.getFengNiuText() + ", fengNiuTips=" + this.getFengNiuTips() + ", fengNiuTipsLink=" + this.getFengNiuTipsLink() + ", isSangShen=" + this.getIsSangShen() + ", sangShenText=" + this.getSangShenText() + ", isTaoHua=" + this.getIsTaoHua() + ", taoHuaText=" + this.getTaoHuaText() + ", isTianYiGuiRen=" + this.getIsTianYiGuiRen() + ", tianYiGuiRenText=" + this.getTianYiGuiRenText() + ", zhanXing=" + this.getZhanXing() + ", zhanXingName=" + this.getZhanXingName() + ", zhanXingText=" + this.getZhanXingText() + ", zhanXingTips=" + this.getZhanXingTips() + ", zhanXingTipsLink=" + this.getZhanXingTipsLink() + ", heXing=" + this.getHeXing() + ", heXingName=" + this.getHeXingName() + ", heXingText=" + this.getHeXingText() + ", heXingTips=" + this.getHeXingTips() + ", heXingTipsLink=" + this.getHeXingTipsLink() + ", isYunSheng=" + this.getIsYunSheng() + ", yunShengText=" + this.getYunShengText() + ", isYunLuo=" + this.getIsYunLuo() + ", yunLuoText=" + this.getYunLuoText() + ", yunLuoTips=" + this.getYunLuoTips() + ", yunLuoTipsLink=" + this.getYunLuoTipsLink() + ", isXingXing=" + this.getIsXingXing() + ", xingXingText=" + this.getXingXingText() + ", isFanTaiSui=" + this.getIsFanTaiSui() + ", fanTaiSuiText=" + this.getFanTaiSuiText() + ", isWenChang=" + this.getIsWenChang() + ", wenChangText=" + this.getWenChangText() + ", isYiMa=" + this.getIsYiMa() + ", yiMaText=" + this.getYiMaText() + ", isTianDe=" + this.getIsTianDe() + ", tianDeText=" + this.getTianDeText() + ", isYueDe=" + this.getIsYueDe() + ", yueDeText=" + this.getYueDeText() + ", isJieSha=" + this.getIsJieSha() + ", jieShaText=" + this.getJieShaText() + ", isZaiSha=" + this.getIsZaiSha() + ", zaiShaText=" + this.getZaiShaText() + ", isYangRen=" + this.getIsYangRen() + ", yangRenText=" + this.getYangRenText() + ", isTianLuoDiWang=" + this.getIsTianLuoDiWang() + ", tianLuoDiWangText=" + this.getTianLuoDiWangText() + ", isKongWang=" + this.getIsKongWang() + ", kongWangText=" + this.getKongWangText() + ", kongWangTips=" + this.getKongWangTips() + ", kongWangTipsLink=" + this.getKongWangTipsLink() + ", isWangShen=" + this.getIsWangShen() + ", wangShenText=" + this.getWangShenText() + ", isYunShengXiao=" + this.getIsYunShengXiao() + ", yunShengXiaoText=" + this.getYunShengXiaoText() + ", isYunLuoXiao=" + this.getIsYunLuoXiao() + ", yunLuoXiaoText=" + this.getYunLuoXiaoText() + ", isQingLong=" + this.getIsQingLong() + ", qingLongText=" + this.getQingLongText() + ", isBaiHu=" + this.getIsBaiHu() + ", baiHuText=" + this.getBaiHuText() + ", baiHuTips=" + this.getBaiHuTips() + ", baiHuTipsLink=" + this.getBaiHuTipsLink() + ", isHaiXing=" + this.getIsHaiXing() + ", haiXingText=" + this.getHaiXingText() + ", payNo=" + this.getPayNo() + ", carId=" + this.getCarId() + ", shouDongData=" + this.getShouDongData() + ", currentYear=" + this.getCurrentYear() + ", packageX=" + this.getPackageX() + ", shengXiao=" + this.getShengXiao() + ", videoFengNiu=" + this.getVideoFengNiu() + ", videoHeXing=" + this.getVideoHeXing() + ", videoJingChe=" + this.getVideoJingChe() + ", videoSangShen=" + this.getVideoSangShen() + ", videoZhanXing=" + this.getVideoZhanXing() + ", videoYinTianNiFeng=" + this.getVideoYinTianNiFeng() + ", linkWangShen=" + this.getLinkWangShen() + ", linkKongWang=" + this.getLinkKongWang() + ", linkBaiHu=" + this.getLinkBaiHu() + ", linkYunLuo=" + this.getLinkYunLuo() + ", linkYeXing=" + this.getLinkYeXing() + ", videoWangShen=" + this.getVideoWangShen() + ", videoKongWang=" + this.getVideoKongWang() + ", videoBaiHu=" + this.getVideoBaiHu() + ", videoYunLuo=" + this.getVideoYunLuo() + ", videoYeXing=" + this.getVideoYeXing() + ", userYearString=" + this.getUserYearString() + ", showFanTaiSuiProduct=" + this.getShowFanTaiSuiProduct() + ", fanTaiSuiTips=" + this.getFanTaiSuiTips() + ", fanTaiSuiProductUrl=" + this.getFanTaiSuiProductUrl() + ", userPractice=" + this.getUserPractice() + ", practiceLevel=" + this.getPracticeLevel() + ", practiceLevel2=" + this.getPracticeLevel2() + ", isUpgrade=" + this.getIsUpgrade() + ", carTextList=" + this.getCarTextList() + ", inLuck=" + this.getInLuck() + ", hadTenOrder=" + this.getHadTenOrder() + ", showGiveMonthLucky=" + this.getShowGiveMonthLucky() + ", popup=" + this.getPopup() + ", activityId=" + this.getActivityId() + ", allYearList=" + this.getAllYearList() + ")";
    }

    /**
     * Gson can create instances through this no-argument constructor. It sets nothing, so every
     * field starts null until Gson or a setter assigns it.
     */
    public LuckInfoVo() {
    }

    /**
     * The getters return the stored reference without copying or defaulting, so null comes back as
     * null.
     */
    public Object getUserString() {
        return userString;
    }

    /**
     * Returns the boxed value. Assigning it to an int unboxes and throws NullPointerException when
     * the key was absent.
     */
    public Integer getCar() {
        return car;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarText() {
        return carText;
    }

    public Integer getSwing() {
        return swing;
    }

    public String getSwingName() {
        return swingName;
    }

    public String getSwingScore() {
        return swingScore;
    }

    public String getSwingText() {
        return swingText;
    }

    public String getSwingText2() {
        return swingText2;
    }

    public Integer getRoad() {
        return road;
    }

    public Integer getLeftRoad() {
        return leftRoad;
    }

    public Integer getRightRoad() {
        return rightRoad;
    }

    public Integer getRoadRatio() {
        return roadRatio;
    }

    public String getRoadName() {
        return roadName;
    }

    public String getRoadText() {
        return roadText;
    }

    public Integer getScore() {
        return score;
    }

    public String getScoreText() {
        return scoreText;
    }

    public String getDaYunXingShen1Name() {
        return daYunXingShen1Name;
    }

    public String getDaYunXingShen1Text() {
        return daYunXingShen1Text;
    }

    public String getDaYunXingShen2Name() {
        return daYunXingShen2Name;
    }

    public String getDaYunXingShen2Text() {
        return daYunXingShen2Text;
    }

    /**
     * Returns the internal list itself, so a caller that adds or removes elements changes this
     * object, along with its equals and hashCode results.
     */
    public List<List<String>> getDaYunLiuNian() {
        return daYunLiuNian;
    }

    public Integer getLiuNianYear() {
        return liuNianYear;
    }

    public String getLiuNianName() {
        return liuNianName;
    }

    public Integer getLiuNianBegin() {
        return liuNianBegin;
    }

    public Integer getLiuNianEnd() {
        return liuNianEnd;
    }

    /**
     * Returns the three-state Boolean as stored. Callers decide whether null means false.
     */
    public Boolean getIsYeXing() {
        return isYeXing;
    }

    public Integer getYeXing() {
        return yeXing;
    }

    public String getYeXingText() {
        return yeXingText;
    }

    public Object getYeXingTips() {
        return yeXingTips;
    }

    public Object getYeXingTipsLink() {
        return yeXingTipsLink;
    }

    public String getChongHeName() {
        return chongHeName;
    }

    public String getChongHeText() {
        return chongHeText;
    }

    public Boolean getIsLuXian() {
        return isLuXian;
    }

    public String getLuXianText() {
        return luXianText;
    }

    public Integer getZhengShen() {
        return zhengShen;
    }

    public String getZhengShenName() {
        return zhengShenName;
    }

    public String getZhengShenText() {
        return zhengShenText;
    }

    public Boolean getIsJingChe() {
        return isJingChe;
    }

    public String getJingCheText() {
        return jingCheText;
    }

    public Object getJingCheTips() {
        return jingCheTips;
    }

    /**
     * May return a String or a LinkedTreeMap depending on the JSON shape, so check the type with
     * instanceof before casting.
     */
    public Object getJingCheTipsLink() {
        return jingCheTipsLink;
    }

    public Boolean getIsFengNiu() {
        return isFengNiu;
    }

    public String getFengNiuText() {
        return fengNiuText;
    }

    public Object getFengNiuTips() {
        return fengNiuTips;
    }

    public Object getFengNiuTipsLink() {
        return fengNiuTipsLink;
    }

    public Boolean getIsSangShen() {
        return isSangShen;
    }

    public String getSangShenText() {
        return sangShenText;
    }

    public Boolean getIsTaoHua() {
        return isTaoHua;
    }

    public String getTaoHuaText() {
        return taoHuaText;
    }

    public Boolean getIsTianYiGuiRen() {
        return isTianYiGuiRen;
    }

    public String getTianYiGuiRenText() {
        return tianYiGuiRenText;
    }

    public Integer getZhanXing() {
        return zhanXing;
    }

    public String getZhanXingName() {
        return zhanXingName;
    }

    public String getZhanXingText() {
        return zhanXingText;
    }

    public Object getZhanXingTips() {
        return zhanXingTips;
    }

    public Object getZhanXingTipsLink() {
        return zhanXingTipsLink;
    }

    public Integer getHeXing() {
        return heXing;
    }

    public String getHeXingName() {
        return heXingName;
    }

    public String getHeXingText() {
        return heXingText;
    }

    public Object getHeXingTips() {
        return heXingTips;
    }

    public Object getHeXingTipsLink() {
        return heXingTipsLink;
    }

    /**
     * A null result means the key was missing or null, not false.
     */
    public Boolean getIsYunSheng() {
        return isYunSheng;
    }

    public String getYunShengText() {
        return yunShengText;
    }

    public Boolean getIsYunLuo() {
        return isYunLuo;
    }

    public String getYunLuoText() {
        return yunLuoText;
    }

    public Object getYunLuoTips() {
        return yunLuoTips;
    }

    public Object getYunLuoTipsLink() {
        return yunLuoTipsLink;
    }

    public Boolean getIsXingXing() {
        return isXingXing;
    }

    public String getXingXingText() {
        return xingXingText;
    }

    public Boolean getIsFanTaiSui() {
        return isFanTaiSui;
    }

    public String getFanTaiSuiText() {
        return fanTaiSuiText;
    }

    public Boolean getIsWenChang() {
        return isWenChang;
    }

    public String getWenChangText() {
        return wenChangText;
    }

    public Boolean getIsYiMa() {
        return isYiMa;
    }

    public String getYiMaText() {
        return yiMaText;
    }

    public Boolean getIsTianDe() {
        return isTianDe;
    }

    public String getTianDeText() {
        return tianDeText;
    }

    public Boolean getIsYueDe() {
        return isYueDe;
    }

    public String getYueDeText() {
        return yueDeText;
    }

    public Boolean getIsJieSha() {
        return isJieSha;
    }

    public String getJieShaText() {
        return jieShaText;
    }

    public Boolean getIsZaiSha() {
        return isZaiSha;
    }

    public String getZaiShaText() {
        return zaiShaText;
    }

    public Boolean getIsYangRen() {
        return isYangRen;
    }

    public String getYangRenText() {
        return yangRenText;
    }

    public Boolean getIsTianLuoDiWang() {
        return isTianLuoDiWang;
    }

    public String getTianLuoDiWangText() {
        return tianLuoDiWangText;
    }

    /**
     * The KongWang flag is returned unchanged; the related linkKongWang and videoKongWang values
     * are read through their own getters.
     */
    public Boolean getIsKongWang() {
        return isKongWang;
    }

    public String getKongWangText() {
        return kongWangText;
    }

    public Object getKongWangTips() {
        return kongWangTips;
    }

    public Object getKongWangTipsLink() {
        return kongWangTipsLink;
    }

    public Boolean getIsWangShen() {
        return isWangShen;
    }

    public String getWangShenText() {
        return wangShenText;
    }

    public Boolean getIsYunShengXiao() {
        return isYunShengXiao;
    }

    public String getYunShengXiaoText() {
        return yunShengXiaoText;
    }

    public Boolean getIsYunLuoXiao() {
        return isYunLuoXiao;
    }

    public String getYunLuoXiaoText() {
        return yunLuoXiaoText;
    }

    public Boolean getIsQingLong() {
        return isQingLong;
    }

    public String getQingLongText() {
        return qingLongText;
    }

    public Boolean getIsBaiHu() {
        return isBaiHu;
    }

    public String getBaiHuText() {
        return baiHuText;
    }

    public Object getBaiHuTips() {
        return baiHuTips;
    }

    public Object getBaiHuTipsLink() {
        return baiHuTipsLink;
    }

    public Boolean getIsHaiXing() {
        return isHaiXing;
    }

    public String getHaiXingText() {
        return haiXingText;
    }

    public String getPayNo() {
        return payNo;
    }

    public Integer getCarId() {
        return carId;
    }

    public Object getShouDongData() {
        return shouDongData;
    }

    /**
     * Returns the text as received. Parse it before doing any arithmetic on it.
     */
    public String getCurrentYear() {
        return currentYear;
    }

    /**
     * The accessor for the JSON key Package, named after the X-suffixed field.
     */
    public Object getPackageX() {
        return packageX;
    }

    public String getShengXiao() {
        return shengXiao;
    }

    public Object getVideoFengNiu() {
        return videoFengNiu;
    }

    public Object getVideoHeXing() {
        return videoHeXing;
    }

    public Object getVideoJingChe() {
        return videoJingChe;
    }

    public Object getVideoSangShen() {
        return videoSangShen;
    }

    public Object getVideoZhanXing() {
        return videoZhanXing;
    }

    public Object getVideoYinTianNiFeng() {
        return videoYinTianNiFeng;
    }

    public Object getLinkWangShen() {
        return linkWangShen;
    }

    public Object getLinkKongWang() {
        return linkKongWang;
    }

    public Object getLinkBaiHu() {
        return linkBaiHu;
    }

    public Object getLinkYunLuo() {
        return linkYunLuo;
    }

    public Object getLinkYeXing() {
        return linkYeXing;
    }

    public Object getVideoWangShen() {
        return videoWangShen;
    }

    public Object getVideoKongWang() {
        return videoKongWang;
    }

    public Object getVideoBaiHu() {
        return videoBaiHu;
    }

    public Object getVideoYunLuo() {
        return videoYunLuo;
    }

    public Object getVideoYeXing() {
        return videoYeXing;
    }

    /**
     * Usually a String when the JSON holds text, but typed Object, so a number would come back as
     * a Double.
     */
    public Object getUserYearString() {
        return userYearString;
    }

    public Boolean getShowFanTaiSuiProduct() {
        return showFanTaiSuiProduct;
    }

    public Object getFanTaiSuiTips() {
        return fanTaiSuiTips;
    }

    public Object getFanTaiSuiProductUrl() {
        return fanTaiSuiProductUrl;
    }

    public Integer getUserPractice() {
        return userPractice;
    }

    public Object getPracticeLevel() {
        return practiceLevel;
    }

    public Object getPracticeLevel2() {
        return practiceLevel2;
    }

    public Boolean getIsUpgrade() {
        return isUpgrade;
    }

    /**
     * Returns Object, so callers must cast, usually to List after an instanceof check.
     */
    public Object getCarTextList() {
        return carTextList;
    }

    public Integer getInLuck() {
        return inLuck;
    }

    public Boolean getHadTenOrder() {
        return hadTenOrder;
    }

    public Boolean getShowGiveMonthLucky() {
        return showGiveMonthLucky;
    }

    /**
     * Unboxing null here throws, so test with Boolean.TRUE.equals before branching on it.
     */
    public Boolean getPopup() {
        return popup;
    }

    public Integer getActivityId() {
        return activityId;
    }

    /**
     * Returns the stored list with its wildcard type, so elements come back as Object and must be
     * checked before casting.
     */
    public List<?> getAllYearList() {
        return allYearList;
    }
}
