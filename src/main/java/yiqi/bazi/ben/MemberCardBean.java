/*
 * Groups three lists: price entries, advertisement groups that each hold their own ads, and
 * MonthCard items. The nested static classes are plain holders built the same way, so a whole tree
 * can be filled through setters. Every getter hands back the stored list itself, so changes made
 * through it show in the bean, and an unset list reads as null.
 */
package yiqi.bazi.ben;

import com.talvirio.bazi.monthlycardlibrary.ben.MonthCard;

import java.util.List;

public class MemberCardBean {

	private List<PriceListBean> PriceList;
	private List<AdvertisementListBean> AdvertisementList;
	/**
	 * The field is named List, the same as its type; Java tells the two apart by context, which is
	 * why setList can assign it without this.
	 */
	private List<MonthCard> List;

	public List<MonthCard> getList() {
		return List;
	}

	public void setList(List<MonthCard> list) {
		List = list;
	}

	public List<PriceListBean> getPriceList() {
		return PriceList;
	}

	public void setPriceList(List<PriceListBean> PriceList) {
		this.PriceList = PriceList;
	}

	public List<AdvertisementListBean> getAdvertisementList() {
		return AdvertisementList;
	}

	public void setAdvertisementList(List<AdvertisementListBean> AdvertisementList) {
		this.AdvertisementList = AdvertisementList;
	}

	public static class PriceListBean {

		private String CardName;
		/**
		 * Money and SaveMoney are doubles with no rule tying them together; nothing here derives
		 * one from the other.
		 */
		private double SaveMoney;
		private double Money;
		private int CardType;
		/**
		 * IsSubcribe defaults to false; its accessors are isIsSubcribe and setIsSubcribe.
		 */
		private boolean IsSubcribe;

		public boolean isIsSubcribe() {
			return IsSubcribe;
		}

		public void setIsSubcribe(boolean IsSubcribe) {
			this.IsSubcribe = IsSubcribe;
		}

		public int getCardType() {
			return CardType;
		}

		public void setCardType(int CardType) {
			this.CardType = CardType;
		}

		public String getCardName() {
			return CardName;
		}

		public void setCardName(String CardName) {
			this.CardName = CardName;
		}

		public double getMoney() {
			return Money;
		}

		public void setMoney(double Money) {
			this.Money = Money;
		}

		public double getSaveMoney() {
			return SaveMoney;
		}

		public void setSaveMoney(double SaveMoney) {
			this.SaveMoney = SaveMoney;
		}
	}

	public static class AdvertisementListBean {

		private String AdType;
		private String Key;
		private String Name;
		/**
		 * Each advertisement group owns its own list of AdListBean entries, one level deeper.
		 */
		private List<AdListBean> AdList;

		public String getAdType() {
			return AdType;
		}

		public void setAdType(String AdType) {
			this.AdType = AdType;
		}

		public String getKey() {
			return Key;
		}

		public void setKey(String Key) {
			this.Key = Key;
		}

		public String getName() {
			return Name;
		}

		public void setName(String Name) {
			this.Name = Name;
		}

		public List<AdListBean> getAdList() {
			return AdList;
		}

		public void setAdList(List<AdListBean> AdList) {
			this.AdList = AdList;
		}

		public static class AdListBean {

			private String Type;
			private String LinkUrl;
			private String ImageUrl;
			/**
			 * IsGif is a String, not a boolean, so its truth value depends on how a caller reads
			 * the text.
			 */
			private String IsGif;
			/**
			 * StartTime and EndTime are raw strings; nothing here parses them or checks that the
			 * start comes before the end.
			 */
			private String StartTime;
			private String EndTime;

			public String getType() {
				return Type;
			}

			public void setType(String Type) {
				this.Type = Type;
			}

			public String getLinkUrl() {
				return LinkUrl;
			}

			public void setLinkUrl(String LinkUrl) {
				this.LinkUrl = LinkUrl;
			}

			public String getImageUrl() {
				return ImageUrl;
			}

			public void setImageUrl(String ImageUrl) {
				this.ImageUrl = ImageUrl;
			}

			public String getIsGif() {
				return IsGif;
			}

			public void setIsGif(String IsGif) {
				this.IsGif = IsGif;
			}

			public String getStartTime() {
				return StartTime;
			}

			public void setStartTime(String StartTime) {
				this.StartTime = StartTime;
			}

			public String getEndTime() {
				return EndTime;
			}

			public void setEndTime(String EndTime) {
				this.EndTime = EndTime;
			}
		}
	}
}
