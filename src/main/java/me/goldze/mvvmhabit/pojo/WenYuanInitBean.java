/*
 * Maps a nested JSON response into a tree of plain objects that Gson fills field by field from the
 * @SerializedName keys. The root holds a boolean, several strings, a count and four lists.
 * Advertisement data nests three levels deep, from a group through entries carrying StartTime and
 * EndTime down to single images, while the book, JieqiInfoList and SixtyFourTrigramInfoList data
 * hang directly off the root. Every accessor just reads or writes its field, so nothing here
 * validates or fills defaults. Fields declared after the nested classes are still mapped, because
 * Gson reflects over fields wherever they appear in the source.
 */
package me.goldze.mvvmhabit.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WenYuanInitBean {



  /**
   * Gson fills this from the field itself, so the accessor names isPass and setPass do not affect
   * the key. If the key is absent, the value stays false.
   */
  @SerializedName("IsPass")
  private boolean isPass;
  @SerializedName("DeviceId")
  private String deviceId;
  @SerializedName("PrivacyLink")
  private String privacyLink;
  @SerializedName("AgreementLink")
  private String agreementLink;
  /**
   * This is null when the key is absent, so check it before iterating. An empty JSON array gives
   * an empty list instead.
   */
  @SerializedName("AdvertisementList")
  private List<AdvertisementListDTO> advertisementList;
  @SerializedName("MemberLogOff")
  private String memberLogOff;
  /**
   * Stored exactly as received; no check is made on the link text.
   */
  @SerializedName("SalesmanWeiXinLink")
  private String salesmanWeiXinLink;

  public boolean isPass() {
    return isPass;
  }

  public void setPass(boolean pass) {
    isPass = pass;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getPrivacyLink() {
    return privacyLink;
  }

  public void setPrivacyLink(String privacyLink) {
    this.privacyLink = privacyLink;
  }

  public String getAgreementLink() {
    return agreementLink;
  }

  public void setAgreementLink(String agreementLink) {
    this.agreementLink = agreementLink;
  }

  public List<AdvertisementListDTO> getAdvertisementList() {
    return advertisementList;
  }

  public void setAdvertisementList(List<AdvertisementListDTO> advertisementList) {
    this.advertisementList = advertisementList;
  }

  public String getMemberLogOff() {
    return memberLogOff;
  }

  public void setMemberLogOff(String memberLogOff) {
    this.memberLogOff = memberLogOff;
  }

  public String getSalesmanWeiXinLink() {
    return salesmanWeiXinLink;
  }

  public void setSalesmanWeiXinLink(String salesmanWeiXinLink) {
    this.salesmanWeiXinLink = salesmanWeiXinLink;
  }




  /**
   * Describes a group by AdType, Key and Name text and carries its entries in AdList.
   */
  public static class AdvertisementListDTO {
    @SerializedName("AdType")
    private String adType;
    @SerializedName("Key")
    private String key;
    @SerializedName("Name")
    private String name;
    /**
     * Second level of the ad tree; null when AdList is absent.
     */
    @SerializedName("AdList")
    private List<AdListDTO> adList;

    public String getAdType() {
      return adType;
    }

    public void setAdType(String adType) {
      this.adType = adType;
    }

    public String getKey() {
      return key;
    }

    public void setKey(String key) {
      this.key = key;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public List<AdListDTO> getAdList() {
      return adList;
    }

    public void setAdList(List<AdListDTO> adList) {
      this.adList = adList;
    }

    /**
     * StartTime and EndTime stay as raw text. Nothing here parses or compares them, so any parsing
     * is left to callers.
     */
    public static class AdListDTO {
      /**
       * Innermost list under each AdList entry; null if ImageList is missing.
       */
      @SerializedName("ImageList")
      private List<ImageListDTO> imageList;
      @SerializedName("StartTime")
      private String startTime;
      @SerializedName("EndTime")
      private String endTime;

      public List<ImageListDTO> getImageList() {
        return imageList;
      }

      public void setImageList(List<ImageListDTO> imageList) {
        this.imageList = imageList;
      }

      public String getStartTime() {
        return startTime;
      }

      public void setStartTime(String startTime) {
        this.startTime = startTime;
      }

      public String getEndTime() {
        return endTime;
      }

      public void setEndTime(String endTime) {
        this.endTime = endTime;
      }

      /**
       * IsGif is held as a String, so callers compare its text instead of testing a boolean.
       */
      public static class ImageListDTO {
        @SerializedName("Type")
        private String type;
        @SerializedName("ImageUrl")
        private String imageUrl;
        @SerializedName("IsGif")
        private String isGif;
        @SerializedName("LinkUrl")
        private String linkUrl;

        public String getType() {
          return type;
        }

        public void setType(String type) {
          this.type = type;
        }

        public String getImageUrl() {
          return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
          this.imageUrl = imageUrl;
        }

        public String getIsGif() {
          return isGif;
        }

        public void setIsGif(String isGif) {
          this.isGif = isGif;
        }

        public String getLinkUrl() {
          return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
          this.linkUrl = linkUrl;
        }
      }
    }
  }

  /**
   * These list fields sit after the nested ad classes but map the same way. Each one is null if
   * its key is missing.
   */
  @SerializedName("BookInfolist")
  private List<BookInfolistDTO> bookInfolist;
  @SerializedName("JieqiInfoList")
  private List<JieqiInfoListDTO> jieqiInfoList;
  @SerializedName("SixtyFourTrigramInfoList")
  private List<SixtyFourTrigramInfoListDTO> sixtyFourTrigramInfoList;

  public List<BookInfolistDTO> getBookInfolist() {
    return bookInfolist;
  }

  public void setBookInfolist(List<BookInfolistDTO> bookInfolist) {
    this.bookInfolist = bookInfolist;
  }

  public List<JieqiInfoListDTO> getJieqiInfoList() {
    return jieqiInfoList;
  }

  public void setJieqiInfoList(List<JieqiInfoListDTO> jieqiInfoList) {
    this.jieqiInfoList = jieqiInfoList;
  }

  public List<SixtyFourTrigramInfoListDTO> getSixtyFourTrigramInfoList() {
    return sixtyFourTrigramInfoList;
  }

  public void setSixtyFourTrigramInfoList(List<SixtyFourTrigramInfoListDTO> sixtyFourTrigramInfoList) {
    this.sixtyFourTrigramInfoList = sixtyFourTrigramInfoList;
  }

  /**
   * ArticleId is an int, so a missing key reads as 0, which callers cannot tell apart from an id
   * that really is 0.
   */
  public static class BookInfolistDTO {
    @SerializedName("Title")
    private String title;
    @SerializedName("Image")
    private String image;
    @SerializedName("ArticleId")
    private int articleId;
    @SerializedName("Content")
    private String content;
    @SerializedName("Url")
    private String url;


    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getImage() {
      return image;
    }

    public void setImage(String image) {
      this.image = image;
    }

    public int getArticleId() {
      return articleId;
    }

    public void setArticleId(int articleId) {
      this.articleId = articleId;
    }

    public String getContent() {
      return content;
    }

    public void setContent(String content) {
      this.content = content;
    }

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }
  }

  /**
   * Defaults to 0 when the JSON omits CollectionCount.
   */
  @SerializedName("CollectionCount")
  private int collectionCount;

  public int getCollectionCount() {
    return collectionCount;
  }

  public void setCollectionCount(int collectionCount) {
    this.collectionCount = collectionCount;
  }

  /**
   * The date text is kept as received, with no parsing.
   */
  public static class JieqiInfoListDTO {
    @SerializedName("JieQiName")
    private String jieQiName;
    @SerializedName("JieQiDate")
    private String jieQiDate;
    @SerializedName("Url")
    private String url;

    public String getJieQiName() {
      return jieQiName;
    }

    public void setJieQiName(String jieQiName) {
      this.jieQiName = jieQiName;
    }

    public String getJieQiDate() {
      return jieQiDate;
    }

    public void setJieQiDate(String jieQiDate) {
      this.jieQiDate = jieQiDate;
    }

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }
  }

  /**
   * Groups GuaInfo entries under one GongName; each entry pairs a GuaName with a Url.
   */
  public static class SixtyFourTrigramInfoListDTO {
    @SerializedName("GongName")
    private String gongName;
    @SerializedName("GuaInfo")
    private List<GuaInfoDTO> guaInfo;

    public String getGongName() {
      return gongName;
    }

    public void setGongName(String gongName) {
      this.gongName = gongName;
    }

    public List<GuaInfoDTO> getGuaInfo() {
      return guaInfo;
    }

    public void setGuaInfo(List<GuaInfoDTO> guaInfo) {
      this.guaInfo = guaInfo;
    }

    /**
     * Leaf of the SixtyFourTrigramInfoList tree. The lists above it may be null, so reach it only
     * through null checks.
     */
    public static class GuaInfoDTO {
      @SerializedName("GuaName")
      private String guaName;
      @SerializedName("Url")
      private String url;

      public String getGuaName() {
        return guaName;
      }

      public void setGuaName(String guaName) {
        this.guaName = guaName;
      }

      public String getUrl() {
        return url;
      }

      public void setUrl(String url) {
        this.url = url;
      }
    }
  }
}
