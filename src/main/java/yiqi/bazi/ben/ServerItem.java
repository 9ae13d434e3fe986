/*
 * Holds one service entry with an id, name, icon and carousel image, plus a public isChoose flag.
 */
package yiqi.bazi.ben;

/**
 * 服务表
 * 
 */
public class ServerItem {
	private int ServiceId;// 业务ID
	private String Name;// 服务名称
	private String Icon;// 服务图标
	private String AppImg;// 轮播图
	/**
	 * Public with no accessor and starts false; callers set it directly to mark the item as
	 * chosen.
	 */
	public boolean isChoose = false;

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

}
