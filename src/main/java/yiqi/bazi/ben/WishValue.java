/*
 * Holds an integer wish value for one id, with an expiration time kept as a string, so nothing
 * here checks expiry.
 */
package yiqi.bazi.ben;

public class WishValue
{
    private int Id;
    /**
     * A field may share the class name because Java keeps field names and type names apart.
     */
    private int WishValue;
    private String ExpirationTime;

    public int getId()
    {
        return Id;
    }

    public void setId(int Id)
    {
        this.Id = Id;
    }

    public int getWishValue()
    {
        return WishValue;
    }

    public void setWishValue(int WishValue)
    {
        this.WishValue = WishValue;
    }

    public String getExpirationTime()
    {
        return ExpirationTime;
    }

    public void setExpirationTime(String ExpirationTime)
    {
        this.ExpirationTime = ExpirationTime;
    }
}
