/*
 * Holds one incense purchase record: the record id, payment number, incense id and name, member id
 * and payment time. It has getter and setter pairs only, with no checks or conversions.
 */
package catc.selnovio.com.huanyuange.ben;

public class IncenseBase {

      private int Id;
      private String Payno;
      private int IncenseId;
      private String IncenseName;
      private String MemberId;
      /**
       * The payment time is kept as text and is never parsed or validated here.
       */
      private String PayTime;

      public int getId() {
            return Id;
      }

      public void setId(int id) {
            Id = id;
      }

      public String getPayno() {
            return Payno;
      }

      public void setPayno(String payno) {
            Payno = payno;
      }

      public int getIncenseId() {
            return IncenseId;
      }

      public void setIncenseId(int incenseId) {
            IncenseId = incenseId;
      }

      public String getIncenseName() {
            return IncenseName;
      }

      public void setIncenseName(String incenseName) {
            IncenseName = incenseName;
      }

      public String getMemberId() {
            return MemberId;
      }

      public void setMemberId(String memberId) {
            MemberId = memberId;
      }

      public String getPayTime() {
            return PayTime;
      }

      public void setPayTime(String payTime) {
            PayTime = payTime;
      }
}
