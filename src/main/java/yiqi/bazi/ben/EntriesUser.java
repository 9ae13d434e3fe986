/*
 * Holds member and expert identifiers, two account strings, display fields, a count, a message
 * text and a long creation value, all as plain fields behind getters and setters. It is
 * Serializable with a fixed version id, so instances can be stored or passed as a whole object.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class EntriesUser implements Serializable {
	/**
	 * While this value stays 1L, serialized forms written earlier remain loadable; if it changes,
	 * loading older data fails with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;// 序列化

	private String MemberId;


    private String ExpertId;


	private String myXmppAccout;

	private String expertXmppAccout;

	/**
	 * A long here, while other holders keep a creation value as a String, so copying between them
	 * needs a conversion.
	 */
	private long Created;

	private String expertAvatar;

	private String expertName;

	/**
	 * An int that stays 0 until set; nothing here keeps it in step with newMessage.
	 */
	private int mageNumber;

	private String newMessage;

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public String getExpertId() {
		return ExpertId;
	}

	public void setExpertId(String expertId) {
		ExpertId = expertId;
	}

	public String getMyXmppAccout() {
		return myXmppAccout;
	}

	public void setMyXmppAccout(String myXmppAccout) {
		this.myXmppAccout = myXmppAccout;
	}


	public String getExpertXmppAccout() {
		return expertXmppAccout;
	}

	public void setExpertXmppAccout(String expertXmppAccout) {
		this.expertXmppAccout = expertXmppAccout;
	}

	public String getExpertAvatar() {
		return expertAvatar;
	}

	public void setExpertAvatar(String expertAvatar) {
		this.expertAvatar = expertAvatar;
	}

	public String getNewMessage() {
		return newMessage;
	}

	public void setNewMessage(String newMessage) {
		this.newMessage = newMessage;
	}

	public int getMageNumber() {
		return mageNumber;
	}

	public void setMageNumber(int mageNumber) {
		this.mageNumber = mageNumber;
	}

	public long getCreated() {
		return Created;
	}

	public void setCreated(long created) {
		Created = created;
	}

	public String getExpertName() {
		return expertName;
	}
	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	/**
	 * Static, so it reports the class-wide version id rather than anything about one instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
