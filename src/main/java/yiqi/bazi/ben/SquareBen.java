/*
 * Holds one record of lamp and wish data as plain fields, each with a getter and setter; no method
 * checks, converts or links one field to another. Numbers start at 0, booleans at false, and every
 * reference, including the avatar list, at null until it is set.
 */
package yiqi.bazi.ben;

import java.util.List;

public class SquareBen {

	private int Id;
	private int LampId;
	/**
	 * StartTime and EndTime are kept as text; nothing here parses them or checks that the start
	 * comes before the end.
	 */
	private String StartTime;
	private String EndTime;
	private String LampName;
	private int Status;
	/**
	 * BuyDay is a plain int with no range check, so zero or a negative value is stored as given.
	 */
	private int BuyDay;
	private String WishUserSex;
	private String WishUserName;
	private String Wish;
	private boolean IsBlessed;
	private String WishForUser;
	/**
	 * BlessingTotalCount is set directly rather than derived from IsBlessed; nothing here updates
	 * one when the other changes.
	 */
	private int BlessingTotalCount;
	private String Avatar;
	/**
	 * The list is stored by reference: getAvatarList returns the same object that was handed to
	 * setAvatarList, so later changes made through either side are visible to both.
	 */
	private List<String> AvatarList;
	private String Descn;
	private String Introduce;
	private String Tag;
	private String ApplyTo;
	private int Sort;
	private boolean IsTop;
	private String Title;
	private boolean IsOnWall;
	private String ImgUrl;
	private String UMengKeyForYiqi;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getLampName() {
		return LampName;
	}

	public void setLampName(String lampName) {
		LampName = lampName;
	}

	public int getLampId() {
		return LampId;
	}

	public void setLampId(int lampId) {
		LampId = lampId;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getWishUserName() {
		return WishUserName;
	}

	public void setWishUserName(String wishUserName) {
		WishUserName = wishUserName;
	}

	public String getWishUserSex() {
		return WishUserSex;
	}

	public void setWishUserSex(String wishUserSex) {
		WishUserSex = wishUserSex;
	}

	public int getBuyDay() {
		return BuyDay;
	}

	public void setBuyDay(int buyDay) {
		BuyDay = buyDay;
	}

	public String getWish() {
		return Wish;
	}

	public void setWish(String wish) {
		Wish = wish;
	}

	public String getWishForUser() {
		return WishForUser;
	}

	public void setWishForUser(String wishForUser) {
		WishForUser = wishForUser;
	}

	public int getBlessingTotalCount() {
		return BlessingTotalCount;
	}

	public void setBlessingTotalCount(int blessingTotalCount) {
		BlessingTotalCount = blessingTotalCount;
	}

	/**
	 * Boolean accessors drop the Is of the field name: IsBlessed is read by isBlessed and written
	 * by setBlessed, and IsTop and IsOnWall follow the same pattern.
	 */
	public boolean isBlessed() {
		return IsBlessed;
	}

	public void setBlessed(boolean isBlessed) {
		IsBlessed = isBlessed;
	}

	public String getAvatar() {
		return Avatar;
	}

	public void setAvatar(String avatar) {
		Avatar = avatar;
	}

	public List<String> getAvatarList() {
		return AvatarList;
	}

	public void setAvatarList(List<String> avatarList) {
		AvatarList = avatarList;
	}

	public String getDescn() {
		return Descn;
	}

	public void setDescn(String descn) {
		Descn = descn;
	}

	public String getIntroduce() {
		return Introduce;
	}

	public void setIntroduce(String introduce) {
		Introduce = introduce;
	}

	public String getTag() {
		return Tag;
	}

	public void setTag(String tag) {
		Tag = tag;
	}

	public String getApplyTo() {
		return ApplyTo;
	}

	public void setApplyTo(String applyTo) {
		ApplyTo = applyTo;
	}

	public int getSort() {
		return Sort;
	}

	public void setSort(int sort) {
		Sort = sort;
	}

	public boolean isTop() {
		return IsTop;
	}

	public void setTop(boolean isTop) {
		IsTop = isTop;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public boolean isOnWall() {
		return IsOnWall;
	}

	public void setOnWall(boolean isOnWall) {
		IsOnWall = isOnWall;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getUMengKeyForYiqi() {
		return UMengKeyForYiqi;
	}

	public void setUMengKeyForYiqi(String uMengKeyForYiqi) {
		UMengKeyForYiqi = uMengKeyForYiqi;
	}

}
