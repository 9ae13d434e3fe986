/*
 * Holds one topic header for the featured-expert screen: a numeric service id and six strings for
 * its name, icon, app image, content, topic image and topic link. It is Serializable, and since
 * every field is an int or a String, the whole object can go through Java serialization.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

/**
 * 精选大师title
 * 
 */
public class SelectExpertTitle implements Serializable {

	private int ServiceId;// 业务ID
	private String Name;// 专题名称
	private String Icon;// 专题图标
	private String AppImg;// App图片
	private String ServiceContent;// 专题内容
	private String ZhuanTi_ImgUrl;// 专题图片
	/**
	 * Stored as a plain string; nothing here checks that it is a well-formed link.
	 */
	private String ZhuanTi_LinkUrl;// 专题链接


	public int getServiceId() {
		return ServiceId;
	}

	public void setServiceId(int serviceId) {
		ServiceId = serviceId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getAppImg() {
		return AppImg;
	}

	public void setAppImg(String appImg) {
		AppImg = appImg;
	}

	public String getServiceContent() {
		return ServiceContent;
	}

	public void setServiceContent(String serviceContent) {
		ServiceContent = serviceContent;
	}

	public String getZhuanTi_ImgUrl() {
		return ZhuanTi_ImgUrl;
	}

	public void setZhuanTi_ImgUrl(String zhuanTi_ImgUrl) {
		ZhuanTi_ImgUrl = zhuanTi_ImgUrl;
	}

	public String getZhuanTi_LinkUrl() {
		return ZhuanTi_LinkUrl;
	}

	public void setZhuanTi_LinkUrl(String zhuanTi_LinkUrl) {
		ZhuanTi_LinkUrl = zhuanTi_LinkUrl;
	}

 
}
