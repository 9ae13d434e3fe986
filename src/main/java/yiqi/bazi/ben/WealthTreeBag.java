/*
 * Describes one purchasable item with prices, images, brand data and text, plus the wish a user
 * attached to it. Values go in through setters and come out through getters. The boolean flags use
 * is/set pairs whose names drop the Is prefix: IsUpgraded, for example, is read with isUpgraded()
 * and written with setUpgraded(). No method checks or links fields, so keeping IsWished consistent
 * with Wish is up to the callers.
 */
package yiqi.bazi.ben;

public class WealthTreeBag {

    private String Name;
    /**
     * Price and UpgradePrice are doubles, so decimal amounts such as 0.1 are held as binary
     * approximations.
     */
    private double Price;
    private double UpgradePrice;
    private String Effect;
    private String Explain;
    private int TypeId;
    private String ListImg;
    private String SuccessWishImg;
    private String BrandImg;
    private String BrandName;
    private String UmengActionName;
    /**
     * IsUpgraded and IsRealize are false until set, as is every other boolean here.
     */
    private boolean IsUpgraded;
    private boolean IsRealize;
    private String Position;
    /**
     * BrandId goes with BrandImg and BrandName, but nothing here keeps the three in step.
     */
    private int BrandId;
    /**
     * Payno is a string, so leading zeros or letters in a pay number are kept as given.
     */
    private String Payno;

    /**
     * The fields from here on describe the user's wish on this item: its text, the user string,
     * the privacy flag, a target id and the IsWished flag.
     */
    private String Wish;
    private String UserString;
    private boolean IsPrivate;
    private int TargetId;
    private boolean IsWished;

    public int getTargetId() {
        return TargetId;
    }

    public void setTargetId(int TargetId) {
        this.TargetId = TargetId;
    }

    public boolean isWished() {
        return IsWished;
    }

    public void setWished(boolean isWished) {
        this.IsWished = isWished;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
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

    public void setPrivate(boolean aPrivate) {
        IsPrivate = aPrivate;
    }

    public String getWish() {
        return Wish;
    }

    public void setWish(String wish) {
        Wish = wish;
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

    public void setPrice(double price) {
        Price = price;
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

    public String getListImg() {
        return ListImg;
    }

    public void setListImg(String ListImg) {
        this.ListImg = ListImg;
    }

    public String getSuccessWishImg() {
        return SuccessWishImg;
    }

    public void setSuccessWishImg(String SuccessWishImg) {
        this.SuccessWishImg = SuccessWishImg;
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

}
