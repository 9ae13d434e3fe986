/*
 * Holds three strings, title, uil and time, with a getter and setter each; nothing is validated,
 * and the class is not Serializable.
 */
package yiqi.bazi.ben;

public class EpertFragmentNews {

	private String title;
	
	private String uil;
	
	private String time;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUil() {
		return uil;
	}

	public void setUil(String uil) {
		this.uil = uil;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
	
	
}
