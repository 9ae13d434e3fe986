/*
 * Holds one parsed result from a JSON response. Gson fills each field from the key named in its
 * @SerializedName, and Lombok generates the accessors, equals, hashCode, toString, both
 * constructors and a builder. Nested values are typed as plain strings and integers, as the two
 * static beans below, or as other value types of this package. Keys with no fixed shape are kept
 * as Object. Only the solar time getter is written by hand, so reads of that field go through a
 * fallback instead of returning the raw value.
 */
package me.goldze.mvvmhabit.pojo;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@Builder
public class PaiPanResultVo {


    /**
     * Because these fields are declared as Object, Gson fills them with whatever shape the JSON
     * holds. By default that is a LinkedTreeMap for an object, an ArrayList for an array, a Double
     * for any number and a String for text, so readers must check the runtime type before casting.
     */
    @SerializedName("TimeCircleList")
    private Object timeCircleList;
    @SerializedName("CaiYunText")
    private Object caiYunText;
    @SerializedName("HunYinText")
    private Object hunYinText;
    @SerializedName("ShengXiaoComment")
    private Object shengXiaoComment;
    @SerializedName("TimeCircleStr")
    private Object timeCircleStr;
    /**
     * Boxed Boolean and Integer fields stay null when the key is missing from the JSON, so
     * unboxing them without a null check throws NullPointerException.
     */
    @SerializedName("ShowGiveMonthLucky")
    private Boolean showGiveMonthLucky;
    @SerializedName("Popup")
    private Boolean popup;
    @SerializedName("ActivityId")
    private Integer activityId;
    @SerializedName("XiaoYunLiuNian")
    private Object xiaoYunLiuNian;
    @SerializedName("TianGanRelation")
    private String tianGanRelation;
    @SerializedName("DiZhiRelation")
    private String diZhiRelation;
    @SerializedName("SolarTime")
    private String solarTime;
    @SerializedName("ShenSha")
    private List<String> shenSha;
    @SerializedName("ShenShaDetail")
    private List<ShenShaDetailBean> shenShaDetail;
    @SerializedName("CarGoodXingShen")
    private Object carGoodXingShen;
    @SerializedName("CarBadXingShen")
    private Object carBadXingShen;
    /**
     * The TianGanRelationship and DiZhiRelationship lists both use DiZhiRelationshipBean, so
     * changing that bean changes how both keys parse.
     */
    @SerializedName("TianGanRelationship")
    private List<DiZhiRelationshipBean> tianGanRelationship;
    @SerializedName("DiZhiRelationship")
    private List<DiZhiRelationshipBean> diZhiRelationship;
    @SerializedName("GanZhiCooperateStr")
    private String ganZhiCooperateStr;
    /**
     * Despite the Str suffix in the key, Gson expects a JSON array of objects here, and a plain
     * string under this key makes parsing fail.
     */
    @SerializedName("YongShenStr")
    private List<PanBookVo> yongShenStr;
    @SerializedName("Name")
    private String name;
    @SerializedName("Sex")
    private String sex;
    @SerializedName("ShengXiao")
    private String shengXiao;
    @SerializedName("GongLiString")
    private String gongLiString;
    @SerializedName("NongLiString")
    private String nongLiString;
    @SerializedName("Pre24String")
    private String pre24String;
    @SerializedName("Next24String")
    private String next24String;
    @SerializedName("TianGanShiShen")
    private List<String> tianGanShiShen;
    @SerializedName("TianGan")
    private List<String> tianGan;
    @SerializedName("DiZhi")
    private List<String> diZhi;
    @SerializedName("CangGan")
    private List<String> cangGan;
    @SerializedName("CangGanShiShen")
    private List<String> cangGanShiShen;
    @SerializedName("RiYuan")
    private String riYuan;
    @SerializedName("XiYongString")
    private String xiYongString;
    @SerializedName("DefaultXiYongString")
    private String defaultXiYongString;
    @SerializedName("WuXingLLString")
    private String wuXingLLString;
    @SerializedName("WuXingLLArray")
    private List<Integer> wuXingLLArray;
    @SerializedName("GoodNumber")
    private String goodNumber;
    @SerializedName("GoodColor")
    private String goodColor;
    @SerializedName("GoodPosition")
    private String goodPosition;
    @SerializedName("GoodShape")
    private String goodShape;
    @SerializedName("DaYun")
    private List<String> daYun;
    @SerializedName("ShiShenString")
    private String shiShenString;
    /**
     * Unlike its neighbours, this field is public, so code can read or write it directly as well
     * as through the generated accessors.
     */
    @SerializedName("XingShenString")
    public String xingShenString;
    @SerializedName("XingQingString")
    private String xingQingString;
    @SerializedName("HunYinString")
    private String hunYinString;
    @SerializedName("CaiFuString")
    private String caiFuString;
    @SerializedName("YungChengString")
    private String yungChengString;
    @SerializedName("YungChengYear")
    private String yungChengYear;
    @SerializedName("YungChengShortString")
    private String yungChengShortString;
    @SerializedName("ShouDongData")
    private String shouDongData;
    @SerializedName("ShiErChangSheng")
    private List<String> shiErChangSheng;
    @SerializedName("NaYin")
    private List<String> naYin;
    @SerializedName("MingGong")
    private String mingGong;
    @SerializedName("KongWang")
    private String kongWang;
    @SerializedName("KongWangArray")
    private List<String> kongWangArray;
    @SerializedName("TaiYuan")
    private String taiYuan;
    /**
     * Each inner JSON array becomes its own List of strings. A missing key leaves the outer list
     * null.
     */
    @SerializedName("DaYunLiuNian")
    private List<List<String>> daYunLiuNian;
    @SerializedName("XiaoYun")
    private List<String> xiaoYun;
    @SerializedName("BoatText")
    private String boatText;
    @SerializedName("BoatShortText")
    private String boatShortText;
    @SerializedName("DanTianText")
    private String danTianText;
    @SerializedName("FateText")
    private String fateText;
    @SerializedName("FateShortDescnText")
    private String fateShortDescnText;
    @SerializedName("FateDescnText")
    private String fateDescnText;
    @SerializedName("UserPractice")
    private Integer userPractice;
    @SerializedName("PracticeLevel")
    private String practiceLevel;
    @SerializedName("PracticeLevel2")
    private String practiceLevel2;
    @SerializedName("IsUpgrade")
    private Boolean isUpgrade;
    @SerializedName("CarScore")
    private List<CarScoreVo> carScore;
    @SerializedName("SwingScore")
    private Integer swingScore;
    @SerializedName("SwingScoreName")
    private String swingScoreName;
    @SerializedName("LiuNian")
    private String liuNian;
    @SerializedName("DaYunAge")
    private List<Integer> daYunAge;
    @SerializedName("ShenGong")
    private String shenGong;
    @SerializedName("TaiMingShenTianGan")
    private List<String> taiMingShenTianGan;
    @SerializedName("TaiMingShenDiZhi")
    private List<String> taiMingShenDiZhi;
    @SerializedName("TaiMingShenNaYin")
    private List<String> taiMingShenNaYin;
    @SerializedName("TaiMingShenKongWangArray")
    private List<String> taiMingShenKongWangArray;
    @SerializedName("TaiMingShenShiErChangSheng")
    private List<String> taiMingShenShiErChangSheng;
    @SerializedName("TaiMingShenCangGan")
    private List<String> taiMingShenCangGan;
    @SerializedName("TaiMingShenCangGanShiShen")
    private List<String> taiMingShenCangGanShiShen;
    @SerializedName("TaiMingShenTianGanShiShen")
    private List<String> taiMingShenTianGanShiShen;
    private List<GodVo> XingShenList;
    @SerializedName("HadTenOrder")
    private Boolean hadTenOrder;
    @SerializedName("Constellation")
    private String constellation;
    // Falls back to a placeholder region when none is set
    public String getSolarTime() {
        // Writing this getter by hand stops Lombok from generating one. StringUtils.isEmpty treats
        // both null and a zero-length string as empty, while a string of only spaces is returned
        // unchanged.
        if(!StringUtils.isEmpty(solarTime))
        {
            return solarTime;
        }
        // For example, solarTime set to null or "" both return this text. Lombok's toString,
        // equals and hashCode read through available getters by default, so two instances that
        // differ only in null versus empty solarTime compare equal.
        return "未知地区";
    }

