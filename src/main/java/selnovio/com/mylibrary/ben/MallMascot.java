/*
 * Serializable record for one mall item, holding catalogue fields (type, name, image, material,
 * size, price, sales) and order fields (payment number, date, fare, quantity, payment way).
 * Identity rests on MascotId alone: equals and hashCode look only at it, so in sets and maps two
 * objects with the same id stand for each other whatever their other fields hold.
 * MallMascotListResult fills these objects with Gson, which matches JSON keys to field names
 * exactly, so renaming a field breaks that mapping.
 */
package selnovio.com.mylibrary.ben;

import java.io.Serializable;

public class MallMascot implements Serializable {
	/**
	 * Both static getters at the end of the class return this value.
	 */
	private static final long serialVersionUID = 1L;
	private String MascotId;// 灵物id
	private String TypeName;// 类型
	private String Name;// 名称
	private String Head;// 图片
	private String StructureName;// 结构
	private String PutName;// 放置名称
	private String Material;// 材质
	private String Size;// 尺寸
	private String Introduce;// 介绍
	private String Affect;// 作用
	private String Principle;// 原理
	private double Price;// 价格
	private String Sold;// 已卖出
	private String Sort;// 排序
	private String FoJia;//仅佛珠、貔貅
	private String DaoJia;//仅符签
	private String Type;//类型id
	private String TypeVal;//类型值
	private String payNo;//交易号
	private String date;//日期
	/**
	 * Fare is an int while Price is a double, so the two amounts do not share a numeric type.
	 */
	private int Fare;  //金额
	/**
	 * The quantity; it is 0 until set.
	 */
	private int number;  //数量
	private String payWay;//交易方式


	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getTypeVal() {
		return TypeVal;
	}

	public void setTypeVal(String typeVal) {
		TypeVal = typeVal;
	}

	/**
	 * Compares by MascotId only: a null id equals a null id, and otherwise String.equals decides.
	 * For example, two items with id "12" but different prices are equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		String otherId = ((MallMascot)o).getMascotId();
		return this.MascotId == null ? otherId == null : this.MascotId.equals(otherId);
	}

	/**
	 * Agrees with equals: equal ids give equal hashes, and a null id hashes to 0.
	 */
	@Override
	public int hashCode()
	{
		return MascotId == null ? 0 : MascotId.hashCode();
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getFoJia() {
		return FoJia;
	}

	public void setFoJia(String foJia) {
		FoJia = foJia;
	}

	public String getDaoJia() {
		return DaoJia;
	}

	public void setDaoJia(String daoJia) {
		DaoJia = daoJia;
	}

	public String getPrinciple() {
		return Principle;
	}

	public void setPrinciple(String principle) {
		Principle = principle;
	}

	public String getMascotId() {
		return MascotId;
	}

	public void setMascotId(String mascotId) {
		MascotId = mascotId;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getHead() {
		return Head;
	}

	public void setHead(String head) {
		Head = head;
	}

	public String getStructureName() {
		return StructureName;
	}

	public void setStructureName(String structureName) {
		StructureName = structureName;
	}

	public String getPutName() {
		return PutName;
	}

	public void setPutName(String putName) {
		PutName = putName;
	}

	public String getMaterial() {
		return Material;
	}

	public void setMaterial(String material) {
		Material = material;
	}

	public String getSize() {
		return Size;
	}

	public void setSize(String size) {
		Size = size;
	}

	public String getIntroduce() {
		return Introduce;
	}

	public void setIntroduce(String introduce) {
		Introduce = introduce;
	}

	public String getAffect() {
		return Affect;
	}

	public void setAffect(String affect) {
		Affect = affect;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public String getSold() {
		return Sold;
	}

	public void setSold(String sold) {
		Sold = sold;
	}

	public String getSort() {
		return Sort;
	}

	public void setSort(String sort) {
		Sort = sort;
	}

	public String getPayNo() {
		return payNo;
	}

	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	public int getFare() {
		return Fare;
	}

	public void setFare(int fare) {
		Fare = fare;
	}


	/**
	 * This method and getSerialversionuid return the same constant.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}


	public static long getSerialversionuid() {
		return serialVersionUID;
	}



}
