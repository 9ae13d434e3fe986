/*
 * Holds one entry with image, link, name and description text, plus a second image for an alert,
 * each with a plain accessor. It is Serializable, so instances can go through standard Java
 * serialization.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class TestTool implements Serializable{

	private String ImageUrl;
	/**
	 * IsGif is an int while AlertIsGif is a String, so the two flags are read and compared in
	 * different ways.
	 */
	private int IsGif;
	private String Type;
	/**
	 * Type and LinkUrl are stored as given; nothing here checks the link or limits Type to known
	 * values.
	 */
	private String LinkUrl;
	private String UmengActionName;
	private String Name;
	private String Descn;
	private String AlertImageUrl;
	private String AlertIsGif;
	
	
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public int getIsGif() {
		return IsGif;
	}
	public void setIsGif(int isGif) {
		IsGif = isGif;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getLinkUrl() {
		return LinkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}
	public String getUmengActionName() {
		return UmengActionName;
	}
	public void setUmengActionName(String umengActionName) {
		UmengActionName = umengActionName;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getDescn() {
		return Descn;
	}
	public void setDescn(String descn) {
		Descn = descn;
	}
	public String getAlertImageUrl() {
		return AlertImageUrl;
	}
	public void setAlertImageUrl(String alertImageUrl) {
		AlertImageUrl = alertImageUrl;
	}
	public String getAlertIsGif() {
		return AlertIsGif;
	}
	public void setAlertIsGif(String alertIsGif) {
		AlertIsGif = alertIsGif;
	}

}
