/*
 * Holds a module's ad type, key, name and ad list as four unchecked string properties.
 */
package yiqi.bazi.ben;

public class IndexModule {
	private String AdType;
	private String Key;
	private String Name;
	/**
	 * AdList is a single String here, whereas InitBean's AdvertisementListBean holds AdList as a
	 * list of AdListBean.
	 */
	private String AdList;

	public String getAdType() {
		return AdType;
	}

	public void setAdType(String adType) {
		AdType = adType;
	}

	public String getKey() {
		return Key;
	}

	public void setKey(String key) {
		Key = key;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getAdList() {
		return AdList;
	}

	public void setAdList(String adList) {
		AdList = adList;
	}

	
}
