/*
 * A mutable record of one ornament. It is linked through the int ids MemberWishingTreeId and
 * TargetId, and also holds a member id, position, form, pay number, name, tree state, a points
 * code, a time string and an image path. All values pass through the accessors unchanged.
 */
package yiqi.bazi.ben;

public class Ornament
{
	/**
	 * The int ids default to 0, so an unset id can't be told apart from a real id of 0.
	 */
	private int Id;// 主键,唯一
	private int MemberWishingTreeId;// 摇签卦像id
	private String MemberId;// 用户id;
	private  String Position;// 位置
	private String Types;// 吊坠形式
	private String Payno;// 订单号
	private String Name;// 吊坠名字
	private int TargetId;// 绑定对象id，凡事的id，三生石的id
	private boolean IsOnTree;// 是否上树
	private int ExperiencePoints;// -2卜卦，-1：摇签，1：凡事3:  3生石
	private String TargetTime;// 上树时间
	private String ImgUrl;// 图片路径
	public int getId()
	{
		return Id;
	}
	public void setId(int id)
	{
		Id = id;
	}
	public int getMemberWishingTreeId()
	{
		return MemberWishingTreeId;
	}
	public void setMemberWishingTreeId(int memberWishingTreeId)
	{
		MemberWishingTreeId = memberWishingTreeId;
	}
	public String getMemberId()
	{
		return MemberId;
	}
	public void setMemberId(String memberId)
	{
		MemberId = memberId;
	}
	public String getPosition()
	{
		return Position;
	}
	public void setPosition(String position)
	{
		Position = position;
	}
	public String getTypes()
	{
		return Types;
	}
	public void setTypes(String types)
	{
		Types = types;
	}
	public String getPayno()
	{
		return Payno;
	}
	public void setPayno(String payno)
	{
		Payno = payno;
	}
	public String getName()
	{
		return Name;
	}
	public void setName(String name)
	{
		Name = name;
	}
	public int getTargetId()
	{
		return TargetId;
	}
	public void setTargetId(int targetId)
	{
		TargetId = targetId;
	}
	/**
	 * The accessors follow the JavaBeans boolean naming style, isOnTree and setOnTree. Bean and
	 * mapping tools that go by accessors see a property named onTree, not IsOnTree.
	 */
	public boolean isOnTree()
	{
		return IsOnTree;
	}
	public void setOnTree(boolean isOnTree)
	{
		IsOnTree = isOnTree;
	}
	public int getExperiencePoints()
	{
		return ExperiencePoints;
	}
	/**
	 * Accepts any int. Nothing here checks the value against the codes listed on the field.
	 */
	public void setExperiencePoints(int experiencePoints)
	{
		ExperiencePoints = experiencePoints;
	}
	public String getTargetTime()
	{
		return TargetTime;
	}
	public void setTargetTime(String targetTime)
	{
		TargetTime = targetTime;
	}
	public String getImgUrl()
	{
		return ImgUrl;
	}
	public void setImgUrl(String imgUrl)
	{
		ImgUrl = imgUrl;
	}
}
