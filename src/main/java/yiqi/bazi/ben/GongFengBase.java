/*
 * Holds one record of text ids, int ids, a status and two time values, with getters, setters and a
 * no-argument constructor, and is serializable.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * 供奉记录base对象
 */
public class GongFengBase implements Serializable {
	/**
	 * Fixing the id at 1L makes Java treat old and new serialized forms as the same class version
	 * after fields change. Fields added later then read back as null, 0 or false.
	 */
	private static final long serialVersionUID = 1L;
	private String Name;           //供奉信息
	private String MemberId;
	private String AddTime;   //添加时间

	private String foLocalId;  //表id

	private String localId;	//表id
	private int foId;  //佛表ID
	private String Type;  //类型

	private int TributeId;  //供奉表id
	/**
	 * Id and TributeId are separate ints even though both carry the same note, and setting one
	 * never updates the other.
	 */
	private int Id;  //供奉表id

	private int Status;
	/**
	 * This is a long while AddTime is a String, and the two are neither converted nor kept in
	 * sync.
	 */
	private long gongFengDate;  //添加日期

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getTributeId() {
		return TributeId;
	}

	public void setTributeId(int tributeId) {
		TributeId = tributeId;
	}

	public String getLocalId() {
		return localId;
	}

	public void setLocalId(String localId) {
		this.localId = localId;
	}


	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public String getFoLocalId() {
		return foLocalId;
	}

	public void setFoLocalId(String foLocalId) {
		this.foLocalId = foLocalId;
	}

	public int getFoId() {
		return foId;
	}

	public void setFoId(int foId) {
		this.foId = foId;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public long getGongFengDate() {
		return gongFengDate;
	}

	public void setGongFengDate(long gongFengDate) {
		this.gongFengDate = gongFengDate;
	}

	public GongFengBase() {
		super();
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	/**
	 * This static accessor returns the constant above and needs no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
