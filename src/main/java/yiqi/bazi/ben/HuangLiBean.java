/*
 * Holds one calendar day's worth of text and numeric entries together with a diary attachment for
 * that day. The public constants are string keys paired with the day's entries; no method in this
 * class reads them, so any code using them relies on their exact spelling. Each private field has
 * a matching getter and setter that store and return the value unchanged, so unset strings stay
 * null and unset ints stay 0.
 */
package yiqi.bazi.ben;

public class HuangLiBean {

    /**
     * Key values are case-sensitive strings; changing one changes the key that any lookup using
     * the constant will ask for.
     */
    public static final String RIQI = "RiQi";
    /**
     * Constant values need not match field names: GONGLI is "GongLi2" for field gongli and
     * XIONGSHA is "XiongShen" for field xiongSha, so map keys through the constants, not through
     * field names.
     */
    public static final String GONGLI = "GongLi2";
    public static final String NONGLI = "NongLi";
    public static final String NONGLIDAXIAO = "NongLiDaXiao";
    public static final String SHENGXIAO = "ShengXiao";
    public static final String XINGZUO = "XingZuo";
    public static final String WEEK = "Week";
    public static final String BEICHONGSHENGXIAO = "BeiChongShengXiao";
    public static final String WUXING = "WuXing";
    public static final String JIERI = "JieRi";
    public static final String JIEQI = "JieQi";
    public static final String JIEQITIME = "JieQiTime";
    public static final String JINRIBAZI = "JinRiBaZi";
    public static final String XISHEN = "XiShen";
    public static final String XIONGSHAFANGWEI = "XiongShaFangWei";
    public static final String CAISHEN = "CaiShen";
    public static final String YI = "Yi";
    public static final String JI = "Ji";
    public static final String RISHANGQISHI = "RiShangQiShi";
    public static final String SHICHENJIXIONG = "ShiChenJiXiong";
    public static final String JIUXINGZHIRI = "JiuXingZhiRi";
    public static final String DANGRISHENGXIAO = "DangRiShengXiao";

    /**
     * The keys from FEIXINGYEAR onward form a second group; several, such as FEIXINGYEAR,
     * FEIXINGMONTH and JIRI, have no matching field in this class.
     */
    public static final String FEIXINGYEAR = "FeiXingYear";
    public static final String FEIXINGMONTH = "FeiXingMonth";
    public static final String JIANXINGZHIRI = "JianXingZhiRi";
    public static final String XINGSUZHIRI = "XingSuZhiRi";
    public static final String ZHIRIXINGSHEN = "ZhiRiXingShen";
    public static final String JISHEN = "JiShen";
    public static final String XIONGSHA = "XiongShen";
    public static final String TAISHEN = "TaiShen";
    public static final String SHENGMEN = "ShengMen";
    public static final String FUSHEN = "FuShen";
    public static final String PENGZUBAIJI = "PengZuBaiJi";
    public static final String JIARI = "JiaRi";
    public static final String JIRI = "JiRi";
    /**
     * The last four keys pair with the diary attachment held in DiaryId, Mood, IsWrite and
     * DiaryText.
     */
    public static final String DIARYID = "DiaryId";
    public static final String MOOD = "Mood";
    public static final String ISWRITE = "IsWrite";
    public static final String DIARYTEXT = "DiaryText";

    /**
     * String fields stay null until their setter runs; no default text or empty-string
     * substitution happens anywhere in the class.
     */
    private String riQi;
    private String gongli;
    private String nongli;
    private String jiaZiShengXiao;
    private String week;
    private String beiChongShengXiao;
    private String jieQi;
    private String jieRi;
    private String jinRiBaZi;
    private String xiShen;
    private String xiongShaFangWei;
    private String caiShen;
    private String yi;
    private String ji;
    private String riShangQiShi;
    private String pengZuBaiJi;
    private String fuShen;
    private String shiChenJiXiong;

    /**
     * jiuXingZhiRi is held as an int, unlike most entries, so its getter and setter take and
     * return int, and an unset value reads 0.
     */
    private int jiuXingZhiRi;
    private String dangRiShenXiao;
    /**
     * chongRiGan has no key constant above, unlike most of its neighbours.
     */
    private String chongRiGan;

    private String jianXingZhiRi;
    private String xingSuZhiRi;
    private String zhiRiXingShen;
    private String jiShen;
    private String xiongSha;
    private String taiShen;
    private String shengMen;


    /**
     * The diary fields are three ints and a string; IsWrite is an int rather than a boolean, so
     * its meaning rests on the numbers put into it, and an unset object reads 0 for all three
     * ints.
     */
    private int DiaryId;
    private int Mood;
    private int IsWrite;
    private String DiaryText;

    /**
     * Accessors are not in field order; each one simply returns or assigns its own field, so
     * reordering them changes nothing.
     */
    public String getPengZuBaiJi() {
        return pengZuBaiJi;
    }

    public void setPengZuBaiJi(String pengZuBaiJi) {
        this.pengZuBaiJi = pengZuBaiJi;
    }

    public String getRiQi() {
        return riQi;
    }

    public void setRiQi(String riQi) {
        this.riQi = riQi;
    }

    public String getGongli() {
        return gongli;
    }

    public void setGongli(String gongli) {
        this.gongli = gongli;
    }

    public String getNongli() {
        return nongli;
    }

