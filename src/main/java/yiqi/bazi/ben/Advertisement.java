/*
 * Holds an ad slot as four strings: a name, a key, a type and the ad list, which is kept as one
 * raw string and never split into entries here.
 */
package yiqi.bazi.ben;

public class Advertisement{

	private String Name;
	private String Key;
	private String AdType;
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
