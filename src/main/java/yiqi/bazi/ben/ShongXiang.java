/*
 * Holds one offering item: ids, duration, type, price, member id, add time, content, incense id,
 * names, category, label, description and two quantities. It is Serializable, and each accessor
 * reads or writes its field directly, so no value is checked or derived.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * 供奉列表
 * 
 */
public class ShongXiang implements Serializable {

	private int Id; // 供奉项ID
	private int Duration; // 持续时间
	private int Type; // 供奉类型
	/**
	 * An int, unlike the double prices in the other classes of this package, so the amount carries
	 * no fractional part.
	 */
	private int Price; // 价格（香火钱）
	private String MemberId;// 用户Id
	/**
	 * A long in milliseconds per its comment; an int could not hold current millisecond
	 * timestamps.
	 */
	private long AddTime; // 供奉日期 格式：毫秒
	private String Content; // 供奉内容
	private int IncenseId; // 礼物ID
	private String Name2; // 辅助名称
	private String TributeType;// 供奉类别
	private String Label; // 供奉标签
	private String Descn; // 描述
	private int Quantity; // 数量
	/**
	 * Lower-case, unlike the other fields. Quantity and hasQuantity are independent, and nothing
	 * here keeps hasQuantity within Quantity.
	 */
	private int hasQuantity; // 已有数量
	
	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getDuration() {
		return Duration;
	}

	public void setDuration(int duration) {
		Duration = duration;
	}


	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getPrice() {
		return Price;
	}

	public void setPrice(int price) {
		Price = price;
	}

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public long getAddTime() {
		return AddTime;
	}

	public void setAddTime(long addTime) {
		AddTime = addTime;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public int getIncenseId() {
		return IncenseId;
	}

	public void setIncenseId(int incenseId) {
		IncenseId = incenseId;
	}

	public String getName2() {
		return Name2;
	}

	public void setName2(String name2) {
		Name2 = name2;
	}

	public String getTributeType() {
		return TributeType;
	}

	public void setTributeType(String tributeType) {
		TributeType = tributeType;
	}

	public String getLabel() {
		return Label;
	}

	public void setLabel(String label) {
		Label = label;
	}

	public String getDescn() {
		return Descn;
	}

	public void setDescn(String descn) {
		Descn = descn;
	}

	public int getQuantity() {
		return Quantity;
	}

	public void setQuantity(int quantity) {
		Quantity = quantity;
	}

	public int getHasQuantity() {
		return hasQuantity;
	}

	public void setHasQuantity(int hasQuantity) {
		this.hasQuantity = hasQuantity;
	}

}
