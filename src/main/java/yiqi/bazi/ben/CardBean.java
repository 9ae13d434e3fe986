/*
 * Groups card entries into two lists, NotUseList and UsedList, each holding ListBean records. The
 * outer class only stores and returns the list references it is given. A getter returns the very
 * list passed to the setter, so changes made through either reference are seen by both. Both lists
 * are null until set. ListBean is a flat record of strings, numbers and flags with one getter and
 * setter per field, and no checks, conversions or links between fields.
 */
package yiqi.bazi.ben;

import java.util.List;

public class CardBean {

    /**
     * Null on a new CardBean; callers that iterate either list must check for null or set a list
     * first.
     */
    private List<ListBean> NotUseList;
    private List<ListBean> UsedList;

    public List<ListBean> getNotUseList() {
        return NotUseList;
    }

    public void setNotUseList(List<ListBean> NotUseList) {
        this.NotUseList = NotUseList;
    }

    public List<ListBean> getUsedList() {
        return UsedList;
    }

    public void setUsedList(List<ListBean> UsedList) {
        this.UsedList = UsedList;
    }

    /**
     * Static nested, so it can be created without a CardBean instance. Its simple name is also
     * used in ChangeMonthBean, so write CardBean.ListBean where both are in scope.
     */
    public static class ListBean {

        private String UserString;
        private int CarTypeIndex;
        /**
         * _isExpire and IsExpire are two separate fields with their own accessors, is_isExpire and
         * isIsExpire; setting one never changes the other.
         */
        private boolean _isExpire;
        private String CouponId;
        private String CouponName;
        private int CouponType;
        /**
         * Dates and times in this record are raw Strings. Nothing parses or checks their format,
         * and ValidStartDate is never compared with ValidEndDate.
         */
        private String ValidEndDate;
        /**
         * Stored independently of ValidEndDate; the class never derives one from the other.
         */
        private boolean IsNotValidEndDate;
        private String ValidStartDate;
        private String CouponCode;
        /**
         * A double, so amounts such as 0.1 are held approximately; round or format before showing
         * or comparing them.
         */
        private double CouponValue;
        private String CouponLimits;
        /**
         * Not tied to which outer list the entry sits in: an entry placed in UsedList still
         * reports false unless setIsUsed(true) was called.
         */
        private boolean IsUsed;
        private String Target;
        private String TargetId;
        private String UsedTime;
        private String UsedValidEndTime;
        private String CouponsFr;
        /**
         * Defaults to 0 when never set.
         */
        private int Year;
        private boolean IsExpire;
        private String Payno;

        public String getUserString() {
            return UserString;
        }

        public void setUserString(String UserString) {
            this.UserString = UserString;
        }

        public int getCarTypeIndex() {
            return CarTypeIndex;
        }

        public void setCarTypeIndex(int CarTypeIndex) {
            this.CarTypeIndex = CarTypeIndex;
        }

        public boolean is_isExpire() {
            return _isExpire;
        }

        public void set_isExpire(boolean _isExpire) {
            this._isExpire = _isExpire;
        }

        public String getCouponId() {
            return CouponId;
        }

        public void setCouponId(String CouponId) {
            this.CouponId = CouponId;
        }

        public String getCouponName() {
            return CouponName;
        }

        public void setCouponName(String CouponName) {
            this.CouponName = CouponName;
        }

        public int getCouponType() {
            return CouponType;
        }

        public void setCouponType(int CouponType) {
            this.CouponType = CouponType;
        }

        public String getValidEndDate() {
            return ValidEndDate;
        }

        public void setValidEndDate(String ValidEndDate) {
            this.ValidEndDate = ValidEndDate;
        }

        /**
         * Accessors for Is-prefixed booleans are named isIsX, as here and in isIsUsed and
         * isIsExpire. Bean introspection derives property names from these accessor names, so
         * renaming an accessor changes the property name.
         */
        public boolean isIsNotValidEndDate() {
            return IsNotValidEndDate;
        }

        public void setIsNotValidEndDate(boolean IsNotValidEndDate) {
            this.IsNotValidEndDate = IsNotValidEndDate;
        }

        public String getValidStartDate() {
            return ValidStartDate;
        }

        public void setValidStartDate(String ValidStartDate) {
            this.ValidStartDate = ValidStartDate;
        }

        public String getCouponCode() {
            return CouponCode;
        }

        public void setCouponCode(String CouponCode) {
            this.CouponCode = CouponCode;
        }

        public double getCouponValue() {
            return CouponValue;
        }

        public void setCouponValue(double CouponValue) {
            this.CouponValue = CouponValue;
        }

        public String getCouponLimits() {
            return CouponLimits;
        }

        public void setCouponLimits(String CouponLimits) {
            this.CouponLimits = CouponLimits;
        }

        public boolean isIsUsed() {
            return IsUsed;
        }

        public void setIsUsed(boolean IsUsed) {
            this.IsUsed = IsUsed;
        }

        public String getTarget() {
            return Target;
        }

        public void setTarget(String Target) {
            this.Target = Target;
        }

        public String getTargetId() {
            return TargetId;
        }

        public void setTargetId(String TargetId) {
            this.TargetId = TargetId;
        }

        public String getUsedTime() {
            return UsedTime;
        }

        public void setUsedTime(String UsedTime) {
            this.UsedTime = UsedTime;
        }

        public String getUsedValidEndTime() {
            return UsedValidEndTime;
        }

        public void setUsedValidEndTime(String UsedValidEndTime) {
            this.UsedValidEndTime = UsedValidEndTime;
        }

        public String getCouponsFr() {
            return CouponsFr;
        }

        public void setCouponsFr(String CouponsFr) {
            this.CouponsFr = CouponsFr;
        }

        public int getYear() {
            return Year;
        }

        public void setYear(int Year) {
            this.Year = Year;
        }

        public boolean isIsExpire() {
            return IsExpire;
        }

        public void setIsExpire(boolean IsExpire) {
            this.IsExpire = IsExpire;
        }

        public String getPayno() {
            return Payno;
        }

        public void setPayno(String Payno) {
            this.Payno = Payno;
        }
    }
}
