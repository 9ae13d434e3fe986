/*
 * Groups one service with its list of fast test entries; the outer bean holds the id, two names
 * and the list, and the nested FastTestListBean holds each entry's id, image, title, intro, count,
 * price and HotRadio. Both classes are Serializable, so the nested entries are written along with
 * the outer object when it is serialized.
 */
package yiqi.bazi.ben;

import java.io.Serializable;
import java.util.List;

public class FastTestBean implements Serializable {

	private int ServiceId;
	private String ServiceName, ServiceTitleName;
	/**
	 * Starts null; the getter returns this same list, so edits through it change this bean.
	 */
	private List<FastTestListBean> FastTestList;

	public int getServiceId() {
		return ServiceId;
	}

	public void setServiceId(int serviceId) {
		ServiceId = serviceId;
	}

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}

	public String getServiceTitleName() {
		return ServiceTitleName;
	}

	public void setServiceTitleName(String serviceTitleName) {
		ServiceTitleName = serviceTitleName;
	}

	public List<FastTestListBean> getFastTestList() {
		return FastTestList;
	}

	public void setFastTestList(List<FastTestListBean> fastTestList) {
		FastTestList = fastTestList;
	}

	/**
	 * Static nested, so entries can be built without an outer FastTestBean; it declares no
	 * serialVersionUID, so field changes break older serialized copies.
	 */
	public static class FastTestListBean implements Serializable {

		private int FastId, FastTestCount;// 问事测算次数
		/**
		 * A double price can carry binary rounding from decimal input.
		 */
		private double TestPrice;// 测算价格
		private String FastImg;
		private String FastTitle;
		private String FastIntro;
		private int HotRadio;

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

		public int getFastTestCount() {
			return FastTestCount;
		}

		public void setFastTestCount(int fastTestCount) {
			FastTestCount = fastTestCount;
		}

		public double getTestPrice() {
			return TestPrice;
		}

		public void setTestPrice(double testPrice) {
			TestPrice = testPrice;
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

		public void setFastIntro(String fastIntro) {
			FastIntro = fastIntro;
		}

		public int getHotRadio() {
			return HotRadio;
		}

		public void setHotRadio(int hotRadio) {
			HotRadio = hotRadio;
		}

	}
}
