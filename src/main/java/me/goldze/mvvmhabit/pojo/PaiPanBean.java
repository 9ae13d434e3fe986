/*
 * Holds seventeen on/off flags, one per chart item, for data binding. A layout reads each flag
 * through its get-prefixed getter. Each setter stores the flag and then re-evaluates every binding
 * on the bean. The no-arg constructor leaves every flag false; the long constructor sets all of
 * them at once.
 */
package me.goldze.mvvmhabit.pojo;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * Which items the 命盘 (chart) view shows; each setter refreshes the bindings.
 * Serialised with UPPER_CAMEL_CASE names ("JieQi" …), the keys of the server's setting.
 */
public class PaiPanBean extends BaseObservable {

    /**
     * All fields are primitive booleans, so an unset flag is false, never null.
     */
    private boolean trueSolarTime;
    private boolean jieQi;
    private boolean mingGong;
    private boolean taiYuan;
    private boolean taiMingShen;
    private boolean shengXiao;
    private boolean zhangSheng;
    private boolean naYin;
    private boolean kongWang;
    private boolean ganZhiRelationship;
    private boolean liuYue;
    private boolean riZhuWangShuai;
    private boolean xiYong;
    private boolean wuXingPower;
    private boolean favorable;
    private boolean shengSha;
    private boolean yongShengTips;

    public PaiPanBean() {
    }

    /**
     * Arguments are positional in field order, trueSolarTime first and yongShengTips last;
     * swapping two flags still compiles, so this order must be kept.
     */
    public PaiPanBean(boolean trueSolarTime, boolean jieQi, boolean mingGong, boolean taiYuan, boolean taiMingShen, boolean shengXiao, boolean zhangSheng, boolean naYin, boolean kongWang, boolean ganZhiRelationship, boolean liuYue, boolean riZhuWangShuai, boolean xiYong, boolean wuXingPower, boolean favorable, boolean shengSha, boolean yongShengTips) {
        // Fields are assigned directly here, so construction fires no change notification; only
        // the setters notify.
        this.trueSolarTime = trueSolarTime;
        this.jieQi = jieQi;
        this.mingGong = mingGong;
        this.taiYuan = taiYuan;
        this.taiMingShen = taiMingShen;
        this.shengXiao = shengXiao;
        this.zhangSheng = zhangSheng;
        this.naYin = naYin;
        this.kongWang = kongWang;
        this.ganZhiRelationship = ganZhiRelationship;
        this.liuYue = liuYue;
        this.riZhuWangShuai = riZhuWangShuai;
        this.xiYong = xiYong;
        this.wuXingPower = wuXingPower;
        this.favorable = favorable;
        this.shengSha = shengSha;
        this.yongShengTips = yongShengTips;
    }

    @Bindable
    public boolean getTrueSolarTime() {
        return trueSolarTime;
    }

    public void setTrueSolarTime(boolean trueSolarTime) {
        this.trueSolarTime = trueSolarTime;
        // notifyChange refreshes every bound property of the bean, not just this one, and it runs
        // even when the value did not change.
        notifyChange();
    }

    @Bindable
    public boolean getJieQi() {
        return jieQi;
    }

    public void setJieQi(boolean jieQi) {
        this.jieQi = jieQi;
        // Setting several flags in a row triggers one full refresh per setter call.
        notifyChange();
    }

    @Bindable
    public boolean getMingGong() {
        return mingGong;
    }

    public void setMingGong(boolean mingGong) {
        this.mingGong = mingGong;
        notifyChange();
    }

    @Bindable
    public boolean getTaiYuan() {
        return taiYuan;
    }

    public void setTaiYuan(boolean taiYuan) {
        this.taiYuan = taiYuan;
        notifyChange();
    }

    @Bindable
    public boolean getTaiMingShen() {
        return taiMingShen;
    }

    public void setTaiMingShen(boolean taiMingShen) {
        this.taiMingShen = taiMingShen;
        notifyChange();
    }

    @Bindable
    public boolean getShengXiao() {
        return shengXiao;
    }

    public void setShengXiao(boolean shengXiao) {
        this.shengXiao = shengXiao;
        notifyChange();
    }

    @Bindable
    public boolean getZhangSheng() {
        return zhangSheng;
    }

    public void setZhangSheng(boolean zhangSheng) {
        this.zhangSheng = zhangSheng;
        notifyChange();
    }

    @Bindable
    public boolean getNaYin() {
        return naYin;
    }

    public void setNaYin(boolean naYin) {
        this.naYin = naYin;
        notifyChange();
    }

    @Bindable
    public boolean getKongWang() {
        return kongWang;
    }

    public void setKongWang(boolean kongWang) {
        this.kongWang = kongWang;
        notifyChange();
    }

    @Bindable
    public boolean getGanZhiRelationship() {
        return ganZhiRelationship;
    }

    public void setGanZhiRelationship(boolean ganZhiRelationship) {
        this.ganZhiRelationship = ganZhiRelationship;
        notifyChange();
    }

    @Bindable
    public boolean getLiuYue() {
        return liuYue;
    }

    public void setLiuYue(boolean liuYue) {
        this.liuYue = liuYue;
        notifyChange();
    }

    @Bindable
    public boolean getRiZhuWangShuai() {
        return riZhuWangShuai;
    }

    public void setRiZhuWangShuai(boolean riZhuWangShuai) {
        this.riZhuWangShuai = riZhuWangShuai;
        notifyChange();
    }

    @Bindable
    public boolean getXiYong() {
        return xiYong;
    }

    public void setXiYong(boolean xiYong) {
        this.xiYong = xiYong;
        notifyChange();
    }

    @Bindable
    public boolean getWuXingPower() {
        return wuXingPower;
    }

    public void setWuXingPower(boolean wuXingPower) {
        this.wuXingPower = wuXingPower;
        notifyChange();
    }

    @Bindable
    public boolean getFavorable() {
        return favorable;
    }

    public void setFavorable(boolean favorable) {
        this.favorable = favorable;
        notifyChange();
    }

    @Bindable
    public boolean getShengSha() {
        return shengSha;
    }

    public void setShengSha(boolean shengSha) {
        this.shengSha = shengSha;
        notifyChange();
    }

    /**
     * The last flag; a new flag needs a field, a constructor argument in the matching position and
     * a getter/setter pair like these to be bound and to notify.
     */
    @Bindable
    public boolean getYongShengTips() {
        return yongShengTips;
    }

    public void setYongShengTips(boolean yongShengTips) {
        this.yongShengTips = yongShengTips;
        notifyChange();
    }
}
