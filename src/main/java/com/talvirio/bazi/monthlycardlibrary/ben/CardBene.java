/*
 * Serializable holder for one benefit entry of a member card, with plain fields and paired getters
 * and setters but no logic or validation. It is the element type of MonthCard's benefit list, and
 * it must be Serializable so that a MonthCard holding it can go through Java serialization.
 */
package com.talvirio.bazi.monthlycardlibrary.ben;

import java.io.Serializable;

public class CardBene implements Serializable {

    /**
     * Unset primitive fields read as 0 or false, so an absent value can't be told apart from a
     * real zero or false; String fields read as null until set.
     */
    private int Sort;
    private int MemberCardId;
    private String CardName;
    private String Title;
    private String SubTitle;
    private String BenefitType;
    /**
     * A double, so amounts carry binary rounding and should not be compared or summed as if exact.
     */
    private double SaveMoney;
    private int LimitType;
    private int LimitCount;
    private String ExtValue;
    private String Target;
    private String ImageUrl;
    private String TargetId;
    /**
     * Exposed as isCanUse and setCanUse rather than getIsCanUse, so JavaBeans introspection
     * derives the property name canUse, not IsCanUse.
     */
    private boolean IsCanUse;
    /**
     * Nothing here keeps RemainCount within LimitCount or above zero; any int is stored as given.
     */
    private int RemainCount;

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public int getMemberCardId() {
        return MemberCardId;
    }

    public void setMemberCardId(int memberCardId) {
        MemberCardId = memberCardId;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getBenefitType() {
        return BenefitType;
    }

    public void setBenefitType(String benefitType) {
        BenefitType = benefitType;
    }

    public double getSaveMoney() {
        return SaveMoney;
    }

    public void setSaveMoney(double saveMoney) {
        SaveMoney = saveMoney;
    }

    public int getLimitType() {
        return LimitType;
    }

    public void setLimitType(int limitType) {
        LimitType = limitType;
    }

    public int getLimitCount() {
        return LimitCount;
    }

    public void setLimitCount(int limitCount) {
        LimitCount = limitCount;
    }

    public String getExtValue() {
        return ExtValue;
    }

    public void setExtValue(String extValue) {
        ExtValue = extValue;
    }

    public String getTarget() {
        return Target;
    }

    public void setTarget(String target) {
        Target = target;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getTargetId() {
        return TargetId;
    }

    public void setTargetId(String targetId) {
        TargetId = targetId;
    }

    public int getRemainCount() {
        return RemainCount;
    }

    public void setRemainCount(int remainCount) {
        RemainCount = remainCount;
    }

    public boolean isCanUse() {
        return IsCanUse;
    }

    public void setCanUse(boolean canUse) {
        IsCanUse = canUse;
    }
}
