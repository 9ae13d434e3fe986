/*
 * Holds a list of DayunListBean entries together with share text, an order id, an int InLuck and a
 * member service flag, each with a plain accessor.
 */
package yiqi.bazi.ben;

import java.util.List;

public class TreeIndexBean {

	/**
	 * Unlike the other fields, this list is package-private, so code in yiqi.bazi.ben can read or
	 * replace it without the accessors; the getter returns the stored list itself.
	 */
	List<DayunListBean> DayunList;
	
	private int InLuck;
	private String ShareTitle;
	private String ShareDescn;
	private String ShareUrl;
	private int    OrderId;
	private boolean MemberServiceStatus;
	
	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int orderId) {
		OrderId = orderId;
	}

	public boolean isMemberServiceStatus() {
		return MemberServiceStatus;
	}

	public void setMemberServiceStatus(boolean memberServiceStatus) {
		MemberServiceStatus = memberServiceStatus;
	}

	public int getInLuck() {
		return InLuck;
	}

	public void setInLuck(int inLuck) {
		InLuck = inLuck;
	}

	public String getShareTitle() {
		return ShareTitle;
	}

	public void setShareTitle(String shareTitle) {
		ShareTitle = shareTitle;
	}

	public String getShareDescn() {
		return ShareDescn;
	}

	public void setShareDescn(String shareDescn) {
		ShareDescn = shareDescn;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}

	public List<DayunListBean> getDayunList() {
		return DayunList;
	}

	public void setDayunList(List<DayunListBean> dayunList) {
		DayunList = dayunList;
	}
	
}
