/*
 * Holds one offering item as a serializable bean. Each field is written through its own setter and
 * read back through the matching getter, with no logic or checks between them. Flags and counts
 * such as IsFree and hasQuantity are plain ints, so any meaning of 0 or 1 lives in the code that
 * reads them.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * 贡品，供奉
 * 
 */
public class Tribute implements Serializable {
	/**
	 * Fixed at 1 so that a serialized instance is not rejected for a class version mismatch after
	 * the class changes.
	 */
	private static final long serialVersionUID = 1L;
	private String Label;
	private String Name2;
	private String Descn;
	private int Duration;

	private int IsFree;
	private int Credit;
	private String Type;
	private int Id;
	private int Quantity;
	private int Sort;
	/**
	 * This field is lower-camel, unlike its neighbours; its accessors are getHasQuantity and
	 * setHasQuantity.
	 */
	private int hasQuantity;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getName2() {
		return Name2;
	}

	public void setName2(String name2) {
		Name2 = name2;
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

	public int getDuration() {
		return Duration;
	}

	public void setDuration(int duration) {
		Duration = duration;
	}

	public int getIsFree() {
		return IsFree;
	}

	public void setIsFree(int isFree) {
		IsFree = isFree;
	}

	public int getCredit() {
		return Credit;
	}

	public void setCredit(int credit) {
		Credit = credit;
	}

	public int getQuantity() {
		return Quantity;
	}

	public void setQuantity(int quantity) {
		Quantity = quantity;
	}

	public int getSort() {
		return Sort;
	}

	public void setSort(int sort) {
		Sort = sort;
	}

	public int getHasQuantity() {
		return hasQuantity;
	}

	public void setHasQuantity(int hasQuantity) {
		this.hasQuantity = hasQuantity;
	}

}
