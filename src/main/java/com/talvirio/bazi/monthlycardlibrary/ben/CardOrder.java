/*
 * Plain holder for one card order record, with a getter and a setter that read or write each field
 * directly and no checks. Unlike CardBene and MonthCard, it does not implement Serializable.
 */
package com.talvirio.bazi.monthlycardlibrary.ben;

public class CardOrder {

    private int Id;
    private String MemberId;
    private int MemberCardId;
    private int CardType;
    private String CardName;
    private String Payno;
    /**
     * Kept as an unparsed String, and its format is never checked here.
     */
    private String PayTime;
    /**
     * The isExchange and setExchange accessors give the bean property name exchange, not
     * IsExchange.
     */
    private boolean IsExchange;
    private int ContractStatus;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public int getMemberCardId() {
        return MemberCardId;
    }

    public void setMemberCardId(int memberCardId) {
        MemberCardId = memberCardId;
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

    public String getPayno() {
        return Payno;
    }

    public void setPayno(String payno) {
        Payno = payno;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String payTime) {
        PayTime = payTime;
    }

    public boolean isExchange() {
        return IsExchange;
    }

    public void setExchange(boolean exchange) {
        IsExchange = exchange;
    }

    public int getContractStatus() {
        return ContractStatus;
    }

    public void setContractStatus(int contractStatus) {
        ContractStatus = contractStatus;
    }
}
