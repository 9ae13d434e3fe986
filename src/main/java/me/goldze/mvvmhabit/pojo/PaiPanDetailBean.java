package me.goldze.mvvmhabit.pojo;

/**
 * Which items the 全盘 (details) view shows: the same switches as the 命盘 view's PaiPanBean, kept
 * as a setting of its own. Serialised with UPPER_CAMEL_CASE names ("JieQi" …), the keys of the
 * server's setting.
 */
public class PaiPanDetailBean extends PaiPanBean {

    public PaiPanDetailBean() {
    }

    public PaiPanDetailBean(boolean trueSolarTime, boolean jieQi, boolean mingGong, boolean taiYuan, boolean taiMingShen, boolean shengXiao, boolean zhangSheng, boolean naYin, boolean kongWang, boolean ganZhiRelationship, boolean liuYue, boolean riZhuWangShuai, boolean xiYong, boolean wuXingPower, boolean favorable, boolean shengSha, boolean yongShengTips) {
        super(trueSolarTime, jieQi, mingGong, taiYuan, taiMingShen, shengXiao, zhangSheng, naYin, kongWang, ganZhiRelationship, liuYue, riZhuWangShuai, xiYong, wuXingPower, favorable, shengSha, yongShengTips);
    }
}
