/*
 * Serializable holder for a member's month card state: card identity and end time, remaining
 * counts, money figures, contract fields and a list of CardBene benefits. It carries data only,
 * and each accessor reads or writes one field directly. Only IsHasCard has a fastjson JSONField
 * annotation, which fixes its JSON key.
 */
package com.talvirio.bazi.monthlycardlibrary.ben;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MonthCard implements Serializable{

    private int Id;
    private int CardType;
    private String CardName;
    private String EndTime;
    /**
     * The remaining counts are Strings, not ints, so callers must parse them; nothing here checks
     * that they are numeric.
     */
    private String MonthRemainCount;
    private String CreditRemainCount;
    private String YearRemainCount;
    private String LampRemainCount;
    /**
     * SaveMoney, Money and TotalSaveMoney are doubles, so totals carry binary rounding and should
     * not be tested for exact equality.
     */
    private double SaveMoney;
    /**
     * The isHasCard and setHasCard accessors alone would give the property name hasCard; the
     * annotation pins the JSON name to IsHasCard instead.
     */
    @JSONField(name = "IsHasCard")
    private boolean IsHasCard;
    private double Money;
    /**
     * Stored and returned by reference, so changes made through getBenefitList show up in this
     * object. It stays null until set, and its elements must be Serializable for this object to
     * serialize.
     */
    private List<CardBene> BenefitList;
    private int TotalUseDays;
    private double TotalSaveMoney;
    /**
     * A bare int whose meaning is not defined here; any value is stored as given.
     */
    private int ContractStatus;
    private String SignedTime;
    private String RescissionTime;
    /**
     * The isShowSubcribe and setShowSubcribe accessors give the bean property name showSubcribe,
     * and unlike IsHasCard this field has no JSONField annotation.
     */
    private boolean IsShowSubcribe;


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getCardType() {
        return CardType;
    }

    public void setCardType(int cardType) {
        CardType = cardType;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getMonthRemainCount() {
        return MonthRemainCount;
    }

    public void setMonthRemainCount(String monthRemainCount) {
        MonthRemainCount = monthRemainCount;
    }

    public String getCreditRemainCount() {
        return CreditRemainCount;
    }

    public void setCreditRemainCount(String creditRemainCount) {
        CreditRemainCount = creditRemainCount;
    }

    public String getYearRemainCount() {
        return YearRemainCount;
    }

    public void setYearRemainCount(String yearRemainCount) {
        YearRemainCount = yearRemainCount;
    }

    public String getLampRemainCount() {
        return LampRemainCount;
    }

    public void setLampRemainCount(String lampRemainCount) {
        LampRemainCount = lampRemainCount;
    }

    public double getSaveMoney() {
        return SaveMoney;
    }

    public void setSaveMoney(double saveMoney) {
        SaveMoney = saveMoney;
    }

    public boolean isHasCard() {
        return IsHasCard;
    }

    public void setHasCard(boolean hasCard) {
        IsHasCard = hasCard;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public List<CardBene> getBenefitList() {
        return BenefitList;
    }

    public void setBenefitList(List<CardBene> benefitList) {
        BenefitList = benefitList;
    }

    public int getTotalUseDays() {
        return TotalUseDays;
    }

    public void setTotalUseDays(int totalUseDays) {
        TotalUseDays = totalUseDays;
    }

    public double getTotalSaveMoney() {
        return TotalSaveMoney;
    }

    public void setTotalSaveMoney(double totalSaveMoney) {
        TotalSaveMoney = totalSaveMoney;
    }

    public int getContractStatus() {
        return ContractStatus;
    }

    public void setContractStatus(int contractStatus) {
        ContractStatus = contractStatus;
    }

    public String getSignedTime() {
        return SignedTime;
    }

    public void setSignedTime(String signedTime) {
        SignedTime = signedTime;
    }

    public String getRescissionTime() {
        return RescissionTime;
    }

    public void setRescissionTime(String rescissionTime) {
        RescissionTime = rescissionTime;
    }

    public boolean isShowSubcribe() {
        return IsShowSubcribe;
    }

    public void setShowSubcribe(boolean showSubcribe) {
        IsShowSubcribe = showSubcribe;
    }
}
