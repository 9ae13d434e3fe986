/*
 * Holds a full brand record: ids, a pay number, names, two prices, effect and explain text, wish
 * text, image strings with Plus variants, lock-screen texts and images, a sort value and six
 * boolean flags. It is Serializable, and every field is a primitive or a String, so a whole
 * instance can go through Java serialization. Getters return fields as stored and setters
 * overwrite them with no validation, so any rule that ties fields together has to be kept by
 * callers.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class BrandBen implements Serializable{

    private int Id;
    private int BrandId;
    private String Payno;
    private String Name;
    /**
     * Both prices are doubles, and this class does no rounding on either one.
     */
    private double Price;
    private double UpgradePrice;
    private String Effect;
    private String Explain;
    private int TypeId;
    private String BrandImg;
    private String BrandName;
    private String UserString;
    private String Wish;
    private String SuccessWishImg;
    /**
     * The two lock-screen texts are stored separately from the lock-screen image fields below;
     * nothing here checks that texts and images are set together.
     */
    private String ScreenLockMainText;
    private String ScreenLockCoupletText;
    /**
     * Boolean fields named IsX get accessors isX and setX, so bean tools that read accessors see
     * properties such as private, upgraded, realize, wished and showListLightEffect, while mappers
     * that read fields see the IsX names.
     */
    private boolean IsPrivate;
    private boolean IsUpgraded;
    private boolean IsRealize;
    private String UmengActionName;
    /**
     * BrandImg2 and BrandImg2Plus, like ScreenLockImg and ScreenLockImgPlus, are independent
     * strings, so setting one of a pair leaves the other unchanged.
     */
    private String BrandImg2;
    private String BrandImg2Plus;
    private String ScreenLockImg;
    private String ScreenLockImgPlus;
    /**
     * This flag has no Is prefix; its accessors are isMemberServiceStatus and
     * setMemberServiceStatus, so the field view and the accessor view use the same name apart from
     * case.
     */
    private boolean MemberServiceStatus;
    /**
     * A plain int that defaults to 0; nothing here orders instances by it.
     */
    private int Sort;
    private boolean IsShowListLightEffect;
    private boolean IsWished;
    public boolean isMemberServiceStatus() {
        return MemberServiceStatus;
    }
    private String ListImg;
    public void setMemberServiceStatus(boolean memberServiceStatus) {
        MemberServiceStatus = memberServiceStatus;
    }
    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
    public boolean isShowListLightEffect() {
        return IsShowListLightEffect;
    }

    public void setShowListLightEffect(boolean showListLightEffect) {
        IsShowListLightEffect = showListLightEffect;
    }
    public int getSort() {
        return Sort;
    }
    public void setSort(int sort) {
        Sort = sort;
    }
    public boolean isWished() {
        return IsWished;
    }

    public void setWished(boolean wished) {
        IsWished = wished;
    }
    public boolean isUpgraded() {
        return IsUpgraded;
    }

    public void setUpgraded(boolean upgraded) {
        IsUpgraded = upgraded;
    }
    public boolean isRealize() {
        return IsRealize;
    }

    public void setRealize(boolean realize) {
        IsRealize = realize;
    }

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int BrandId) {
        this.BrandId = BrandId;
    }

    public String getPayno() {
        return Payno;
    }

    public void setPayno(String Payno) {
        this.Payno = Payno;
    }
    public boolean isPrivate() {
        return IsPrivate;
    }

    /**
     * The parameter is named aPrivate because private is a reserved word in Java and cannot be
     * used as a parameter name.
     */
    public void setPrivate(boolean aPrivate) {
        IsPrivate = aPrivate;
    }

    public String getWish() {
        return Wish;
    }

    public void setWish(String Wish) {
        this.Wish = Wish;
    }

    public String getUserString() {
        return UserString;
    }

    public void setUserString(String UserString) {
        this.UserString = UserString;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public double getUpgradePrice() {
        return UpgradePrice;
    }

    public void setUpgradePrice(double UpgradePrice) {
        this.UpgradePrice = UpgradePrice;
    }

    public String getEffect() {
        return Effect;
    }

    public void setEffect(String Effect) {
        this.Effect = Effect;
    }

    public String getExplain() {
        return Explain;
    }

    public void setExplain(String Explain) {
        this.Explain = Explain;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public String getScreenLockMainText() {
        return ScreenLockMainText;
    }

    public void setScreenLockMainText(String ScreenLockMainText) {
        this.ScreenLockMainText = ScreenLockMainText;
    }

    public String getScreenLockCoupletText() {
        return ScreenLockCoupletText;
    }

    public void setScreenLockCoupletText(String ScreenLockCoupletText) {
        this.ScreenLockCoupletText = ScreenLockCoupletText;
    }

    public String getSuccessWishImg() {
        return SuccessWishImg;
    }

    public void setSuccessWishImg(String SuccessWishImg) {
        this.SuccessWishImg = SuccessWishImg;
    }

    public String getListImg() {
        return ListImg;
    }

    /**
     * The parameter is named ListImgPlus, but the value is stored in ListImg; the class has no
     * ListImgPlus field, unlike BrandImg2Plus and ScreenLockImgPlus.
     */
    public void setListImg(String ListImgPlus) {
        this.ListImg = ListImgPlus;
    }

    public String getBrandImg() {
        return BrandImg;
    }

    public void setBrandImg(String BrandImg) {
        this.BrandImg = BrandImg;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public String getUmengActionName() {
        return UmengActionName;
    }

    public void setUmengActionName(String UmengActionName) {
        this.UmengActionName = UmengActionName;
    }

    public String getBrandImg2() {
        return BrandImg2;
    }

    public void setBrandImg2(String BrandImg2) {
        this.BrandImg2 = BrandImg2;
    }

    public String getBrandImg2Plus() {
        return BrandImg2Plus;
    }

    public void setBrandImg2Plus(String BrandImg2Plus) {
        this.BrandImg2Plus = BrandImg2Plus;
    }

    public String getScreenLockImg() {
        return ScreenLockImg;
    }

    public void setScreenLockImg(String ScreenLockImg) {
        this.ScreenLockImg = ScreenLockImg;
    }

    public String getScreenLockImgPlus() {
        return ScreenLockImgPlus;
    }

    public void setScreenLockImgPlus(String ScreenLockImgPlus) {
        this.ScreenLockImgPlus = ScreenLockImgPlus;
    }
}
