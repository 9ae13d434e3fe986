/*
 * Holds one item's MascotId, Name, Head, Price, Sold and Introduce, all as Strings with plain
 * accessors. Five of these field names also appear in MallOrder, but nothing in either class
 * converts one into the other.
 */
package yiqi.bazi.ben;

public class Mascot {

    private String MascotId;
    private String Name;
    private String Head;
    /**
     * Price and Sold are text, not numbers, so sorting or summing them needs parsing first; plain
     * string order puts "10" before "9".
     */
    private String Price;
    private String Sold;
    private String Introduce;

    public String getMascotId() {
        return MascotId;
    }

    public void setMascotId(String MascotId) {
        this.MascotId = MascotId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getHead() {
        return Head;
    }

    public void setHead(String Head) {
        this.Head = Head;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getSold() {
        return Sold;
    }

    public void setSold(String Sold) {
        this.Sold = Sold;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public void setIntroduce(String Introduce) {
        this.Introduce = Introduce;
    }
}
