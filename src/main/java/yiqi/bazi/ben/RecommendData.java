/*
 * Holds one recommended app for the day: its name, icon, description, link and package name. All
 * are strings kept as given by direct accessors.
 */
package yiqi.bazi.ben;

/**
 * 今日推荐返回数据
 * 
 */
public class RecommendData {
	private String Name;// 推荐名称
	private String Icon;// app图标
	private String Descn;// 描述
	private String Link;// 推荐App链接
	/**
	 * The field and its accessors are spelled PackgeName, so callers must use getPackgeName and
	 * setPackgeName.
	 */
	private String PackgeName;// 推荐App包名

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

	public String getDescn() {
		return Descn;
	}

	public void setDescn(String descn) {
		Descn = descn;
	}

	public String getLink() {
		return Link;
	}

	public void setLink(String link) {
		Link = link;
	}

	public String getPackgeName() {
		return PackgeName;
	}

	public void setPackgeName(String packgeName) {
		PackgeName = packgeName;
	}

}
