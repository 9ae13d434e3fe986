/*
 * Carries a member id, a name, an int Practice value with two level strings, and an int OrderNum,
 * each behind a plain getter and setter with no checks.
 */
package yiqi.bazi.ben;

public class PracticeRanking {


    private String MemberId;


    private String Name;
    private int Practice;


    private String PracticeLevel;
    private String PracticeLevel2;

    /**
     * OrderNum is stored as given; nothing here computes it from Practice, so it stays 0 until
     * set.
     */
    private int OrderNum;

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int orderNum) {
        OrderNum = orderNum;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getPractice() {
        return Practice;
    }

    public void setPractice(int Practice) {
        this.Practice = Practice;
    }

    public String getPracticeLevel() {
        return PracticeLevel;
    }

    public void setPracticeLevel(String PracticeLevel) {
        this.PracticeLevel = PracticeLevel;
    }

    public String getPracticeLevel2() {
        return PracticeLevel2;
    }

    public void setPracticeLevel2(String PracticeLevel2) {
        this.PracticeLevel2 = PracticeLevel2;
    }
}
