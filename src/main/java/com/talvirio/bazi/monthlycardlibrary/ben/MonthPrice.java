/*
 * Plain holder for one price option of a card type: type and name, price, saving and a
 * subscription flag, each with a direct getter and setter.
 */
package com.talvirio.bazi.monthlycardlibrary.ben;

public class MonthPrice {

    private int CardType;
    private String CardName;
    /**
     * Money and SaveMoney are doubles, so they carry binary rounding; nothing here checks that the
     * saving is below the price.
     */
    private double Money;
    private double SaveMoney;
    /**
     * Exposed through isSubcribe and setSubcribe, so the derived bean property is subcribe, not
     * IsSubcribe.
     */
    private boolean IsSubcribe;

    public boolean isSubcribe() {
        return IsSubcribe;
    }

    public void setSubcribe(boolean subcribe) {
        IsSubcribe = subcribe;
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

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public double getSaveMoney() {
        return SaveMoney;
    }

    public void setSaveMoney(double saveMoney) {
        SaveMoney = saveMoney;
    }
}
