/*
 * Holds one reward: an id, a type text, a target name and id, a wish value and an extra text
 * value. It is Serializable for standard Java serialization.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class TreeReward implements Serializable{

	private int Id;
	
	private String Types;
	
	private String TargetName;
	
	private int TargetId;

	/**
	 * WishValue is a plain int with no range check, so zero or a negative value is kept as given.
	 */
	private int WishValue;
	
	private String ExtValue;
	

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getTypes() {
		return Types;
	}

	public void setTypes(String types) {
		Types = types;
	}

	public String getTargetName() {
		return TargetName;
	}

	public void setTargetName(String targetName) {
		TargetName = targetName;
	}

	public int getTargetId() {
		return TargetId;
	}

	public void setTargetId(int targetId) {
		TargetId = targetId;
	}

	public int getWishValue() {
		return WishValue;
	}

	public void setWishValue(int wishValue) {
		WishValue = wishValue;
	}

	public String getExtValue() {
		return ExtValue;
	}

	public void setExtValue(String extValue) {
		ExtValue = extValue;
	}
	
}
