/*
 * A selectable service entry holding service and expert ids, a name and a title. The public
 * isChoose flag is read and written directly, not through accessors, and starts false.
 */
package yiqi.bazi.ben;

public class OrderQuestion2 {
	private int ServiceId;//项目编号
	private int ExpertId;//专家编号
	private String ServiceName;//项目名称
	private String Title;// 项目描述
	public boolean isChoose=false;//是否点中
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public int getServiceId() {
		return ServiceId;
	}
	public void setServiceId(int serviceId) {
		ServiceId = serviceId;
	}
	public int getExpertId() {
		return ExpertId;
	}
	public void setExpertId(int expertId) {
		ExpertId = expertId;
	}
	public String getServiceName() {
		return ServiceName;
	}
	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}
}
