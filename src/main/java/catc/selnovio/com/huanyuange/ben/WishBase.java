/*
 * Holds one wish entry. HuanYuanListAdapter shows its name, user name, creation time, wish text
 * and image, while Type, Payno and Id are stored but not shown in the rows. It has getter and
 * setter pairs only, with no validation.
 */
package catc.selnovio.com.huanyuange.ben;

public class WishBase {
    private String Type;
    private String Payno;

      private String Name;
      private int Id;
      /**
       * The creation time is stored as a string and shown in the row exactly as it is.
       */
      private String CreateTime;
      private String Wish;
      private String WishUserName;
      /**
       * The URL is passed straight to the image loader, which shows the placeholder when it is
       * null or empty.
       */
      private String ImgUrl;
      public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getPayno() {
        return Payno;
    }

    public void setPayno(String payno) {
        Payno = payno;
    }

    public String getName() {
            return Name;
      }

      public void setName(String name) {
            Name = name;
      }

      public int getId() {
            return Id;
      }

      public void setId(int id) {
            Id = id;
      }

      public String getCreateTime() {
            return CreateTime;
      }

      public void setCreateTime(String createTime) {
            CreateTime = createTime;
      }

      public String getImgUrl() {
            return ImgUrl;
      }

      public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
      }

      public String getWish() {
            return Wish;
      }

      public void setWish(String wish) {
            Wish = wish;
      }

      public String getWishUserName() {
            return WishUserName;
      }

      public void setWishUserName(String wishUserName) {
            WishUserName = wishUserName;
      }

}
