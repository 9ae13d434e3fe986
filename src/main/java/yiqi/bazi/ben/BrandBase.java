/*
 * Holds a short brand record: two ids, a pay number, names, an upgraded flag, a type id, wish
 * text, several image strings, a user string and an action name. Getters return fields as stored,
 * and setters overwrite them without checks. Unlike BrandBen, it has no prices or lock-screen
 * fields and is not Serializable.
 */
package yiqi.bazi.ben;

public class BrandBase {

    /**
     * Id and BrandId are separate ints, and nothing here links one to the other.
     */
    private int Id;
    private int BrandId;
    private String Payno;
    private String Name;
    /**
     * The accessors are isUpgraded and setUpgraded, so bean tools that read accessors see a
     * property named upgraded, while tools that read fields see IsUpgraded.
     */
    private boolean IsUpgraded;
    private int TypeId;
    private String Wish;
    private String ListImg;
    private String SuccessWishImg;
    private String BrandImg;
    private String BrandName;
    private String UserString;
    private String UmengActionName;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getPayno() {
        return Payno;
    }

    public void setPayno(String Payno) {
        this.Payno = Payno;
    }

    public String getUserString() {
        return UserString;
    }

    public void setUserString(String UserString) {
        this.UserString = UserString;
    }

    public boolean isUpgraded() {
        return IsUpgraded;
    }

    public void setUpgraded(boolean upgraded) {
        IsUpgraded = upgraded;
    }

    public String getWish() {
        return Wish;
    }

    public void setWish(String Wish) {
        this.Wish = Wish;
    }

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int BrandId) {
        this.BrandId = BrandId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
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
