/*
 * Carries one phone contact of the invite lists as a Serializable bean: the contact name, contact
 * and photo ids as longs, the number, an index letter for grouping and a status, each with a plain
 * getter and setter and no checks.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * A phone contact of the invite lists (table of PhoneNumberManage), with its index letter.
 */
public class PhoneSortModel implements Serializable {

    private String contactName;
    private long contactid;
    private String phoneNumber;
    private long photoid;
    /**
     * Index letter used to group the contact list; the bean stores it as given and does not derive
     * it from contactName.
     */
    private String sortLetters;
    private int status;
    /**
     * Row id with a setter but no getter in this class.
     */
    private int _id;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public long getContactid() {
        return contactid;
    }

    public void setContactid(long contactid) {
        this.contactid = contactid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public long getPhotoid() {
        return photoid;
    }

    public void setPhotoid(long photoid) {
        this.photoid = photoid;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
