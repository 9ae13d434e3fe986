/*
 * Holds a name and an option name as two plain strings, both null until set.
 */
package yiqi.bazi.ben;

public class OrderDetailsItem {

	private String Name;
	private String OptionName;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getOptionName() {
		return OptionName;
	}

	public void setOptionName(String optionName) {
		OptionName = optionName;
	}

}
