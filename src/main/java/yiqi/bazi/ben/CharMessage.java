/*
 * Plain serializable record of one chat message: string fields plus one long time value. Every
 * field has a getter and setter except messageId, which can only be set.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * A chat message kept by ChatPersonManage.
 */
public class CharMessage implements Serializable {

    private String form;
    private String msg;
    private String musicTime;
    private String myName;
    private String taName;
    /**
     * The only numeric field; it is 0 until set.
     */
    private long trime;
    private String messageId;

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMusicTime() {
        return musicTime;
    }

    public void setMusicTime(String musicTime) {
        this.musicTime = musicTime;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getTaName() {
        return taName;
    }

    public void setTaName(String taName) {
        this.taName = taName;
    }

    public long getTrime() {
        return trime;
    }

    public void setTrime(long trime) {
        this.trime = trime;
    }

    /**
     * messageId has no getter, so outside code can write it but not read it back; it is still
     * written by Java serialization.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
