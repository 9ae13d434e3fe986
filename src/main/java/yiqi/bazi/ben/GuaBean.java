/*
 * Holds one record of an int id, a String named guaArray, an int category id, a type string and a
 * long time.
 */
package yiqi.bazi.ben;

/**
 *
 * 起卦信息表
 */

public class GuaBean {
	/**
	 * The fields are public and also have getters and setters, so code can bypass the accessors
	 * and both routes change the same value.
	 */
	public int guaId;          //用户自增长的主键id
	public String guaArray;    //卦数组
	public int thingId;        //用户选择的事物类别
	public String type;         //测算的流派

	public long time;         //卦创建的时间
	public int getGuaId() {
		return guaId;
	}
	public void setGuaId(int guaId) {
		this.guaId = guaId;
	}

	public String getGuaArray() {
		return guaArray;
	}
	public void setGuaArray(String guaArray) {
		this.guaArray = guaArray;
	}

	public int getThingId() {
		return thingId;
	}
	public void setThingId(int thingId) {
		this.thingId = thingId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}

}
