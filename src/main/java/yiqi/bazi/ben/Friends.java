/*
 * Holds one person entry as private fields with a getter and setter each, including two boolean
 * flags, and can be written with Java's built-in serialization.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * The serial warning is suppressed instead of declaring serialVersionUID, so the JVM computes the
 * id from the class shape. Adding, removing or retyping a field changes that id, and older
 * serialized Friends objects then fail to read with InvalidClassException.
 */
@SuppressWarnings("serial")
public class Friends implements Serializable {
	private String Name;
	private String Avatar;
	private int Ranking;
	private int Id;
	private int Score;
	private String Sex;
	private String UserString;
	private String WuXing;
	private String sortLetters;  //显示数据拼音的首字母
	/**
	 * This is set explicitly to false, which is also the default. Its accessors are isCheckbox and
	 * setCheckbox rather than names built from the field.
	 */
	private boolean isCheckbox=false;
	private boolean IsStar;
	private String Type;
	private String BirthDayLeast;

	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getAvatar() {
		return Avatar;
	}
	public void setAvatar(String avatar) {
		Avatar = avatar;
	}
	public int getRanking() {
		return Ranking;
	}
	public void setRanking(int ranking) {
		Ranking = ranking;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getScore() {
		return Score;
	}
	public void setScore(int score) {
		Score = score;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public String getUserString() {
		return UserString;
	}
	public void setUserString(String userString) {
		UserString = userString;
	}
	public String getWuXing() {
		return WuXing;
	}
	public void setWuXing(String wuXing) {
		WuXing = wuXing;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public boolean isCheckbox() {
		return isCheckbox;
	}
	public void setCheckbox(boolean isCheckbox) {
		this.isCheckbox = isCheckbox;
	}
	/**
	 * IsStar is reached through isStar and setStar, so the accessor names drop the field's own Is
	 * prefix.
	 */
	public boolean isStar() {
		return IsStar;
	}
	public void setStar(boolean isStar) {
		IsStar = isStar;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getBirthDayLeast() {
		return BirthDayLeast;
	}
	public void setBirthDayLeast(String birthDayLeast) {
		BirthDayLeast = birthDayLeast;
	}
	
}