    public void setNongli(String nongli) {
        this.nongli = nongli;
    }

    public String getJiaZiShengXiao() {
        return jiaZiShengXiao;
    }

    public void setJiaZiShengXiao(String jiaZiShengXiao) {
        this.jiaZiShengXiao = jiaZiShengXiao;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getJieQi() {
        return jieQi;
    }

    public void setJieQi(String jieQi) {
        this.jieQi = jieQi;
    }

    public String getJieRi() {
        return jieRi;
    }

    public void setJieRi(String jieRi) {
        this.jieRi = jieRi;
    }

    /**
     * jiaRi is declared after these accessors; Java allows members in any order, so the getter and
     * setter still compile against the int field.
     */
    public int getJiaRi() {
        return jiaRi;
    }

    public void setJiaRi(int jiaRi) {
        this.jiaRi = jiaRi;
    }

    /**
     * jiaRi defaults to 0; like jiuXingZhiRi it is numeric while its JIARI key is a string.
     */
    private int jiaRi;

    public String getBeiChongShengXiao() {
        return beiChongShengXiao;
    }

    public void setBeiChongShengXiao(String beiChongShengXiao) {
        this.beiChongShengXiao = beiChongShengXiao;
    }

    public String getXiongShaFangWei() {
        return xiongShaFangWei;
    }

    public void setXiongShaFangWei(String xiongShaFangWei) {
        this.xiongShaFangWei = xiongShaFangWei;
    }

    public String getYi() {
        return yi;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public String getJi() {
        return ji;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

    public String getJinRiBaZi() {
        return jinRiBaZi;
    }

    public void setJinRiBaZi(String jinRiBaZi) {
        this.jinRiBaZi = jinRiBaZi;
    }

    public String getCaiShen() {
        return caiShen;
    }

    public void setCaiShen(String caiShen) {
        this.caiShen = caiShen;
    }

    public String getXiShen() {
        return xiShen;
    }

    public void setXiShen(String xiShen) {
        this.xiShen = xiShen;
    }

    public String getFuShen() {
        return fuShen;
    }

    public void setFuShen(String fuShen) {
        this.fuShen = fuShen;
    }

    public String getShengMen() {
        return shengMen;
    }

    public void setShengMen(String shengMen) {
        this.shengMen = shengMen;
    }

    public String getTaiShen() {
        return taiShen;
    }

    public void setTaiShen(String taiShen) {
        this.taiShen = taiShen;
    }

    public String getJiShen() {
        return jiShen;
    }

    public void setJiShen(String jiShen) {
        this.jiShen = jiShen;
    }

    public String getXiongSha() {
        return xiongSha;
    }

    public void setXiongSha(String xiongSha) {
        this.xiongSha = xiongSha;
    }

    public String getZhiRiXingShen() {
        return zhiRiXingShen;
    }

    public void setZhiRiXingShen(String zhiRiXingShen) {
        this.zhiRiXingShen = zhiRiXingShen;
    }

    public String getJianXingZhiRi() {
        return jianXingZhiRi;
    }

    public void setJianXingZhiRi(String jianXingZhiRi) {
        this.jianXingZhiRi = jianXingZhiRi;
    }

    public String getXingSuZhiRi() {
        return xingSuZhiRi;
    }

    public void setXingSuZhiRi(String xingSuZhiRi) {
        this.xingSuZhiRi = xingSuZhiRi;
    }

    public String getDangRiShenXiao() {
        return dangRiShenXiao;
    }

    public void setDangRiShenXiao(String dangRiShenXiao) {
        this.dangRiShenXiao = dangRiShenXiao;
    }

    public String getChongRiGan() {
        return chongRiGan;
    }

    public void setChongRiGan(String chongRiGan) {
        this.chongRiGan = chongRiGan;
    }

    public String getRiShangQiShi() {
        return riShangQiShi;
    }

    public void setRiShangQiShi(String riShangQiShi) {
        this.riShangQiShi = riShangQiShi;
    }

    /**
     * Takes and returns int, matching the field, unlike the string accessors around it.
     */
    public int getJiuXingZhiRi() {
        return jiuXingZhiRi;
    }

    public void setJiuXingZhiRi(int jiuXingZhiRi) {
        this.jiuXingZhiRi = jiuXingZhiRi;
    }

    /**
     * shiChenJiXiong is text here, while HourBean keeps a field of the same name as an int.
     */
    public String getShiChenJiXiong() {
        return shiChenJiXiong;
    }

    public void setShiChenJiXiong(String shiChenJiXiong) {
        this.shiChenJiXiong = shiChenJiXiong;
    }

    /**
     * Capitalised field names such as DiaryId differ from the lower-case ones above, but the
     * getter and setter names follow the same getX/setX form either way.
     */
    public int getDiaryId() {
        return DiaryId;
    }

    public void setDiaryId(int DiaryId) {
        this.DiaryId = DiaryId;
    }

    public int getMood() {
        return Mood;
    }

    public void setMood(int Mood) {
        this.Mood = Mood;
    }

    public int getIsWrite() {
        return IsWrite;
    }

    public void setIsWrite(int IsWrite) {
        this.IsWrite = IsWrite;
    }

    public String getDiaryText() {
        return DiaryText;
    }

    public void setDiaryText(String DiaryText) {
        this.DiaryText = DiaryText;
    }

}
