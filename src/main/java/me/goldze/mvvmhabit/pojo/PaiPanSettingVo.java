/*
 * Holds a settings document that Gson reads or writes. It has three sections, and each is a nested
 * class whose boxed Integer fields map one-to-one onto PascalCase JSON keys through
 * @SerializedName. Lombok generates getters, setters, toString, equals and hashCode, so two
 * instances are equal when every field matches by value, including the nested sections.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * These Lombok annotations cover only the outer class's three fields, so each nested class repeats
 * them to get its own accessors and value equality.
 */
@Setter
@Getter
@ToString
@EqualsAndHashCode
public class PaiPanSettingVo {

    /**
     * Each section is read on its own, and a section whose key is absent from the JSON stays null,
     * so callers must null-check it before reading a nested value.
     */
    @SerializedName("Preferences")
    private PreferencesBean preferences;
    @SerializedName("PaiPan")
    private PaiPanBean paiPan;
    @SerializedName("Detail")
    private DetailBean detail;

    @Setter
    @Getter
    @ToString
    @EqualsAndHashCode
    public static class PreferencesBean {
        /**
         * The Java field name follows the JSON key's spelling, so changing the key here would stop
         * this value from being read from existing documents.
         */
        @SerializedName("FirstDispaly")
        private Integer firstDispaly;
        @SerializedName("SiZhuColor")
        private Integer siZhuColor;
        @SerializedName("CangGanColor")
        private Integer cangGanColor;
    }

    @Setter
    @Getter
    @ToString
    @EqualsAndHashCode
    public static class PaiPanBean {
        /**
         * Integer rather than int lets an absent key stay null instead of becoming 0, so an unset
         * value can be told apart from an explicit 0.
         */
        @SerializedName("TrueSolarTime")
        private Integer trueSolarTime;
        @SerializedName("JieQi")
        private Integer jieQi;
        @SerializedName("MingGong")
        private Integer mingGong;
        @SerializedName("ShengXiao")
        private Integer shengXiao;
        @SerializedName("ZhangSheng")
        private Integer zhangSheng;
        @SerializedName("NaYin")
        private Integer naYin;
        @SerializedName("KongWang")
        private Integer kongWang;
        @SerializedName("ShengSha")
        private Integer shengSha;
        @SerializedName("GanZhiRelationship")
        private Integer ganZhiRelationship;
        @SerializedName("LiuYue")
        private Integer liuYue;
        @SerializedName("RiZhuWangShuai")
        private Integer riZhuWangShuai;
        @SerializedName("XiYong")
        private Integer xiYong;
        @SerializedName("WuXingPower")
        private Integer wuXingPower;
        @SerializedName("Favorable")
        private Integer favorable;
        @SerializedName("YongShengTips")
        private Integer yongShengTips;
    }

    @Setter
    @Getter
    @ToString
    @EqualsAndHashCode
    public static class DetailBean {
        /**
         * Many keys repeat those in PaiPanBean, but the "PaiPan" and "Detail" sections store and
         * compare their values independently.
         */
        @SerializedName("TrueSolarTime")
        private Integer trueSolarTime;
        @SerializedName("JieQi")
        private Integer jieQi;
        @SerializedName("ShengXiao")
        private Integer shengXiao;
        @SerializedName("TaiMingShen")
        private Integer taiMingShen;
        @SerializedName("ZhangSheng")
        private Integer zhangSheng;
        @SerializedName("NaYin")
        private Integer naYin;
        @SerializedName("KongWang")
        private Integer kongWang;
        @SerializedName("GanZhiRelationship")
        private Integer ganZhiRelationship;
        @SerializedName("LiuYue")
        private Integer liuYue;
        @SerializedName("RiZhuWangShuai")
        private Integer riZhuWangShuai;
        @SerializedName("XiYong")
        private Integer xiYong;
        @SerializedName("WuXingPower")
        private Integer wuXingPower;
        @SerializedName("Favorable")
        private Integer favorable;
        @SerializedName("ShengSha")
        private Integer shengSha;
        @SerializedName("YongShengTips")
        private Integer yongShengTips;
    }
}
