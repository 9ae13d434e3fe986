/*
 * Holds the full detail of one fast item: its id, image, title, intro, HotRadio and count, the
 * service id and name, purchase price, display creation time, expert name and avatar, long content
 * text and a list of image strings. Most setters name their parameter like the field and so assign
 * through this; without this the parameter would be assigned to itself.
 */
package yiqi.bazi.ben;

import java.util.List;

public class FastTestRealDetail {

	private int FastId;
	private String FastImg;
	private String FastTitle;
	private String FastIntro;// 简要描述
	private int HotRadio;
	/**
	 * Ints here default to 0 and strings to null until their setters run.
	 */
	private int ServiceId;// 服务Id
	private String ServiceName;// 名称
	/**
	 * Stored as a double; format it before display.
	 */
	private double Price;// 购买价格
	private String CreateDateShow;// 创建时间
	private String ExpertName;// 专家名称
	private String ExpertAvatar;// 专家头像
	private String Content;// 详细描述
	/**
	 * Starts null; the getter returns this same list, so callers that edit it edit this bean.
	 */
	private List<String> IntList;// '解析图片集'
	private int FastTestCount;// 问事测算次数

	public int getFastId() {
		return FastId;
	}

	public void setFastId(int FastId) {
		this.FastId = FastId;
	}

	public String getFastImg() {
		return FastImg;
	}

	public void setFastImg(String FastImg) {
		this.FastImg = FastImg;
	}

	public String getFastTitle() {
		return FastTitle;
	}

	public void setFastTitle(String FastTitle) {
		this.FastTitle = FastTitle;
	}

	public String getFastIntro() {
		return FastIntro;
	}

	public void setFastIntro(String FastIntro) {
		this.FastIntro = FastIntro;
	}

	public int getHotRadio() {
		return HotRadio;
	}

	public void setHotRadio(int HotRadio) {
		this.HotRadio = HotRadio;
	}

	public int getServiceId() {
		return ServiceId;
	}

	public void setServiceId(int ServiceId) {
		this.ServiceId = ServiceId;
	}

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String ServiceName) {
		this.ServiceName = ServiceName;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double Price) {
		this.Price = Price;
	}

	public String getCreateDateShow() {
		return CreateDateShow;
	}

	public void setCreateDateShow(String CreateDateShow) {
		this.CreateDateShow = CreateDateShow;
	}

	public String getExpertName() {
		return ExpertName;
	}

	public void setExpertName(String ExpertName) {
		this.ExpertName = ExpertName;
	}

	public String getExpertAvatar() {
		return ExpertAvatar;
	}

	public void setExpertAvatar(String ExpertAvatar) {
		this.ExpertAvatar = ExpertAvatar;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String Content) {
		this.Content = Content;
	}

	public List<String> getIntList() {
		return IntList;
	}

	public void setIntList(List<String> IntList) {
		this.IntList = IntList;
	}

	public int getFastTestCount() {
		return FastTestCount;
	}

	/**
	 * This setter alone uses a lowercase parameter, so it assigns the field without this.
	 */
	public void setFastTestCount(int fastTestCount) {
		FastTestCount = fastTestCount;
	}
}
