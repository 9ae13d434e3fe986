/*
 * Holds one divination chart result as plain data with no logic of its own. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString for the outer class and each nested
 * class. The outer object holds chart-level text for the original and changed hexagram.
 * GuaPanArray holds one GuaPanArrayVo per line, MemberRemarksList holds RemarkVo entries, and the
 * popup fields hold PopUpsInfoListVo title and description pairs.
 */
package me.goldze.mvvmhabit.pojo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 排盘结果
 */
@Data
public class LiuYaoResultVo implements Serializable {
    //标题、时间、类型
    private String Title;
    private String TimeDescn;
    private String TypeDescn;
    private int Type;

    //干支
    private String GanZhi;
    //本卦
    private String BenGuaName;
    //卦意思
    private String BenGuaDescn;
    //五行
    private String BenGuaGongWuXing;
    /**
     * Each int index here sits beside the text field it is named for, and nothing in this class
     * ties the two together.
     */
    private int BenGuaIndex;
    //有无动爻
    private boolean BianGuaStatsu;
    //之卦
    private String BianGuaName;
    //卦意思
    private String BianGuaDescn;
    //五行
    private String BianGuaGongWuXing;
    private int BianGuaIndex;

    //收藏的索引
    private int CollectId;
    //收藏的json字符串
    private String CollectJson;
    //备注
    private List<RemarkVo> MemberRemarksList;

    //弹出框
    private List<List<PopUpsInfoListVo>> PopUpsInfoList;

    /**
     * This is a flat list, while PopUpsInfoList above is a list of lists.
     */
    private List<PopUpsInfoListVo> GuaPopInfoList;

    //排盘对象
    private List<GuaPanArrayVo> GuaPanArray;


    //备注
    @Data
    public static class RemarkVo implements Serializable {
        /**
         * Lombok builds accessor names from field names as written, so renaming RemarskId also
         * renames getRemarskId and setRemarskId for every caller.
         */
        private String RemarskId;
        private String RemarksContent;
        private String DateDescn;
    }

    //弹出框的数据
    @Data
    public static class PopUpsInfoListVo implements Serializable {
        private String Title;
        private String Descn;
    }

    //排盘中的一爻
    @Data
    public static class GuaPanArrayVo implements Serializable {
        //爻序
        private int Index;

        private String FuShen;
        private String FuLei;

        private String FuLeiPartOne;
        private int FuLeiPartOneIndex;

        private String FuLeiPartTwo;
        private int FuLeiPartTwoIndex;

        private String FuLeiPartThree;
        /**
         * The generated accessors are getFuLeiPartThreeInex and setFuLeiPartThreeInex, exactly
         * matching this field name.
         */
        private int FuLeiPartThreeInex;

        private String FuLeiPartFour;
        private String GuaXiang;
        private int GuaXiangIndex;
        private String ShiYing;

        private String DongYao;

        //变爻
        private String OtherFuLei;
        private String OtherFuLeiPartOne;
        private int OtherFuLeiPartOneIndex;

        /**
         * The generated accessors are getOtherFuLeiPartTow and setOtherFuLeiPartTow.
         */
        private String OtherFuLeiPartTow;
        private int OtherFuLeiPartTowIndex;

        private String OtherFuLeiPartThree;
        private int OtherFuLeiPartThreeIndex;

        private String OtherFuLeiPartFour;

        private String OtherGuaXiang;

        private String OtherShiYing;
        /**
         * Pairs with OtherGuaXiang, even though it is declared after OtherShiYing.
         */
        private int OtherGuaXiangIndex;

        //六神
        private String LiuShen;
        private int LiuShenIndex;
    }
}
