/*
 * Holds a list of PrivilegeItem entries plus name, info, range, gift status, result, description
 * and tip values and a NextPractice count, all behind plain accessors. It implements Serializable,
 * so Java serialization of an instance succeeds only if PrivilegeList and each element in it are
 * serializable too; otherwise ObjectOutputStream.writeObject throws NotSerializableException.
 */
package yiqi.bazi.ben;

import java.io.Serializable;
import java.util.List;

public class Privilege implements Serializable {

    private String Info2;
    private String GiftTips2;
    private int GiftStatus;
    private String Name2;
    private String Range;

    public String getRange() {
        return Range;
    }

    public void setRange(String range) {
        Range = range;
    }

    /**
     * The getter returns the stored list itself and the setter keeps the caller's reference; the
     * list is null until set.
     */
    public List<PrivilegeItem> getPrivilegeList() {
        return PrivilegeList;
    }

    public void setPrivilegeList(List<PrivilegeItem> privilegeList) {
        PrivilegeList = privilegeList;
    }

    private List<PrivilegeItem> PrivilegeList;

    public String getInfo2() {
        return Info2;
    }

    public void setInfo2(String Info2) {
        this.Info2 = Info2;
    }

    public String getGiftTips2() {
        return GiftTips2;
    }

    public void setGiftTips2(String GiftTips2) {
        this.GiftTips2 = GiftTips2;
    }

    public int getGiftStatus() {
        return GiftStatus;
    }

    public void setGiftStatus(int GiftStatus) {
        this.GiftStatus = GiftStatus;
    }

    public String getGiftResult() {
        return GiftResult;
    }

    public void setGiftResult(String GiftResult) {
        this.GiftResult = GiftResult;
    }

    public String getName2() {
        return Name2;
    }

    public void setName2(String Name2) {
        this.Name2 = Name2;
    }

    public String getGiftDescn2() {
        return GiftDescn2;
    }

    public void setGiftDescn2(String GiftDescn2) {
        this.GiftDescn2 = GiftDescn2;
    }

    /**
     * GiftResult and GiftDescn2 are declared after their accessors above; this order has no
     * run-time effect.
     */
    private String GiftResult;
    private String GiftDescn2;

    public int getNextPractice() {
        return NextPractice;
    }

    public void setNextPractice(int NextPractice) {
        this.NextPractice = NextPractice;
    }

    private int NextPractice;
}