    /**
     * The nested beans have no builder or all-args constructor. Gson creates one per element of
     * the ShenShaDetail array through the no-args constructor and sets its fields directly.
     */
    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    @NoArgsConstructor
    public static class ShenShaDetailBean {

        @SerializedName("Id")
        private Integer id;
        @SerializedName("ShenShaName")
        private String shenShaName;
        @SerializedName("ShenShaDetail")
        private String shenShaDetail;
        @SerializedName("CreateTime")
        private String createTime;

    }

    /**
     * Each entry pairs up to three GanZhi strings with integer indices and adds two strings. Any
     * pair the JSON omits stays null.
     */
    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    @NoArgsConstructor
    public static class DiZhiRelationshipBean {

        @SerializedName("FirstGanZhi")
        private String firstGanZhi;
        @SerializedName("FirstGanZhiIndex")
        private Integer firstGanZhiIndex;
        @SerializedName("SecondGanZhi")
        private String secondGanZhi;
        @SerializedName("SecondGanZhiIndex")
        private Integer secondGanZhiIndex;
        @SerializedName("ThirdGanZhi")
        private String thirdGanZhi;
        @SerializedName("ThirdGanZhiIndex")
        private Integer thirdGanZhiIndex;
        @SerializedName("ChongHeResult")
        private String chongHeResult;
        /**
         * Index is parsed as a Double, while the per-position indices are Integer. A fractional
         * JSON number is accepted here but makes parsing fail in those Integer fields.
         */
        @SerializedName("Index")
        private Double index;
        @SerializedName("RelationshipStr")
        private String relationshipStr;


    }
}
