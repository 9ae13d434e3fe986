/*
 * Holds one incense item that XiangListAdapter shows: its id, name, sort value, credit cost, image
 * URL, deleted flag, creation time and description. It has getter and setter pairs only.
 */
package catc.selnovio.com.huanyuange.ben;

public class XiangBen {

      private int Id;
      private String Name;
      private String Sort;
      /**
       * The credit is a plain integer. The adapter shows it with a points suffix, so 30 is
       * displayed as "30积分".
       */
      private int Credit;
      /**
       * This is the image URL that the adapter passes directly to the image loader for the row
       * picture.
       */
      private String IncenseImg;
      /**
       * The deleted flag is read and written through isDel and setDel, not through getter names
       * built from the field.
       */
      private boolean IsDel;
      private String CreateTime;
      private String Descn;

      public int getId() {
            return Id;
      }

      public void setId(int id) {
            Id = id;
      }

      public String getName() {
            return Name;
      }

      public void setName(String name) {
            Name = name;
      }

      public String getSort() {
            return Sort;
      }

      public void setSort(String sort) {
            Sort = sort;
      }

      public int getCredit() {
            return Credit;
      }

      public void setCredit(int credit) {
            Credit = credit;
      }

      public String getIncenseImg() {
            return IncenseImg;
      }

      public void setIncenseImg(String incenseImg) {
            IncenseImg = incenseImg;
      }

      public boolean isDel() {
            return IsDel;
      }

      public void setDel(boolean del) {
            IsDel = del;
      }

      public String getCreateTime() {
            return CreateTime;
      }

      public void setCreateTime(String createTime) {
            CreateTime = createTime;
      }

      public String getDescn() {
            return Descn;
      }

      public void setDescn(String descn) {
            Descn = descn;
      }
}
