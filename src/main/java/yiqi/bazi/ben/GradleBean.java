/*
 * Holds four text values, among them a status and a day, as strings with no parsing, so any format
 * is stored and returned exactly as given.
 */
package yiqi.bazi.ben;

public class GradleBean {
	 private String Status;
	 private String LampName;
	 private String LampStatus;
	 private String LeafDay;
	 public String getStatus() {
		 return Status;
	 }
	 public void setStatus(String status) {
		 this.Status = status;
	 }
	 public String getLampName() {
		 return LampName;
	 }
	 public void setLampName(String lampName) {
		 this.LampName = lampName;
	 }
	 public String getLampStatus() {
		 return LampStatus;
	 }
	 public void setLampStatus(String lampStatus) {
		 this.LampStatus = lampStatus;
	 }
	 public String getLeafDay() {
		 return LeafDay;
	 }
	 public void setLeafDay(String leafDay) {
		 this.LeafDay = leafDay;
	 }

}
