/*
 * Holds one order record: ids for the order, service, member, expert and setting, two prices,
 * payment and cancel flags, and a block of chat-session fields. Each field has one getter and one
 * setter that store and return values without checks. IsComplete's accessors are named isComplete
 * and setComplete rather than following the isIsX pattern used by the other booleans.
 * LeftChatMinutes is a list of LeftChatMinutesBean records. Each of those repeats ServiceName,
 * OrderNo, LeftReminderCount and LastCuiDanDate next to its own Minute count.
 */
package yiqi.bazi.ben;

import java.util.List;

public class ChatOrderDetail {
    private int OrderId;
    private int ServiceId;
    private int MemberId;
    private int ExpertId;
    private String MemberName;
    private String ServiceName;
    /**
     * Price and OriginalPrice are independent doubles. Nothing computes a discount or checks that
     * Price stays at or below OriginalPrice, and a value like 19.9 is approximate, so round before
     * display.
     */
    private double Price;
    /**
     * CreateDate, BeginChatTime, EndChatTime and LastCuiDanDate are raw Strings; no parsing or
     * ordering check happens here.
     */
    private String CreateDate;
    /**
     * OrderStatus and ChatStatus are ints with no named constants in this class; their values pass
     * through unchanged.
     */
    private int OrderStatus;
    private String ExpertName;
    private String OrderNo;
    private boolean IsPay;
    private String Mobile;
    private String OrderType;
    private String PayType;
    /**
     * CouId and CouRecordId default to 0 when unset, so a stored 0 cannot be told apart from a
     * value never set.
     */
    private int CouId;
    private int CouRecordId;
    private double OriginalPrice;
    private boolean IsCancel;
    private String UserRemark;
    private String Fr;
    private int SettingId;
    /**
     * An ordinary stored flag with accessors isIsSelected and setIsSelected; it is not derived
     * from any other field.
     */
    private boolean IsSelected;
    private int ReadCount;
    private String UserToken;
//聊天服务的信息
    private int ChatStatus;
    private String BeginChatTime;
    private String EndChatTime;
    /**
     * These top-level LeftReminderCount and LastCuiDanDate values are separate from the same-named
     * fields inside each LeftChatMinutesBean; updating one never updates the other.
     */
    private int LeftReminderCount;
    private String LastCuiDanDate;
    private String ExpertAvatar;
    /**
     * Null until set. The getter returns the stored list itself, so edits made through it change
     * this object's data.
     */
    private List<LeftChatMinutesBean> LeftChatMinutes;

    private boolean IsComplete;

    /**
     * Because the accessor is named isComplete, bean introspection sees a property called
     * complete, whereas isIsPay yields isPay.
     */
    public boolean isComplete() {
        return IsComplete;
    }

    /**
     * Assigns without this., which works because the parameter is lower-case complete and does not
     * shadow the field.
     */
    public void setComplete(boolean complete) {
        IsComplete = complete;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int OrderId) {
        this.OrderId = OrderId;
    }

    public int getServiceId() {
        return ServiceId;
    }

    public void setServiceId(int ServiceId) {
        this.ServiceId = ServiceId;
    }

    public int getMemberId() {
        return MemberId;
    }

    public void setMemberId(int MemberId) {
        this.MemberId = MemberId;
    }

    public int getExpertId() {
        return ExpertId;
    }

    public void setExpertId(int ExpertId) {
        this.ExpertId = ExpertId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String ServiceName) {
        this.ServiceName = ServiceName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public String getExpertName() {
        return ExpertName;
    }

    public void setExpertName(String ExpertName) {
        this.ExpertName = ExpertName;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public boolean isIsPay() {
        return IsPay;
    }

    public void setIsPay(boolean IsPay) {
        this.IsPay = IsPay;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String OrderType) {
        this.OrderType = OrderType;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public int getCouId() {
        return CouId;
    }

    public void setCouId(int CouId) {
        this.CouId = CouId;
    }

    public int getCouRecordId() {
        return CouRecordId;
    }

    public void setCouRecordId(int CouRecordId) {
        this.CouRecordId = CouRecordId;
    }

    public double getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(double OriginalPrice) {
        this.OriginalPrice = OriginalPrice;
    }

    public boolean isIsCancel() {
        return IsCancel;
    }

    public void setIsCancel(boolean IsCancel) {
        this.IsCancel = IsCancel;
    }

    public String getUserRemark() {
        return UserRemark;
    }

    public void setUserRemark(String UserRemark) {
        this.UserRemark = UserRemark;
    }

    public String getFr() {
        return Fr;
    }

    public void setFr(String Fr) {
        this.Fr = Fr;
    }

    public int getSettingId() {
        return SettingId;
    }

    public void setSettingId(int SettingId) {
        this.SettingId = SettingId;
    }

    public boolean isIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(boolean IsSelected) {
        this.IsSelected = IsSelected;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int ReadCount) {
        this.ReadCount = ReadCount;
    }

    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String UserToken) {
        this.UserToken = UserToken;
    }

    public int getChatStatus() {
        return ChatStatus;
    }

    public void setChatStatus(int ChatStatus) {
        this.ChatStatus = ChatStatus;
    }

    public String getBeginChatTime() {
        return BeginChatTime;
    }

    public void setBeginChatTime(String BeginChatTime) {
        this.BeginChatTime = BeginChatTime;
    }

    public String getEndChatTime() {
        return EndChatTime;
    }

    public void setEndChatTime(String EndChatTime) {
        this.EndChatTime = EndChatTime;
    }

    public int getLeftReminderCount() {
        return LeftReminderCount;
    }

    public void setLeftReminderCount(int LeftReminderCount) {
        this.LeftReminderCount = LeftReminderCount;
    }

    public String getLastCuiDanDate() {
        return LastCuiDanDate;
    }

    public void setLastCuiDanDate(String LastCuiDanDate) {
        this.LastCuiDanDate = LastCuiDanDate;
    }

    public String getExpertAvatar() {
        return ExpertAvatar;
    }

    public void setExpertAvatar(String ExpertAvatar) {
        this.ExpertAvatar = ExpertAvatar;
    }

    public List<LeftChatMinutesBean> getLeftChatMinutes() {
        return LeftChatMinutes;
    }

    public void setLeftChatMinutes(List<LeftChatMinutesBean> LeftChatMinutes) {
        this.LeftChatMinutes = LeftChatMinutes;
    }

    /**
     * Static nested record, one per element of LeftChatMinutes; it can be built without an
     * enclosing ChatOrderDetail.
     */
    public static class LeftChatMinutesBean {

        private String ServiceName;
        private String LastCuiDanDate;
        private int LeftReminderCount;
        private String OrderNo;
        /**
         * An int count that defaults to 0 if never set.
         */
        private int Minute;

        public String getServiceName() {
            return ServiceName;
        }

        public void setServiceName(String ServiceName) {
            this.ServiceName = ServiceName;
        }

        public String getLastCuiDanDate() {
            return LastCuiDanDate;
        }

        public void setLastCuiDanDate(String LastCuiDanDate) {
            this.LastCuiDanDate = LastCuiDanDate;
        }

        public int getLeftReminderCount() {
            return LeftReminderCount;
        }

        public void setLeftReminderCount(int LeftReminderCount) {
            this.LeftReminderCount = LeftReminderCount;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public int getMinute() {
            return Minute;
        }

        public void setMinute(int Minute) {
            this.Minute = Minute;
        }
    }
}
