/*
 * Describes one consultation order: its numbers, status codes and names, the price, the creation
 * date, the expert and the chosen service, plus counters and read and reply flags. IsPay,
 * IsComplete and IsComment are strings, while IsRead and IsReply are booleans, so callers must
 * test the two kinds differently. Getters return the fields without conversion.
 */
package yiqi.bazi.ben;

public class YiWenOrderItem
{
    private String OrderNo;
    /**
     * OrderId is a String while ExpertId and ServiceId are ints, so compare OrderId with equals
     * and the two int ids with ==.
     */
    private String OrderId;
    /**
     * AvatarStatus is an int kept beside the Avatar string; nothing here links the two.
     */
    private int AvatarStatus;
    private String Avatar;
    /**
     * CateType is the numeric code, and CateTypeName, set separately, holds its display text.
     */
    private int CateType;
    /**
     * OrderStatus holds the numeric code and OrderStatusName holds its text. Nothing here keeps
     * the two in step, so set both whenever one changes.
     */
    private int OrderStatus;
    private String ExpertName;
    /**
     * Price is a double, so amounts are held as binary approximations.
     */
    private double Price;
    private String CateTypeName;
    /**
     * CreateDate is stored as text, and no date parsing happens in this class.
     */
    private String CreateDate;
    private String IsPay; // 是否支付
    private String OrderStatusName;
    /**
     * ExpertId and the Expert object are independent fields; nothing here derives one from the
     * other.
     */
    private int ExpertId;// 咨询老师id
    private YiwenExpertBean Expert;// 咨询老师
    private String ServiceName;// 套餐名称
    /**
     * ConsultHour is text, so any arithmetic on hours needs parsing first.
     */
    private String ConsultHour;
    private String IsComplete;
    private String IsCompleteApp;
    /**
     * This is an int and reads 0 when unset.
     */
    private int OrderCount;// 追问次数
    private int ServiceId;// 套餐ID
    private String Detail;// 服务内容
    private String IsComment;// 是否评论
    private String MascotTitle;// 台长公告

    private String MascotLink;// 台长公告地址

    /**
     * ShowType is a raw int whose meaning lives in the code that reads it.
     */
    private int ShowType;

    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public int getAvatarStatus()
    {
        return AvatarStatus;
    }

    public void setAvatarStatus(int avatarStatus)
    {
        AvatarStatus = avatarStatus;
    }

    public String getAvatar()
    {
        return Avatar;
    }

    public void setAvatar(String avatar)
    {
        Avatar = avatar;
    }

    public int getCateType()
    {
        return CateType;
    }

    public void setCateType(int cateType)
    {
        CateType = cateType;
    }

    public int getOrderStatus()
    {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus)
    {
        OrderStatus = orderStatus;
    }

    public String getExpertName()
    {
        return ExpertName;
    }

    public void setExpertName(String expertName)
    {
        ExpertName = expertName;
    }

    public double getPrice()
    {
        return Price;
    }

    public void setPrice(double price)
    {
        Price = price;
    }

    public String getCateTypeName()
    {
        return CateTypeName;
    }

    public void setCateTypeName(String cateTypeName)
    {
        CateTypeName = cateTypeName;
    }

    public String getCreateDate()
    {
        return CreateDate;
    }

    public void setCreateDate(String createDate)
    {
        CreateDate = createDate;
    }

    public String getIsPay()
    {
        return IsPay;
    }

    public void setIsPay(String isPay)
    {
        IsPay = isPay;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        OrderStatusName = orderStatusName;
    }

    public int getExpertId() {
        return ExpertId;
    }

    public void setExpertId(int expertId) {
        ExpertId = expertId;
    }

    /** The order's expert as the consultation form reads it (its expertInfo extra). */
    public YiwenExpertBean getExpert() {
        return Expert;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getConsultHour() {
        return ConsultHour;
    }

    public void setConsultHour(String consultHour) {
        ConsultHour = consultHour;
    }

    public String getIsComplete() {
        return IsComplete;
    }

    public void setIsComplete(String isComplete) {
        IsComplete = isComplete;
    }

    public String getIsCompleteApp() {
        return IsCompleteApp;
    }

    public void setIsCompleteApp(String isCompleteApp) { }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    public int getServiceId() {
        return ServiceId;
    }

    public void setServiceId(int serviceId) {
        ServiceId = serviceId;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public String getIsComment() {
        return IsComment;
    }

    public void setIsComment(String isComment) {
        IsComment = isComment;
    }

    public String getMascotTitle() {
        return MascotTitle;
    }

    public void setMascotTitle(String mascotTitle) {
        MascotTitle = mascotTitle;
    }

    public String getMascotLink() {
        return MascotLink;
    }

    public void setMascotLink(String mascotLink) {
        MascotLink = mascotLink;
    }

    /**
     * IsRead and IsReply start false; their accessors drop the Is prefix, as in isRead() and
     * setRead().
     */
    private boolean IsRead;
    private boolean IsReply;

    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }

    public boolean isReply() {
        return IsReply;
    }

    public void setReply(boolean reply) {
        IsReply = reply;
    }
}
